/*
 * Reacts to actions on the SMS groups screen, with one behavior per type value. Type 0 takes the
 * phonebook-picker result bundle and starts a sync for the matching group. Type 1 opens the
 * compose screen with the group's members as recipients. Type 2 starts the group's own sync
 * action, and any other value opens the manage screen for the group. Every branch works through
 * the same fragment's view model, binding or nav controller and returns Unit, so the class serves
 * as a Kotlin one-argument function.
 */
package app.backup;

import com.google.android.material.snackbar.Snackbar;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.ContainerBinding;
import app.ui.listeners.SmsActionLambda;
import sms.group.SmsGroup;
import sms.group.SmsGroupMember;

// Handles the phonebook pick result and the group row actions; type picks which.
public final class GroupsActionHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction, it decides what invoke does with its argument and how it casts it: a
     * Bundle for 0 and an SmsGroup for every other value.
     */
    public final int type;
    public final SmsGroupsFragment fragment;

    public GroupsActionHandler(SmsGroupsFragment smsGroupsFragment, int i) {
        type = i;
        this.fragment = smsGroupsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SmsGroupsFragment smsGroupsFragment = fragment;
        switch (i) {
            case 0:
                Bundle bundle = (Bundle) obj;
                // A missing or non-positive id means no pick is pending, so the whole branch is
                // skipped. The phonebook id below uses the same 0 default and the same rule.
                long groupId = bundle.getLong("sync_group_id", 0L);
                if (groupId > 0) {
                    long phonebookId = bundle.getLong("picked_phonebook_id", 0L);
                    if (phonebookId > 0) {
                        // Linear search of the current UI state's group list for the id, reusing
                        // obj as the loop cursor. obj ends null when nothing matches; e.g. with
                        // group ids 3 and 7 and groupId 7, the loop stops on the second item.
                        Iterator iterator = ((SmsGroupsState) smsGroupsFragment.getViewModel().uiState.getValue()).items.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                obj = null;
                                break;
                            } else {
                                obj = iterator.next();
                                if (((SmsGroup) obj).id == groupId) {
                                    break;
                                }
                            }
                        }
                        SmsGroup smsGroup = (SmsGroup) obj;
                        if (smsGroup != null) {
                            SmsGroupsViewModel viewModel = smsGroupsFragment.getViewModel();
                            // While a sync is running, the request is dropped rather than queued.
                            if (!((SmsGroupsState) viewModel.uiState.getValue()).isSyncLoading) {
                                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new SyncCoroutine(viewModel, phonebookId, smsGroup, 0), 3);
                            }
                        }
                        // This runs whether or not a matching group was found or a sync was
                        // started, and it removes the stored pick result from the current
                        // back-stack entry's saved state.
                        androidx.navigation.NavBackStackEntry backStackEntry = androidx.navigation.fragment.NavHostFragment.findNavController(smsGroupsFragment).getCurrentBackStackEntry();
                        if (backStackEntry != null) {
                            androidx.lifecycle.SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                            if (savedStateHandle != null) {
                                savedStateHandle.remove("picked_phonebook_result");
                            }
                        }
                    }
                }
                break;
            case 1:
                ArrayList members = ((SmsGroup) obj).members;
                // A group with no members can't be sent to, so a long snackbar with the
                // min-members error appears on the root layout and nothing navigates.
                if (members.size() < 1) {
                    ContainerBinding containerBinding = smsGroupsFragment.binding;
                    com.google.android.material.snackbar.Snackbar messageBar = com.google.android.material.snackbar.Snackbar.make((ConstraintLayout) containerBinding.rootLayout, R.string.sms_groups_error_min_members, Snackbar.LENGTH_LONG);
                    styling.MessageBarStyler.apply(messageBar);
                    messageBar.show();
                    break;
                } else {
                    // Mobiles and names are gathered in two passes over the same list, so index k
                    // of both arrays belongs to the same member. collectionSizeOrDefault only
                    // presizes the lists.
                    ArrayList mobiles = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(members, 10));
                    Iterator mobileIterator = members.iterator();
                    while (mobileIterator.hasNext()) {
                        mobiles.add(((SmsGroupMember) mobileIterator.next()).mobile);
                    }
                    String[] mobileArray = (String[]) mobiles.toArray(new String[0]);
                    ArrayList names = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(members, 10));
                    Iterator nameIterator = members.iterator();
                    while (nameIterator.hasNext()) {
                        names.add(((SmsGroupMember) nameIterator.next()).name);
                    }
                    String[] nameArray = (String[]) names.toArray(new String[0]);
                    // The keys recipients, from_contacts and recipient_names are the arguments
                    // handed to the compose destination.
                    Bundle bundle2 = new Bundle();
                    bundle2.putStringArray("recipients", mobileArray);
                    bundle2.putBoolean("from_contacts", true);
                    if (nameArray != null) {
                        bundle2.putStringArray("recipient_names", nameArray);
                    }
                    androidx.navigation.fragment.NavHostFragment.findNavController(smsGroupsFragment).navigate(R.id.action_smsGroupsFragment_to_smsComposeFragment, bundle2, null);
                    break;
                }
            case 2:
                SmsGroup smsGroup2 = (SmsGroup) obj;
                SmsGroupsViewModel viewModel2 = smsGroupsFragment.getViewModel();
                // This uses the same guard as the picker branch: a press during a sync in progress
                // is ignored.
                if (!((SmsGroupsState) viewModel2.uiState.getValue()).isSyncLoading) {
                    // The action runs in the view model's scope, so it is cancelled together with
                    // the view model.
                    coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), null, new SmsActionLambda(viewModel2, smsGroup2, null, 9), 3);
                    break;
                }
                break;
            // Any type other than 0 to 2 opens the manage screen and passes the group's id under
            // groupId.
            default:
                SmsGroup smsGroup3 = (SmsGroup) obj;
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(smsGroupsFragment);
                long selectedGroupId = smsGroup3.id;
                Bundle bundle3 = new Bundle();
                bundle3.putLong("groupId", selectedGroupId);
                navController.navigate(R.id.action_smsGroupsFragment_to_smsGroupManageFragment, bundle3, null);
                break;
        }
        return unit;
    }
}
