package utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.flags.FragmentGetContextFix

/** The fragment helpers called under this name: Hilt's getContext fix flag and the navigation controller. */
object FileSystemUtils {
    /** Whether Hilt's fragment getContext fix is turned off for this app (FragmentGetContextFix). */
    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    /** The NavController of the fragment's navigation host (NavHostFragment.findNavController). */
    @JvmStatic
    fun findController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
