package errors

import android.content.Context
import app.sms.ui.ErrorMessageResolver

/** The text shown for a failed request. */
object ErrorMessages {
    fun describe(context: Context, error: Throwable): String =
        ErrorMessageResolver.getErrorMessage(error, context.resources)
}
