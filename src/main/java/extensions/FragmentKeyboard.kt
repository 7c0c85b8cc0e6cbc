package extensions

import androidx.fragment.app.Fragment
import uiutil.ClosableUtils

/** Hides the soft keyboard of the fragment's window (ClosableUtils.hideKeyboard). */
fun Fragment.hideKeyboard() = ClosableUtils.hideKeyboard(this)
