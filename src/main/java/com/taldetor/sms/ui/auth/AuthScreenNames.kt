/*
 * Extension properties give the sign-in screens' bindings the names their fragments use, each one
 * reading an existing field of the binding. Suspend extensions on LoginViewModel build a
 * GenericErrorEmitter or SignInAction with a variant number and invoke it at once, so each call
 * runs to completion before it returns.
 */
package com.taldetor.sms.ui.auth

import app.auth2.GenericErrorEmitter
import app.auth2.LoginViewModel
import app.auth2.SignInAction
import app.ui.RegisterFragmentBinding
import app.ui.TokenLoginBinding
import app.ui.TwoFactorBinding

// The sign-in screens' views and view-model calls under the names their fragments use, over the
// Java bindings and the merged sign-in tasks.

/** The code field and the submit button of fragment_two_factor. */
val TwoFactorBinding.apiKeyInput get() = codeInput
/**
 * These are getters, not stored values, so each read returns whatever view the binding holds at
 * that moment.
 */
val TwoFactorBinding.tokenSubmit get() = verifySubmit

/** The access key field of fragment_token_login. */
val TokenLoginBinding.apiKeyInput get() = tokenInput

/** The person-kind toggle thumb, username field, plan field layout and submit button of fragment_register. */
val RegisterFragmentBinding.registerPersonKindThumb get() = panelView
val RegisterFragmentBinding.registerUsernameInput get() = usernameEdit
val RegisterFragmentBinding.registerPlanLayout get() = planLayout
val RegisterFragmentBinding.registerSubmit get() = submitButton

/** A code that is not six characters long: the OTP length error (GenericErrorEmitter variant 2). */
suspend fun LoginViewModel.reportInvalidCode() = GenericErrorEmitter(this, null, 2).invoke()

/** No continuation token to verify against: the generic error (GenericErrorEmitter variant 0). */
suspend fun LoginViewModel.reportMissingToken() = GenericErrorEmitter(this, null, 0).invoke()

/** Verifies the second factor with the method stored at sign-in (SignInAction variant 2). */
suspend fun LoginViewModel.verifyCode(code: String, continuationToken: String) =
    SignInAction(this, code, continuationToken, null, 2).invoke()
