/*
 * Handles three clicks on the contacts sync screen, picked by action: going back, opening the
 * phonebook picker, or starting a sync once contact read permission is held.
 */
package app.profile;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment;

import compat.Preconditions;

import kotlin.Pair;


/** Click listener whose behaviour depends on the action index. */
public final class ProfileContactsSyncClickListener implements View.OnClickListener {

    public final int action;

    public final ProfileContactsSyncFragment fragment;

    public ProfileContactsSyncClickListener(ProfileContactsSyncFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {

        final int i = this.action;

        final ProfileContactsSyncFragment f = this.fragment;

        switch (i) {

            case 0: {

                NavHostFragment.findNavController(f).navigateUp();
                return;
            }
            case 1: {

                // The two arguments put the phonebook screen in picker mode and pass this screen's
                // destination id under pickerPopToDestinationId.
                Pair[] args = new Pair[2];
                args[0] = new Pair("pickerMode", Boolean.TRUE);
                args[1] = new Pair("pickerPopToDestinationId", Integer.valueOf(R.id.profileContactsSyncFragment));
                NavHostFragment.findNavController(f).navigate(R.id.action_profileContactsSyncFragment_to_phonebooksFragment, Preconditions.bundleOf(args), null);
                return;
            }
            default: {

                // A result of 0 is PackageManager.PERMISSION_GRANTED. Otherwise the permission
                // launcher is asked for READ_CONTACTS, and no sync starts on this click.
                if (Preconditions.checkSelfPermission(f.requireContext(), "android.permission.READ_CONTACTS") == 0) {

                    f.getViewModel().syncContacts();
                } else {

                    f.contactsPicker.launch("android.permission.READ_CONTACTS");
                }
                return;
            }
        }
    }
}
