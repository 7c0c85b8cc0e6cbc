/*
 * Click handler for the SMS groups screen's navigation: type 0 goes up one level, and any other
 * type opens the create-group screen. Both work through the fragment's nav controller, so one
 * class serves both buttons and the type passed at construction decides which.
 */
package app.backup;

import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment;

public final class NavClickListener implements View.OnClickListener {

    public final int type;
    public final SmsGroupsFragment fragment;

    public NavClickListener(SmsGroupsFragment smsGroupsFragment, int i) {
        this.type = i;
        this.fragment = smsGroupsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SmsGroupsFragment smsGroupsFragment = this.fragment;
        switch (i) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(smsGroupsFragment).navigateUp();
                return;
            default:
                androidx.navigation.fragment.NavHostFragment.findNavController(smsGroupsFragment).navigate(R.id.action_smsGroupsFragment_to_smsGroupCreateFragment, null, null);
                return;
        }
    }
}
