/*
 * One-argument callback for the phonebooks list screen, whose action code selects the handling. 0
 * sends to a phonebook, 1 opens its manage screen, and 2 returns it as a picked result; these
 * three take a PhonebookContactRow. Any other code takes a String title and creates a phonebook
 * from it. Every path returns Unit.
 */
package app.phonebook;

import com.google.android.material.snackbar.Snackbar;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;

import androidx.navigation.fragment.NavHostFragment;

import contacts.PhonebookContactRow;

import app.snackbar.SnackbarStyler;

public final class PhonebooksActionHandler implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final PhonebooksFragment fragment;

    public PhonebooksActionHandler(PhonebooksFragment phonebooksFragment, int action) {
        this.action = action;
        this.fragment = phonebooksFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PhonebooksFragment phonebooksFragment = this.fragment;
        switch (action) {
            case 0:
                PhonebookContactRow phonebookContactRow = (PhonebookContactRow) obj;
                int recordCount = phonebookContactRow.recordCount;
                // A phonebook with zero records is not sent to; a styled snackbar with LENGTH_LONG
                // duration is shown instead of navigating.
                if (recordCount == 0) {
                    com.google.android.material.snackbar.Snackbar messageBar = com.google.android.material.snackbar.Snackbar.make((ConstraintLayout) phonebooksFragment.binding.root, R.string.phonebook_error_empty_send, Snackbar.LENGTH_LONG);
                    SnackbarStyler.style(messageBar);
                    messageBar.show();
                    break;
                } else {
                    androidx.navigation.NavController findNavController = NavHostFragment.findNavController(phonebooksFragment);
                    long phonebookId = phonebookContactRow.id;
                    // The compose screen gets an empty recipients array and the range offset 0
                    // with limit recordCount, which covers the whole phonebook. Example: 250
                    // records gives offset 0 and limit 250.
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("recipients", new String[0]);
                    bundle.putBoolean("from_contacts", false);
                    bundle.putLong("phonebook_id", phonebookId);
                    bundle.putInt("phonebook_offset", 0);
                    bundle.putInt("phonebook_limit", recordCount);
                    // Zero was handled above, so only a negative count reaches here and skips
                    // phonebook_display_count.
                    if (recordCount > 0) {
                        bundle.putInt("phonebook_display_count", recordCount);
                    }
                    findNavController.navigate(R.id.action_phonebooksFragment_to_smsComposeFragment, bundle, null);
                    break;
                }
            case 1:
                PhonebookContactRow phonebookContactRow2 = (PhonebookContactRow) obj;
                androidx.navigation.NavController manageNavController = NavHostFragment.findNavController(phonebooksFragment);
                Bundle manageArgs = new Bundle();
                // The manage screen receives the phonebook's id and title under camelCase keys,
                // unlike the snake_case keys used for compose.
                manageArgs.putLong("phonebookId", phonebookContactRow2.id);
                manageArgs.putString("phonebookTitle", phonebookContactRow2.title);
                manageNavController.navigate(R.id.action_phonebooksFragment_to_phonebookManageFragment, manageArgs, null);
                break;
            case 2:
                PhonebookContactRow phonebookContactRow3 = (PhonebookContactRow) obj;
                // Outside picker mode a pick does nothing.
                if (phonebooksFragment.pickerMode) {
                    androidx.navigation.NavController findNavController2 = NavHostFragment.findNavController(phonebooksFragment);
                    BaseBundle baseBundle = phonebooksFragment.getArguments();
                    // A missing argument bundle or a stored 0 falls back to miteTroMainFragment
                    // as the destination.
                    int popToId = baseBundle != null ? baseBundle.getInt("pickerPopToDestinationId", 0) : 0;
                    if (popToId == 0) {
                        popToId = R.id.miteTroMainFragment;
                    }
                    BaseBundle baseBundle2 = phonebooksFragment.getArguments();
                    long syncGroupId = baseBundle2 != null ? baseBundle2.getLong("syncGroupId", 0L) : 0L;
                    kotlin.Pair[] pairArr = {new kotlin.Pair("picked_phonebook_id", phonebookContactRow3.id), new kotlin.Pair("picked_phonebook_title", phonebookContactRow3.title)};
                    BaseBundle bundle = androidx.core.os.BundleKt.bundleOf(pairArr);
                    // sync_group_id is added only for a positive id read from the arguments; 0
                    // means none was given.
                    if (syncGroupId > 0) {
                        bundle.putLong("sync_group_id", syncGroupId);
                    }
                    // The result is stored in the saved state of the target back-stack entry
                    // before the pop, so that destination can read picked_phonebook_result once it
                    // is on top. The pop is not inclusive, so the target entry stays.
                    findNavController2.getBackStackEntry(popToId).getSavedStateHandle().set("picked_phonebook_result", bundle);
                    findNavController2.popBackStack(popToId, false);
                    break;
                } else {
                    return unit;
                }
            default:
                String title = (String) obj;
                PagedListViewModel viewModel = phonebooksFragment.getViewModel();
                // A title that is blank after trimming, or a request while isCreating is set, is
                // dropped. Example: "  Friends " is passed on as "Friends".
                String trimmedTitle = kotlin.text.StringsKt.trim((CharSequence) title).toString();
                if (trimmedTitle.length() != 0 && !((PhonebooksUiState) viewModel.stateFlow.getValue()).isCreating) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new androidx.lifecycle.k0_2(viewModel, trimmedTitle, null, 6));
                    break;
                }
                break;
        }
        return unit;
    }
}
