package util

import androidx.fragment.app.Fragment
import uiutil.ClosableUtils

/** Hides the soft keyboard of the fragment's view (ClosableUtils.hideKeyboard) under the name the screens call. */
fun Fragment.hideKeyboard() = ClosableUtils.hideKeyboard(this)
