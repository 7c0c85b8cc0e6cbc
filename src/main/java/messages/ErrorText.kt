/*
 * Turns a failed request's Throwable into display text through ErrorMessageResolver with the given
 * resources.
 */
package messages

import android.content.res.Resources
import app.sms.ui.ErrorMessageResolver

/** The text shown for a failed request. */
object ErrorText {
    fun from(error: Throwable, resources: Resources): String =
        ErrorMessageResolver.getErrorMessage(error, resources)
}
