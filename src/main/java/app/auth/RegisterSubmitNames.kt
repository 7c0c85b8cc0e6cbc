package app.auth

import app.auth2.NavigateLanding
import app.auth2.ToastEvent
import app.auth2.UiEvent
import model.RegisterSubmission

// The register submission's request, events and event type under the names AuthRestoreTask uses.

typealias AuthUiEvent = UiEvent

/** The register form as sent (POST ws/v1/auth/register); the names come in the screen's order. */
internal fun RegisterRequest(
    planId: Int,
    personType: String,
    firstName: String,
    lastName: String,
    username: String,
    nationalCode: String,
    mobile: String,
) = RegisterSubmission(planId, personType, username, firstName, lastName, nationalCode, mobile)

/** A message shown as a toast. */
internal fun ErrorEvent(message: String): UiEvent = ToastEvent(message)

/** Registration done: the screen goes on to the landing destination. */
internal val RegistrationComplete: UiEvent get() = NavigateLanding
