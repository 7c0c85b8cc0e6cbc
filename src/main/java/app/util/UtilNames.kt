/*
 * Exposes existing helpers under the names callers use, each one a plain forward: a String
 * extension to PersianDigits, applyStyle to SnackbarStyler.style, and an alias of
 * errors.ErrorReporter.
 */
package app.util

import app.snackbar.SnackbarStyler
import com.google.android.material.snackbar.Snackbar

/** The text with Persian digits (PersianDigits), as the map screen calls it on a String. */
fun String.toPersianDigits(): String = PersianDigits.toPersianDigits(this)

/** The app's snackbar style (SnackbarStyler) under the name the map screen calls it by. */
object HiltViewModelFactory {
    fun applyStyle(bar: Snackbar) = SnackbarStyler.style(bar)
}

/** The decompiled code's throws (errors.ErrorReporter) under the name the list screens import. */
typealias ErrorReporter = errors.ErrorReporter
