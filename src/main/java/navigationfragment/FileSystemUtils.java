package navigationfragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** Navigation's findNavController for a fragment under the name the map screen's listener imports. */
public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
