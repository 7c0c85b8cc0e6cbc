/*
 * A Function1 callback that the manage fragment hands to its title sheet. invoke trims the entered
 * text, reads the view model's current state, and only then calls savePhonebook.
 */
package app.phonebook;

import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of the manage screen's title sheet: the trimmed title is saved to the server unless it is
 * blank or another change is running.
 */
public final class PhonebookManageResultHandler implements Function1 {
    public final PhonebookManageFragment fragment;
    public final int action;

    public PhonebookManageResultHandler(PhonebookManageFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to CharSequence, so the sheet must deliver text. "  Work  " becomes
        // "Work", and "   " becomes empty and is ignored.
        String title = kotlin.text.StringsKt.trim((CharSequence) obj).toString();
        PhonebookViewModel viewModel = this.fragment.getViewModel();
        // The busy flag is read at the moment the sheet returns, so a change that started
        // meanwhile makes this title get dropped with no message.
        PhonebookManageUiState state = (PhonebookManageUiState) viewModel.uiState.getValue();
        if (title.length() != 0 && !state.isBusy) {
            viewModel.savePhonebook(title);
        }
        return Unit.INSTANCE;
    }
}
