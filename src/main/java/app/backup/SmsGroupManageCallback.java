/*
 * Callback shared by two fragment actions and chosen by kind. Kind 0 receives a group member and
 * opens the remove-number sheet for that member. Any other kind receives an edited group title,
 * checks it against the view model and may launch a coroutine with it. Both branches return Unit.
 */
package app.backup;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;

import coroutines.CoroutineLauncher;
import dialogs.GroupDialogs;
import functions.Callback;
import kotlin.Unit;
import sms.group.SmsGroupMember;
import text.StringUtils;

public final class SmsGroupManageCallback implements Callback {
    public final int kind;
    public final SmsGroupManageFragment fragment;

    public SmsGroupManageCallback(SmsGroupManageFragment smsGroupManageFragment, int kind) {
        this.kind = kind;
        this.fragment = smsGroupManageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SmsGroupManageFragment smsGroupManageFragment = this.fragment;
        switch (kind) {
            case 0:
                // The argument is the member the sheet will offer to remove; the action built here
                // gets both the fragment and that member.
                SmsGroupMember smsGroupMember = (SmsGroupMember) obj;
                GroupDialogs.showRemoveNumberSheet(smsGroupManageFragment, new GroupFlowAction(1, smsGroupManageFragment, smsGroupMember));
                return unit;
            default:
                String title = (String) obj;
                GroupViewModel viewModel = smsGroupManageFragment.getViewModel();
                // The title is trimmed before the check, so an entry of only spaces counts as
                // empty and shows the title-required message.
                String trimmedTitle = StringUtils.trim(title).toString();
                if (trimmedTitle.length() == 0) {
                    viewModel.selectItem(R.string.phonebook_error_title_required);
                } else if (!((GroupManageUiState) viewModel.state.getValue()).isBusy) {
                    // The trimmed title, not the raw input, goes to the coroutine launched in the
                    // view model's scope.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new k0_2(viewModel, trimmedTitle, null, 2), 3);
                }
                return unit;
        }
    }
}
