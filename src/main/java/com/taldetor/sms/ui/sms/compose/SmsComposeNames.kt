package com.taldetor.sms.ui.sms.compose

import model.AuthType
import model.Session

/** The session's sign-in kind under the name the compose screen calls. */
internal suspend fun Session.currentAuthType(): AuthType = resolveAuthType()
