/*
 * Collects the profile screen's flows into the fragment, with one variant per flow. Menu row lists
 * go to the settings adapter, and a logging-out flag refreshes only the logout row. A loading flag
 * drives the fragment's loading state. One-off events show a toast, navigate to login, restart the
 * main screen, or launch a backup or permission request. Each emit does its work directly without
 * suspending, so the fragment's adapter and launchers must already exist when values arrive.
 */
package app.profile;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlinx.coroutines.flow.FlowCollector;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.main.MainActivity;
import com.taldetor.sms.ui.profile.ProfileFragment;

import kotlin.Unit;

import errors.ErrorReporter;

import kotlin.coroutines.Continuation;

import java.util.Iterator;
import java.util.List;

import androidx.navigation.NavOptions;


import kotlin.jvm.internal.Intrinsics;

public final class ProfileEventHandler implements FlowCollector {
    // Selects which of the fragment's flows this collector handles.
    public final int variant;
    public final ProfileFragment fragment;

    public ProfileEventHandler(ProfileFragment profileFragment, int i) {
        this.variant = i;
        this.fragment = profileFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // In variant 1, i also serves as the index of the logout row.
        int i = 0;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                List list = (List) value;
                ProfileFragment profileFragment = this.fragment;
                profileFragment.settingsAdapter.submitItems(list);
                break;
            case 1:
                boolean booleanValue = ((Boolean) value).booleanValue();
                ProfileFragment profileFragment2 = this.fragment;
                ProfileAdapter profileAdapter = profileFragment2.settingsAdapter;
                // Does nothing when the flag is unchanged, so repeated emissions of the same value
                // cause no rebind.
                if (profileAdapter.isLoggingOut != booleanValue) {
                    profileAdapter.isLoggingOut = booleanValue;
                    List list2 = profileAdapter.getCurrentList();
                    Iterator it = list2.iterator();
                    // Find the position of the logout row, or -1 if there is none.
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        if (((ProfileRow) it.next()) instanceof LogoutRow) {
                            break;
                        }
                        i++;
                    }
                    // For a list [header, section, section, logout] the loop leaves i at 3, and
                    // only position 3 is notified, with DIFF_MARKER as the payload passed to the
                    // adapter's bind. With no logout row, i is -1 and nothing is notified.
                    if (i >= 0) {
                        Object obj = ProfileAdapter.DIFF_MARKER;
                        profileAdapter.notifyItemRangeChanged(i, 1, obj);
                    }
                }
                break;
            case 2:
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                ProfileFragment profileFragment3 = this.fragment;
                profileFragment3.setLoading(booleanValue2);
                break;
            default:
                ProfileEvent profileEvent = (ProfileEvent) value;
                // Toast events carry their own message; the other events are singletons compared
                // with areEqual.
                boolean isToast = profileEvent instanceof ToastEvent;
                ProfileFragment profileFragment4 = this.fragment;
                if (isToast) {
                    Context context = profileFragment4.requireContext();
                    Toast.makeText(context, ((ToastEvent) profileEvent).message, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (Intrinsics.areEqual(profileEvent, LoggedOutEvent.INSTANCE)) {
                        // Navigates to the login screen and pops the back stack up to and
                        // including the main_nav graph, so back cannot return here. The four -1
                        // values leave the animations unset.
                        NavHostFragment.findNavController(profileFragment4).navigate(R.id.loginFragment, null, new NavOptions(false, false, R.id.main_nav, true, false, -1, -1, -1, -1));
                    } else if (Intrinsics.areEqual(profileEvent, DataRestoredEvent.INSTANCE)) {
                        Context context2 = profileFragment4.requireContext();
                        // Start the main screen in a fresh task.
                        Intent intent = new Intent(context2, (Class<?>) MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        profileFragment4.startActivity(intent);
                        profileFragment4.requireActivity().finish();
                    } else if (Intrinsics.areEqual(profileEvent, BackupRequest.INSTANCE)) {
                        profileFragment4.backupLauncher.launch(new String[]{"*/*"});
                    } else if (Intrinsics.areEqual(profileEvent, PermissionRequest.INSTANCE)) {
                        // The permission launcher takes no input, so null is passed.
                        profileFragment4.permissionLauncher.launch(null);
                    } else {
                        // An unrecognised event is reported and makes emit return null instead of
                        // Unit.
                        ErrorReporter.report();
                        unit = null;
                    }
                    return unit;
                }
        }
        return unit;
    }
}
