/*
 * Both extensions call ErrorMessageResolver.getErrorMessage the same way, so either name gives the
 * same text for the same throwable.
 */
package app.sms.ui

import android.content.res.Resources

/** The error as the message the user reads (ErrorMessageResolver), under the names the home and LBS screens call. */
fun Throwable.getMessage(resources: Resources): String = ErrorMessageResolver.getErrorMessage(this, resources)

fun Throwable.toMessage(resources: Resources): String = ErrorMessageResolver.getErrorMessage(this, resources)
