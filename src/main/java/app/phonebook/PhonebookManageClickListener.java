/*
 * One click listener class serves several buttons on the phonebook manage screen, and the action
 * code given at construction picks the branch. 0 goes back; 1 validates the drafted phone and adds
 * it; 2 opens the contacts screen for picking; 3 opens the spreadsheet bottom sheet; any other
 * code opens a sheet to edit the phonebook title. Checks read the current value of the view
 * model's uiState flow. Background work is launched in the view model's scope only when that state
 * is neither busy nor working on a spreadsheet.
 */
package app.phonebook;

import android.view.View;
import android.widget.LinearLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Iterator;
import java.util.List;

import errors.ErrorReporter;

import contacts.Contact;


import app.util.AppUtils;

import app.phone.StreamCopier;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.listeners.ClickHandler2;

public final class PhonebookManageClickListener implements View.OnClickListener {
    public final int action;
    public final PhonebookManageFragment fragment;

    public PhonebookManageClickListener(PhonebookManageFragment phonebookManageFragment, int action) {
        this.action = action;
        this.fragment = phonebookManageFragment;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        PhonebookManageFragment phonebookManageFragment = this.fragment;
        switch (action) {
            case 0: {
                NavHostFragment.findNavController(phonebookManageFragment).popBackStack();
                return;
            }
            case 1: {
                PhonebookViewModel viewModel = phonebookManageFragment.getViewModel();
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = viewModel.uiState;
                PhonebookManageUiState state = (PhonebookManageUiState) mutableStateFlow.getValue();
                // A null from normalizePhone means the draft was rejected. The loop below then
                // picks the message: any digit in the draft gives the invalid-phone error, and no
                // digit gives the empty-phone error. So a rejected "abc" reports empty, while a
                // rejected "12x" reports invalid.
                String normalizePhone = StreamCopier.normalizePhone(state.phoneDraft);
                if (normalizePhone == null) {
                    String phone = state.phoneDraft;
                    int errorRes;
                    int index = 0;
                    while (true) {
                        if (index < phone.length()) {
                            if (Character.isDigit(phone.charAt(index))) {
                                errorRes = R.string.sms_to_number_error_invalid_phone;
                                break;
                            } else {
                                index++;
                            }
                        } else {
                            errorRes = R.string.sms_to_number_error_phone_empty;
                            break;
                        }
                    }
                    viewModel.changePage(errorRes);
                    return;
                }
                String nameDraft = state.nameDraft;
                long phonebookId = viewModel.phonebookId;
                // Phone validation runs first, so a bad draft is reported even when the phonebook
                // has not been created yet.
                if (phonebookId <= 0) {
                    viewModel.changePage(R.string.phonebook_error_create_first);
                    return;
                }
                List list = ((PhonebookManageUiState) mutableStateFlow.getValue()).contacts;
                // Each existing contact's phone is normalized and compared with the new normalized
                // number, and the first match reports sms_to_number_error_duplicate and stops. The
                // add is launched only when the scan ends without a match.
                if (list == null || !list.isEmpty()) {
                    Iterator it2 = list.iterator();
                    do {
                        if (!it2.hasNext()) {
                            // The scan found no duplicate. A busy or spreadsheet-working state
                            // drops the add without any message.
                            if (!((PhonebookManageUiState) mutableStateFlow.getValue()).isBusy && !((PhonebookManageUiState) mutableStateFlow.getValue()).isExcelWorking) {
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new androidx.lifecycle.k0_2(viewModel, normalizePhone, nameDraft, null, 5));
                                return;
                            }
                            return;
                        }
                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(StreamCopier.normalizePhone(((Contact) it2.next()).phone), normalizePhone));
                    viewModel.changePage(R.string.sms_to_number_error_duplicate);
                    return;
                }
                // An empty contact list needs no duplicate scan and goes straight to the same
                // guarded launch.
                if (!((PhonebookManageUiState) mutableStateFlow.getValue()).isBusy && !((PhonebookManageUiState) mutableStateFlow.getValue()).isExcelWorking) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new androidx.lifecycle.k0_2(viewModel, normalizePhone, nameDraft, null, 5));
                    return;
                }
                return;
            }
            case 2: {
                // Opens the contacts screen with returnAfterPick set to true and singlePick set to
                // false as navigation arguments.
                NavHostFragment.findNavController(phonebookManageFragment).navigate(R.id.action_phonebookManageFragment_to_smsContactsFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("returnAfterPick", Boolean.TRUE), new kotlin.Pair("singlePick", Boolean.FALSE)}), null);
                return;
            }
            case 3: {
                // Action 0 and action 1 handlers for the two sheet buttons. Each button gets a
                // ClickHandler2 built with the dialog and one of these handlers.
                PhonebookManageActionHandler downloadSample = new PhonebookManageActionHandler(phonebookManageFragment, 0);
                PhonebookManageActionHandler pickFromDevice = new PhonebookManageActionHandler(phonebookManageFragment, 1);
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(phonebookManageFragment.requireContext());
                View sheetView = phonebookManageFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_phonebook_excel, null, false);
                // missingId is updated before each lookup, so when a lookup returns null it names
                // the view that was not found. Lookups run in the order download, help, title,
                // upload, and the first failure skips the rest.
                int missingId = R.id.phonebook_excel_download;
                View downloadButton = (MaterialButton) AppUtils.findViewByIdRecursive(sheetView, R.id.phonebook_excel_download);
                if (downloadButton != null) {
                    missingId = R.id.phonebook_excel_sheet_help;
                    if ((MaterialTextView) AppUtils.findViewByIdRecursive(sheetView, R.id.phonebook_excel_sheet_help) != null) {
                        missingId = R.id.phonebook_excel_sheet_title;
                        if ((MaterialTextView) AppUtils.findViewByIdRecursive(sheetView, R.id.phonebook_excel_sheet_title) != null) {
                            missingId = R.id.phonebook_excel_upload;
                            View uploadButton = (MaterialButton) AppUtils.findViewByIdRecursive(sheetView, R.id.phonebook_excel_upload);
                            if (uploadButton != null) {
                                // The sheet is shown only after all four views are found.
                                bottomSheetDialog.setContentView((LinearLayout) sheetView);
                                downloadButton.setOnClickListener(new ClickHandler2(21, bottomSheetDialog, downloadSample));
                                uploadButton.setOnClickListener(new ClickHandler2(22, bottomSheetDialog, pickFromDevice));
                                bottomSheetDialog.show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null.
                ErrorReporter.fail("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
                return;
            }
            default: {
                PhonebookManageFragment phonebookManageFragment2 = this.fragment;
                // Opens an edit-text sheet prefilled with the current phonebook title, and hands
                // the entered value to PhonebookManageResultHandler with code 1.
                AppUtils.showEditTextSheet(phonebookManageFragment2, R.string.phonebook_edit_sheet_title, R.string.phonebook_title_hint,
                        R.string.phonebook_save_title, ((PhonebookManageUiState) phonebookManageFragment2.getViewModel().uiState.getValue()).phonebookTitle,
                        new PhonebookManageResultHandler(phonebookManageFragment2, 1));
                return;
            }
        }
    }
}
