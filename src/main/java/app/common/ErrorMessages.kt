/*
 * Hands a failure and the resources to ErrorMessageResolver and returns its text unchanged.
 */
package app.common

import android.content.res.Resources
import app.sms.ui.ErrorMessageResolver

/** The message the user reads for a failed call (ErrorMessageResolver). */
object ErrorMessages {
    fun describe(error: Throwable, resources: Resources): String = ErrorMessageResolver.getErrorMessage(error, resources)
}
