package app.phonebook;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;

/**
 * No-argument callback from the Excel sheet. Action 0 starts the sample download, and any other
 * value launches pickContactsLauncher with EXCEL_MIME_TYPES.
 */
public final class PhonebookManageActionHandler implements r7.a_2 {
    public final int action;
    public final PhonebookManageFragment fragment;

    public PhonebookManageActionHandler(PhonebookManageFragment phonebookManageFragment, int action) {
        this.action = action;
        this.fragment = phonebookManageFragment;
    }

    @Override
    public final Object c() {
        int action = this.action;
        d7.o_2 unit = d7.o_2.a;
        PhonebookManageFragment phonebookManageFragment = this.fragment;
        switch (action) {
            case 0:
                String[] mimeTypes = PhonebookManageFragment.EXCEL_MIME_TYPES;
                PhonebookViewModel viewModel = phonebookManageFragment.getViewModel();
                ka.m0_2 mutableStateFlow = viewModel.uiState;
                // The sample needs an existing phonebook. While a busy or Excel operation runs,
                // the request is dropped without a message.
                if (viewModel.phonebookId <= 0) {
                    viewModel.changePage(R.string.phonebook_error_create_first);
                } else if (!((PhonebookManageUiState) mutableStateFlow.g()).isBusy && !((PhonebookManageUiState) mutableStateFlow.g()).isExcelWorking) {
                    ha.v_2.o(androidx.lifecycle.s0_2.f(viewModel), null, new SampleDownloadJob(viewModel, null, 0), 3);
                }
                return unit;
            default:
                phonebookManageFragment.pickContactsLauncher.a(PhonebookManageFragment.EXCEL_MIME_TYPES);
                return unit;
        }
    }
}
