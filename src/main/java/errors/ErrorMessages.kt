/*
 * Offers two ways to get the same user-facing error text, from a Context or from Resources; both
 * delegate to ErrorMessageResolver.getErrorMessage and add no logic of their own.
 */
package errors

import android.content.Context
import app.sms.ui.ErrorMessageResolver

/** The text shown for a failed request. */
object ErrorMessages {
    fun describe(context: Context, error: Throwable): String =
        ErrorMessageResolver.getErrorMessage(error, context.resources)
}

/** The error as the message the user reads (ErrorMessageResolver), under the name the sign-in screens call. */
fun Throwable.toUserMessage(resources: android.content.res.Resources): String =
    ErrorMessageResolver.getErrorMessage(this, resources)
