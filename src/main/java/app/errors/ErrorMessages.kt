package app.errors

import android.app.Application
import app.quavovio.MiteTroUtils

/** The message to show for a failed request or task (MiteTroUtils.getErrorMessage), under the name the group screens call. */
fun getErrorMessage(application: Application, error: Throwable): String = MiteTroUtils.getErrorMessage(application, error)
