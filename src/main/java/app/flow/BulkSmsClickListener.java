/*
 * Turns taps on the bulk SMS screen into navigation, picker dialogs or a checked send request, and
 * the action code picks which one. The three pickers form a chain: province, then city, then bank.
 * Each picker needs the previous choice and a loaded, non-empty list, and each gives
 * PickerSelectionCallback the state snapshot taken when it opened. The last action checks the
 * selections and the typed row range, then launches UpdateSettingsContinuation with a zero-based
 * offset and a row count.
 */
package app.flow;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.bulk.BulkSmsFragment;

import collections.CollectionUtils;
import coroutines.CoroutineLauncher;
import app.dialogs.PickerDialogs;
import app.regions.Bank;
import app.regions.Region;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BulkSmsClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 goes back, 1 opens the province picker, 2 the city picker,
     * 3 the bank picker, and any other value checks the form and submits it.
     */
    public final int action;

    public final BulkSmsFragment fragment;

    public BulkSmsClickListener(BulkSmsFragment bulkSmsFragment, int action) {
        this.action = action;
        this.fragment = bulkSmsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        BulkSmsFragment bulkSmsFragment = this.fragment;
        switch (action) {
            case 0:
                NavHostFragment.findNavController(bulkSmsFragment).popBackStack();
                return;
            case 1:
                BulkSmsViewModel viewModel = bulkSmsFragment.getViewModel();
                BulkSmsState bulkSmsState = (BulkSmsState) viewModel.uiState.flow.getValue();
                // Taps while provinces are still loading, or when none arrived, are ignored, so no
                // empty picker opens.
                if (bulkSmsState.provincesLoading || bulkSmsState.provinces.isEmpty()) {
                    return;
                }
                List<Region> list = bulkSmsState.provinces;
                // Only display names go to the picker. The chosen index is later mapped back to a
                // Region through this same snapshot list, so the two must keep the same order.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSize(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((Region) it.next()).name);
                }
                // Callback action 2 lands in the province branch of PickerSelectionCallback, which
                // is its default case.
                PickerDialogs.showPicker(bulkSmsFragment, R.string.bulk_sms_picker_title_province, arrayList, false, new PickerSelectionCallback(bulkSmsFragment, bulkSmsState, 2));
                return;
            case 2:
                BulkSmsViewModel viewModel2 = bulkSmsFragment.getViewModel();
                BulkSmsState bulkSmsState2 = (BulkSmsState) viewModel2.uiState.flow.getValue();
                Region region = bulkSmsState2.province;
                // The city picker stays closed until a province is chosen and its cities have
                // loaded.
                if (region == null || bulkSmsState2.citiesLoading || bulkSmsState2.cities.isEmpty()) {
                    return;
                }
                List<Region> list2 = bulkSmsState2.cities;
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSize(list2, 10));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((Region) it2.next()).name);
                }
                // Callback action 1 stores the city and starts loading banks.
                PickerDialogs.showPicker(bulkSmsFragment, R.string.bulk_sms_picker_title_city, arrayList2, true, new PickerSelectionCallback(bulkSmsFragment, bulkSmsState2, 1));
                return;
            case 3:
                BulkSmsViewModel viewModel3 = bulkSmsFragment.getViewModel();
                BulkSmsState bulkSmsState3 = (BulkSmsState) viewModel3.uiState.flow.getValue();
                Region region2 = bulkSmsState3.city;
                // Likewise, the bank picker needs a chosen city and a non-empty bank list.
                if (region2 == null || bulkSmsState3.banksLoading || bulkSmsState3.banks.isEmpty()) {
                    return;
                }
                List<Bank> list3 = bulkSmsState3.banks;
                ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSize(list3, 10));
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    Bank bank = (Bank) it3.next();
                    // Each row shows the bank name and its row cap with thousands separators,
                    // filled into the bank_row_label format string.
                    String formatted = AppUtils.formatIntWithSeparators(bank.maxRows);
                    Object[] args = new Object[2];
                    args[0] = bank.name;
                    args[1] = formatted;
                    arrayList3.add(bulkSmsFragment.getString(R.string.bulk_sms_bank_row_label, args));
                }
                // Callback action 0 stores the bank and prefills the row range.
                PickerDialogs.showPicker(bulkSmsFragment, R.string.bulk_sms_picker_title_bank, arrayList3, true, new PickerSelectionCallback(bulkSmsFragment, bulkSmsState3, 0));
                return;
            default:
                BulkSmsViewModel viewModel4 = bulkSmsFragment.getViewModel();
                Context context = viewModel4.context;
                // Reads the mutable state directly. Checks run in the order province, city, bank,
                // from-row, to-row, order, cap, and the first failure shows its message and stops.
                BulkSmsState bulkSmsState4 = (BulkSmsState) viewModel4.mutableUiState.getValue();
                Region region3 = bulkSmsState4.province;
                Bank bank2 = bulkSmsState4.bank;
                if (region3 == null) {
                    viewModel4.showErrorResource(R.string.bulk_sms_error_select_province);
                    return;
                } else if (bulkSmsState4.city == null) {
                    viewModel4.showErrorResource(R.string.bulk_sms_error_select_city);
                    return;
                } else if (bank2 == null) {
                    viewModel4.showErrorResource(R.string.bulk_sms_error_select_bank);
                    return;
                } else {
                    // A null from parseRowNumber is reported as an unusable from-row.
                    Integer rowFrom = BulkSmsViewModel.parseRowNumber(bulkSmsState4.rowFrom);
                    if (rowFrom == null) {
                        viewModel4.showErrorResource(R.string.bulk_sms_error_row_from);
                        return;
                    }
                    Integer rowTo = BulkSmsViewModel.parseRowNumber(bulkSmsState4.rowTo);
                    if (rowTo == null) {
                        viewModel4.showErrorResource(R.string.bulk_sms_error_row_to);
                        return;
                    } else if (rowFrom.intValue() < 1 || rowTo.intValue() < rowFrom.intValue()) {
                        viewModel4.showErrorResource(R.string.bulk_sms_error_row_order);
                        return;
                    } else {
                        int maxRows = bank2.maxRows;
                        // A cap of zero or less means no limit. With a cap of 1000, a to-row of
                        // 1200 is refused and the message shows the formatted cap.
                        if (maxRows > 0 && rowTo.intValue() > maxRows) {
                            String formatted2 = AppUtils.formatIntWithSeparators(maxRows);
                            Object[] args2 = new Object[1];
                            args2[0] = formatted2;
                            String string = context.getString(R.string.bulk_sms_error_row_exceed, args2);
                            string.getClass();
                            viewModel4.showError(string);
                            return;
                        } else if (maxRows <= 0 || rowFrom.intValue() <= maxRows) {
                            // Form rows are one-based and inclusive, while the request uses a
                            // zero-based offset and a count: rows 5 to 20 give offset 4 and limit
                            // 16.
                            int offset = rowFrom.intValue() - 1;
                            int limit = (rowTo.intValue() - rowFrom.intValue()) + 1;
                            if (limit <= 0) {
                                viewModel4.showErrorResource(R.string.bulk_sms_error_row_order);
                                return;
                            } else {
                                // The send runs as a coroutine in the view model scope, so it is
                                // cancelled together with the view model.
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel4), null, new UpdateSettingsContinuation(viewModel4, bank2, offset, limit, null), 3);
                                return;
                            }
                        } else {
                            String formatted3 = AppUtils.formatIntWithSeparators(maxRows);
                            Object[] args3 = new Object[1];
                            args3[0] = formatted3;
                            String string2 = context.getString(R.string.bulk_sms_error_row_exceed, args3);
                            string2.getClass();
                            viewModel4.showError(string2);
                            return;
                        }
                    }
                }
        }
    }
}
