/*
 * Immutable snapshot of the home screen: header texts, the dashboard items, a dashboard-loading
 * flag and a wallet-charge flag. Updates go through copy. equals compares all four fields, which a
 * MutableStateFlow holding this state uses to skip unchanged values.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;

import app.quavovio.MiteTroUtils;

public final class HomeUiState {
    public final HomeHeaderUi header;
    /**
     * The adapter casts every entry to DashboardItem and handles BalanceItem and MenuItem, in
     * display order.
     */
    public final List listItems;
    public final boolean isDashboardLoading;
    public final boolean isWalletChargeInProgress;

    public HomeUiState(HomeHeaderUi header, List listItems, boolean isLoading, boolean isChargeInProgress) {
        this.header = header;
        this.listItems = listItems;
        this.isDashboardLoading = isLoading;
        this.isWalletChargeInProgress = isChargeInProgress;
    }

    /**
     * Each set mask bit keeps the old field instead of the argument: 1 for header, 2 for
     * listItems, 4 for isDashboardLoading and 8 for isWalletChargeInProgress. Example: mask 13 = 1
     * + 4 + 8 keeps everything but listItems, which takes the passed list.
     */
    public static HomeUiState copy(HomeUiState homeUiState, HomeHeaderUi header, ArrayList listItems, boolean isLoading, boolean isChargeInProgress, int mask) {
        HomeHeaderUi newHeader = (mask & 1) != 0 ? homeUiState.header : header;
        List newListItems = (mask & 2) != 0 ? homeUiState.listItems : listItems;
        boolean newIsLoading = (mask & 4) != 0 ? homeUiState.isDashboardLoading : isLoading;
        boolean newIsChargeInProgress = (mask & 8) != 0 ? homeUiState.isWalletChargeInProgress : isChargeInProgress;

        homeUiState.getClass();
        return new HomeUiState(newHeader, newListItems, newIsLoading, newIsChargeInProgress);
    }

    @Override
    public final boolean equals(Object param) {
        if (this != param) {
            if (param instanceof HomeUiState) {
                HomeUiState other = (HomeUiState) param;
                // List equality is element-wise, so a new list with equal items in the same order
                // counts as unchanged.
                if (header.equals(other.header) && listItems.equals(other.listItems) && isDashboardLoading == other.isDashboardLoading && isWalletChargeInProgress == other.isWalletChargeInProgress) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = header.hashCode() * 31;
        // Starts from header's hash, folds in the list and the loading flag through MiteTroUtils
        // with 31 passed to each step, then adds the charge flag's hash last.
        int result2 = MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashList(listItems, result, 31), 31, isDashboardLoading);
        return Boolean.hashCode(isWalletChargeInProgress) + result2;
    }

    @Override
    public final String toString() {
        return "HomeUiState(header="
                + header
                + ", listItems="
                + listItems
                + ", isDashboardLoading="
                + isDashboardLoading
                + ", isWalletChargeInProgress="
                + isWalletChargeInProgress
                + ")";
    }
}
