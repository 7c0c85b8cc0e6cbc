package app.util;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Navigation and text helpers under the name the list listeners (ClickHandler, ClickHandler2,
 * FieldTextWatcher) call them by: the fragment's NavController, and a search query with its
 * Persian and Arabic-Indic digits made ASCII (navigation.FileSystemUtils.normalize).
 */
public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    /** The NavController of the fragment's navigation host. */
    public static NavController navController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** The same NavController, under the name the back buttons call. */
    public static NavController findController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static String normalize(String s) {
        return navigation.FileSystemUtils.normalize(s);
    }
}
