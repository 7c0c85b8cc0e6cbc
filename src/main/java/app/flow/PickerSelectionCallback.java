/*
 * Applies a picker choice to the bulk SMS state and starts the next load in the province, city,
 * bank chain. The selected index arrives boxed as an Integer. It is looked up in the state
 * snapshot captured when the picker opened, not in the live state, so it matches the labels the
 * user saw. Each branch writes a new state copy and returns Unit.
 */
package app.flow;

import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.ui.sms.bulk.BulkSmsFragment;

import kotlin.collections.CollectionsKt;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;
import functions.Callback;
import kotlin.Unit;
import app.regions.Bank;
import app.regions.Region;
import app.util.AppUtils;

public final class PickerSelectionCallback implements Callback {

    /**
     * 0 handles a bank choice, 1 a city choice, and any other value a province choice.
     */
    public final int action;

    public final BulkSmsFragment fragment;

    public final BulkSmsState state;

    public PickerSelectionCallback(BulkSmsFragment bulkSmsFragment, BulkSmsState bulkSmsState, int action) {
        this.action = action;
        this.fragment = bulkSmsFragment;
        this.state = bulkSmsState;
    }

    @Override // app.functions.Callback
    public final Object invoke(Object obj) {
        int action = this.action;
        int intValue = ((Integer) obj).intValue();
        switch (action) {
            case 0:
                BulkSmsViewModel viewModel = this.fragment.getViewModel();
                Bank bank = (Bank) this.state.banks.get(intValue);
                bank.getClass();
                // Prefills the row range from 1 up to the bank's cap. A cap of 0 or less falls
                // back to 1, which gives the range 1 to 1.
                String formattedLimit = AppUtils.formatIntWithSeparators(1);
                int maxRows = bank.maxRows;
                if (maxRows <= 0) {
                    maxRows = 1;
                }
                String rowTo = AppUtils.formatIntWithSeparators(maxRows);
                MutableStateFlow mutableStateFlow = viewModel.mutableUiState;
                mutableStateFlow.setValue(BulkSmsState.copy$default((BulkSmsState) mutableStateFlow.getValue(), null, null, null, null, null, bank, formattedLimit, rowTo, false, false, false, 1823));
                break;
            case 1:
                BulkSmsViewModel viewModel2 = this.fragment.getViewModel();
                Region region = (Region) this.state.cities.get(intValue);
                region.getClass();
                MutableStateFlow mutableStateFlow2 = viewModel2.mutableUiState;
                // Stores the city, blanks both row strings and puts an empty list in one list slot
                // before banks for the new city load.
                mutableStateFlow2.setValue(BulkSmsState.copy$default((BulkSmsState) mutableStateFlow2.getValue(), null, null, CollectionsKt.emptyList(), null, region, null, "", "", false, false, false, 1803));
                Region region2 = ((BulkSmsState) mutableStateFlow2.getValue()).province;
                // Banks are loaded with both the province id and the city id, so nothing loads if
                // the live state has no province.
                if (region2 != null) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, new LoadBanksTask(region2.id, region.id, viewModel2, null), 3);
                    break;
                }
                break;
            default:
                BulkSmsViewModel viewModel3 = this.fragment.getViewModel();
                Region region3 = (Region) this.state.provinces.get(intValue);
                region3.getClass();
                MutableStateFlow mutableStateFlow3 = viewModel3.mutableUiState;
                // Stores the province with two list slots emptied and both row strings blank, then
                // loads cities for its id.
                mutableStateFlow3.setValue(BulkSmsState.copy$default((BulkSmsState) mutableStateFlow3.getValue(), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), region3, null, null, "", "", false, false, false, 1793));
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel3), null, new LoadCitiesTask(region3.id, 1, viewModel3, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
