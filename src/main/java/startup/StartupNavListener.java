/*
 * Keeps the activity and the two destination sets given at construction, so each destination's
 * role is fixed then. The tab lookup uses the destination id as the menu item id.
 */
package startup;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.main.MainActivity;

import java.util.Set;

/**
 * MainActivity's destination listener: the bottom navigation is hidden on the shell-hidden
 * destinations, its tab follows the top-level destination shown, the nav host's insets are asked
 * for again (its bottom padding depends on the bottom navigation's visibility), and the
 * back-twice exit is armed only on home.
 */
public final class StartupNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public final Set<Integer> hiddenDestinations;
    public final Set<Integer> topLevelDestinations;

    public StartupNavListener(MainActivity activity, Set<Integer> hiddenDestinations, Set<Integer> topLevelDestinations) {
        this.activity = activity;
        this.hiddenDestinations = hiddenDestinations;
        this.topLevelDestinations = topLevelDestinations;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int id = destination.getId();
        BottomNavigationView bottomNav = (BottomNavigationView) activity.binding.bottomNav;
        // GONE rather than INVISIBLE, so the bar takes no space on hidden destinations.
        bottomNav.setVisibility(hiddenDestinations.contains(id) ? View.GONE : View.VISIBLE);
        if (topLevelDestinations.contains(id)) {
            MenuItem item = bottomNav.getMenu().findItem(id);
            // A top-level destination with no matching menu item leaves the checked tab as it was.
            if (item != null) item.setChecked(true);
        }
        ((FragmentContainerView) activity.binding.navHost).requestApplyInsets();
        // Away from home the callback is disabled, so back goes to the next enabled callback or to
        // normal navigation.
        activity.backCallback.setEnabled(id == R.id.homeFragment);
    }
}
