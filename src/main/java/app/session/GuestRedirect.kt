/*
 * Works from any fragment that has a NavController; popping up to main_nav, inclusive, clears the
 * graph's entries before the login screen is pushed.
 */
package app.session

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.taldetor.sms.R

/** Hands a guest over to sign-in: the login screen replaces the whole back stack. */
fun redirectGuest(fragment: Fragment) {
    fragment.findNavController().navigate(R.id.loginFragment, null, navOptions { popUpTo(R.id.main_nav) { inclusive = true } })
}
