/*
 * Click handler for the group-manage screen, where kind picks the button it serves. Kind 0 goes
 * back, 1 validates the name and phone drafts and adds a member, 2 opens the contact picker, 3
 * asks for confirmation before deleting, and any other kind opens the title editor. Each branch
 * reads the current state from the fragment's view model and reports problems through selectItem
 * with a message id.
 */
package app.backup;

import app.util.PersianDigits;
import androidx.navigation.fragment.NavHostFragment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.t0_2;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.ui.listeners.ClickHandler2;
import app.ui.listeners.DialogDismissClickListener;
import androidx.core.os.BundleKt;
import common.CommonUtils;
import coroutines.CoroutineLauncher;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import phone.PhoneNumbers;
import kotlin.Pair;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import sms.group.SmsGroupMember;
import text.StringUtils;

public final class SmsGroupManageClickListener implements View.OnClickListener {
    public final int kind;
    public final SmsGroupManageFragment fragment;

    public SmsGroupManageClickListener(SmsGroupManageFragment smsGroupManageFragment, int kind) {
        this.kind = kind;
        this.fragment = smsGroupManageFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int index = 0;
        SmsGroupManageFragment smsGroupManageFragment = this.fragment;
        // Any kind above 3 falls into the default branch, the title editor.
        switch (kind) {
            case 0:
                // Pops the back stack, returning to whatever screen opened this one.
                NavController findNavController = NavHostFragment.findNavController(smsGroupManageFragment);
                findNavController.popBackStack();
                return;
            case 1:
                GroupViewModel viewModel = smsGroupManageFragment.getViewModel();
                GroupManageUiState uiState = (GroupManageUiState) viewModel.state.getValue();
                String nameDraft = uiState.nameDraft;
                String phoneDraft = uiState.phoneDraft;
                // Only the trimmed name is checked and passed on, so a name of only spaces is
                // rejected.
                String name = StringUtils.trim(nameDraft).toString();
                String digits = "";
                if (name.length() == 0) {
                    viewModel.selectItem(R.string.sms_groups_error_name_required);
                    return;
                }
                // A null result means the draft is not an accepted mobile number; the block below
                // only chooses which error message to show.
                String mobile = PhoneNumbers.parseMobileNumber(phoneDraft);
                if (mobile == null) {
                    // Persian digits are converted to ASCII first, so both digit sets count when
                    // deciding whether anything was typed.
                    String normalizePhone = PersianDigits.toAsciiDigits(phoneDraft);
                    StringBuilder sb = new StringBuilder(normalizePhone.length());
                    int length = normalizePhone.length();
                    while (index < length) {
                        char charAt = normalizePhone.charAt(index);
                        // The range '0' to below ':' covers exactly the ASCII digits 0 to 9.
                        if ('0' <= charAt && charAt < ':') {
                            sb.append(charAt);
                        }
                        index++;
                    }
                    String collected = sb.toString();
                    // digits keeps its empty initial value when no digit was found. For example,
                    // "abc" gives the empty-phone message, while "12" gives the invalid-phone
                    // message.
                    if (collected.length() != 0) {
                        digits = collected;
                    }
                    viewModel.selectItem(digits.length() == 0 ? R.string.sms_to_number_error_phone_empty : R.string.sms_to_number_error_invalid_phone);
                    return;
                }
                // State is read again at this point, so the duplicate and busy checks see the
                // latest members and flag.
                MutableStateFlow mutableStateFlow = viewModel.state;
                GroupManageUiState currentState = (GroupManageUiState) mutableStateFlow.getValue();
                List members = currentState.members;
                // The parsed mobile is compared with each member's stored mobile, not the raw
                // draft, and the first match stops the add.
                if (!members.isEmpty()) {
                    for (Object member : members) {
                        if (Intrinsics.areEqual(((SmsGroupMember) member).mobile, mobile)) {
                            viewModel.selectItem(R.string.sms_to_number_error_duplicate);
                            return;
                        }
                    }
                }
                // While busy the click is ignored, so a second add can't start before the first
                // finishes.
                if (!currentState.isBusy) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new k0_2(viewModel, name, mobile, null, 1), 3);
                    return;
                }
                return;
            case 2:
                // returnAfterPick=true goes to the contacts screen in the navigation bundle.
                NavHostFragment.findNavController(smsGroupManageFragment).navigate(R.id.action_smsGroupManageFragment_to_smsContactsFragment, BundleKt.bundleOf(new Pair[]{new Pair("returnAfterPick", Boolean.TRUE)}), null);
                return;
            case 3:
                // The delete action is built before the sheet so it can be passed to the confirm
                // button's handler.
                t0_2 deleteAction = new t0_2(4, smsGroupManageFragment);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(smsGroupManageFragment.requireContext());
                View sheetView = smsGroupManageFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_sms_group_delete_confirm, null, false);
                // missingId follows the lookup in progress, so the failure message names the first
                // button that was not found: cancel if cancel is absent, otherwise confirm.
                int missingId = R.id.sms_group_delete_sheet_cancel;
                View cancelButton = (MaterialButton) CommonUtils.findChildViewById(sheetView, R.id.sms_group_delete_sheet_cancel);
                if (cancelButton != null) {
                    missingId = R.id.sms_group_delete_sheet_confirm;
                    View confirmButton = (MaterialButton) CommonUtils.findChildViewById(sheetView, R.id.sms_group_delete_sheet_confirm);
                    if (confirmButton != null) {
                        bottomSheetDialog.setContentView((LinearLayout) sheetView);
                        // Cancel only dismisses the sheet.
                        cancelButton.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 5));
                        // Confirm's handler gets both the dialog and the delete action.
                        confirmButton.setOnClickListener(new ClickHandler2(5, bottomSheetDialog, deleteAction));
                        bottomSheetDialog.show();
                        return;
                    }
                }
                // Reached only when one of the two buttons is missing from the inflated layout, in
                // which case the sheet is never shown.
                ErrorReporter.fail("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
                return;
            default:
                // The sheet is filled with the current groupTitle, and its result goes to
                // SmsGroupManageCallback with kind 1, the branch that checks and saves a title.
                CommonUtils.showEditTitleSheet(smsGroupManageFragment, R.string.sms_groups_edit_title_sheet, R.string.sms_groups_title_hint, R.string.phonebook_save_title, ((GroupManageUiState) smsGroupManageFragment.getViewModel().state.getValue()).groupTitle, new SmsGroupManageCallback(smsGroupManageFragment, 1));
                return;
        }
    }
}
