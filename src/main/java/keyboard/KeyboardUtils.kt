/*
 * @JvmStatic lets Java call KeyboardUtils.hide(fragment) directly; the call just delegates to
 * ClosableUtils.hideKeyboard.
 */
package keyboard

import androidx.fragment.app.Fragment
import uiutil.ClosableUtils

/** The soft keyboard, as the register screen hides it before a sheet opens. */
object KeyboardUtils {
    @JvmStatic
    fun hide(fragment: Fragment) = ClosableUtils.hideKeyboard(fragment)
}
