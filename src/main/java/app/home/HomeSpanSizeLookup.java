/*
 * Tells the home grid how many of its three columns each position takes: a balance row spans all
 * three and a menu tile takes one. It reads the adapter's current list at call time, so the answer
 * follows the latest list the adapter has applied.
 */
package app.home;

import com.taldetor.sms.ui.home.HomeFragment;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

import errors.ErrorReporter;

import collections.CollectionUtil;

import dashboard.BalanceItem;
import dashboard.DashboardItem;
import dashboard.MenuItem;

import java.util.List;

public final class HomeSpanSizeLookup extends SpanSizeLookup {
    public final HomeFragment fragment;

    public HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        HomeAdapter adapter = (HomeAdapter) this.fragment.adapter.getValue();
        List listItems = adapter.getCurrentList();
        listItems.getClass();
        // A position outside the list gives null and falls through to 1 instead of throwing.
        DashboardItem item = (DashboardItem) CollectionUtil.getOrNull(position, listItems);
        if (item != null) {
            if (item instanceof BalanceItem) {
                return 3;
            }
            if (!(item instanceof MenuItem)) {
                // Reached only for a DashboardItem that is neither a BalanceItem nor a MenuItem.
                ErrorReporter.failNoBranch();
                return 0;
            }
        }
        return 1;
    }
}
