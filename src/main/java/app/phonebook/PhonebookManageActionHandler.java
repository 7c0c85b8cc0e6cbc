/*
 * Zero-argument callback for the manage screen's spreadsheet sheet, whose action code is fixed at
 * construction. Code 0 starts a SampleDownloadJob in the view model's scope. Any other code opens
 * the fragment's document picker with its spreadsheet MIME types.
 */
package app.phonebook;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;

public final class PhonebookManageActionHandler implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final PhonebookManageFragment fragment;

    public PhonebookManageActionHandler(PhonebookManageFragment phonebookManageFragment, int action) {
        this.action = action;
        this.fragment = phonebookManageFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PhonebookManageFragment phonebookManageFragment = this.fragment;
        switch (action) {
            case 0:
                PhonebookViewModel viewModel = phonebookManageFragment.getViewModel();
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = viewModel.uiState;
                // A phonebook id of zero or less is reported with phonebook_error_create_first
                // instead of starting a job. Otherwise the job starts only when neither isBusy nor
                // isExcelWorking is set, so a tap during running work is dropped without a
                // message.
                if (viewModel.phonebookId <= 0) {
                    viewModel.changePage(R.string.phonebook_error_create_first);
                } else if (!((PhonebookManageUiState) mutableStateFlow.getValue()).isBusy && !((PhonebookManageUiState) mutableStateFlow.getValue()).isExcelWorking) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SampleDownloadJob(viewModel, null, 0));
                }
                // Function0 must return a value, so both branches return Unit.
                return unit;
            default:
                phonebookManageFragment.pickContactsLauncher.launch(PhonebookManageFragment.EXCEL_MIME_TYPES);
                return unit;
        }
    }
}
