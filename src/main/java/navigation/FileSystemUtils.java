package navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Navigation helpers under the name the decompiled callers use.
 */
public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    /** The NavController of the fragment's navigation host. */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
