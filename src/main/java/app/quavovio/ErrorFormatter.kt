/*
 * Forwards the application and the failure unchanged to MiteTroUtils.getErrorMessage and returns
 * its text.
 */
package app.quavovio

import android.app.Application

/** The text shown for a failed request (MiteTroUtils.getErrorMessage). */
object ErrorFormatter {
    fun format(application: Application, error: Throwable): String = MiteTroUtils.getErrorMessage(application, error)
}
