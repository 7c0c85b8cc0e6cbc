package helpers;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** The navigation and text helpers the group-manage screen's listeners call. */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** The fragment's NavController (NavHostFragment.findNavController). */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** The text with Persian and Arabic digits as ASCII digits (util.FileSystemUtils.normalize). */
    public static String normalizePhone(String text) {
        return util.FileSystemUtils.normalize(text);
    }
}
