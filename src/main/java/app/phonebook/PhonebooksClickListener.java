/*
 * Click listener for the phonebooks list screen, where the constructor's action code chooses what
 * happens. 0 goes back, 1 starts a PhonebooksViewModelJob in the view model's scope, and any other
 * code opens a sheet to create a phonebook.
 */
package app.phonebook;

import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;

import app.util.AppUtils;

import androidx.navigation.fragment.NavHostFragment;

public final class PhonebooksClickListener implements View.OnClickListener {
    public final int action;
    public final PhonebooksFragment fragment;

    public PhonebooksClickListener(PhonebooksFragment phonebooksFragment, int action) {
        this.action = action;
        this.fragment = phonebooksFragment;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        PhonebooksFragment phonebooksFragment = this.fragment;
        switch (action) {
            case 0:
                NavHostFragment.findNavController(phonebooksFragment).popBackStack();
                return;
            case 1:
                PagedListViewModel viewModel = phonebooksFragment.getViewModel();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PhonebooksViewModelJob(viewModel, null, 0));
                return;
            default:
                // The create sheet starts empty and sends the entered text to
                // PhonebooksActionHandler with code 3. That handler's default branch trims the
                // text and ignores it when blank.
                AppUtils.showEditTextSheet(phonebooksFragment, R.string.phonebook_create_sheet_title, R.string.phonebook_title_hint,
                        R.string.phonebook_create, "", new PhonebooksActionHandler(phonebooksFragment, 3));
                return;
        }
    }
}
