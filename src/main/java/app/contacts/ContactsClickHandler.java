/*
 * Handles clicks on the contact picker screen, with tag choosing the action: 0 goes back, 1
 * toggles selection of the listed rows, 2 flips the selected-only filter, 3 requests or confirms
 * contact access, and any other value finishes the pick. Selection lives in the view model's set
 * of contact ids, and each change is pushed out with publishSelection. Finishing resolves those
 * ids against the loaded contacts, then either returns phones and names as a fragment result or
 * opens the compose screen with them.
 */
package app.contacts;

import androidx.navigation.fragment.NavHostFragment;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import basics.ValuePair;

import kotlin.collections.EmptyList;
import collections.Iterables;
import collections.MapCapacity;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;

import compat.Preconditions;

import contact.PhoneContact;

import flows.ValueFlow;

import androidx.navigation.NavController;


import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class ContactsClickHandler implements View.OnClickListener {
    public final int tag;
    public final SmsContactsFragment fragment;

    public ContactsClickHandler(SmsContactsFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int tag = this.tag;
        SmsContactsFragment fragment = this.fragment;
        switch (tag) {
            case 0:
                // navigateUp leaves this screen without handing back any result, unlike the pick
                // path below.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 1:
                {
                    // Selects every listed contact, or clears them all when all are already selected.
                    ContactsViewModel viewModel = fragment.getViewModel();
                    // Only ids of rows in the current items list are added or removed; any other
                    // selected ids are left untouched.
                    AbstractCollection selectedIds = viewModel.selectedIds;
                    List items = ((ContactsUiState) viewModel.state.getValue()).items;
                    selectAll: {
                        // An empty list skips the check and falls through to the add loop, which
                        // adds nothing, and still publishes.
                        if (!items.isEmpty()) {
                            allSelected: {
                                if (!items.isEmpty()) {
                                    Iterator iterator = items.iterator();
                                    // The loop stops at the first unselected row and breaks to the
                                    // select-all path. Running out of rows means every row was
                                    // selected, so control drops into the clear loop.
                                    do {
                                        if (!iterator.hasNext()) {
                                            break allSelected;
                                        }
                                    } while (((ContactItem) iterator.next()).selected);
                                    break selectAll;
                                }
                            }
                            for (ContactItem item : (List<ContactItem>) items) {
                                selectedIds.remove(item.contact.id);
                            }
                            viewModel.publishSelection();
                            return;
                        }
                    }
                    for (ContactItem item : (List<ContactItem>) items) {
                        selectedIds.add(item.contact.id);
                    }
                    viewModel.publishSelection();
                    return;
                }
            case 2:
                {
                    ContactsViewModel viewModel = fragment.getViewModel();
                    ValueFlow state = viewModel.state;
                    // The new state is a copy of the current one with selectedOnly inverted.
                    // publishSelection then runs, as it does after each selection change.
                    state.updateState(null, ContactsUiState.copy((ContactsUiState) state.getValue(), null, false, null, null, !((ContactsUiState) state.getValue()).selectedOnly, null, 0, 0, 239));
                    viewModel.publishSelection();
                    return;
                }
            case 3:
                // A result of 0 means access is already granted, so the view model is told at
                // once. Otherwise the system permission request is launched.
                if (Preconditions.checkSelfPermission(fragment.requireContext(), "android.permission.READ_CONTACTS") == 0) {
                    fragment.getViewModel().onPermissionGranted();
                } else {
                    fragment.permissionLauncher.launch("android.permission.READ_CONTACTS");
                }
                return;
            default:
                {
                    BaseBundle arguments = fragment.getArguments();
                    int minCapacity = 16;
                    // A missing argument bundle or a false returnAfterPick both take the compose
                    // path in the else branch.
                    if (arguments != null && arguments.getBoolean("returnAfterPick")) {
                        ContactsViewModel viewModel = fragment.getViewModel();
                        LinkedHashSet selectedIds = viewModel.selectedIds;
                        List picked;
                        // With no ids selected, picked stays empty, nothing is returned and the
                        // screen stays open.
                        if (selectedIds.isEmpty()) {
                            picked = EmptyList.INSTANCE;
                        } else {
                            Iterable contacts = viewModel.contacts;
                            int capacity = MapCapacity.forSize(Iterables.sizeOrDefault(contacts, 10));
                            // MapCapacity sizes the map for the contact count, passing 10 as the
                            // fallback size, and the capacity never drops below 16.
                            int initialCapacity = capacity >= 16 ? capacity : minCapacity;
                            LinkedHashMap byId = new LinkedHashMap<>(initialCapacity);
                            for (Object contact : contacts) {
                                // Contacts that share an id leave only the last one in the map.
                                byId.put(((PhoneContact) contact).id, contact);
                            }
                            ArrayList list = new ArrayList<>();
                            picked = list;
                            // Walking the LinkedHashSet keeps the order in which ids were first
                            // added. Ids with no loaded contact are skipped, so picked can be
                            // shorter than the selection.
                            Iterator iterator = selectedIds.iterator();
                            while (iterator.hasNext()) {
                                PhoneContact contact = (PhoneContact) byId.get((String) iterator.next());
                                if (contact != null) {
                                    list.add(contact);
                                }
                            }
                        }
                        if (!picked.isEmpty()) {
                            ArrayList phoneList = new ArrayList<>(Iterables.sizeOrDefault(picked, 10));
                            Iterator iterator = picked.iterator();
                            while (iterator.hasNext()) {
                                phoneList.add(((PhoneContact) iterator.next()).phoneNumber);
                            }
                            String[] phones = (String[]) phoneList.toArray(new String[0]);
                            ArrayList nameList = new ArrayList<>(Iterables.sizeOrDefault(picked, 10));
                            Iterator iterator1 = picked.iterator();
                            while (iterator1.hasNext()) {
                                nameList.add(((PhoneContact) iterator1.next()).displayName);
                            }
                            // Phones and names are both built from picked in the same order, so
                            // index i of each array describes the same contact.
                            ValuePair[] entries = new ValuePair[2];
                            String[] names = (String[]) nameList.toArray(new String[0]);
                            entries[0] = new ValuePair("phones", phones);
                            entries[1] = new ValuePair("names", names);
                            Bundle bundle = Preconditions.bundleOf(entries);
                            // The result goes to the parent fragment manager under the key
                            // sms_contacts_pick_phones before navigating up, so a listener on that
                            // key in the parent can read it.
                            fragment.getParentFragmentManager().setFragmentResult("sms_contacts_pick_phones", bundle);
                            NavHostFragment.findNavController(fragment).navigateUp();
                        }
                    } else {
                        ContactsViewModel viewModel = fragment.getViewModel();
                        AbstractCollection selectedIds = viewModel.selectedIds;
                        ValuePair recipientsPair;
                        // An empty selection becomes two empty arrays, and the length check below
                        // turns that into no navigation.
                        if (selectedIds.isEmpty()) {
                            String[] phones = new String[0];
                            String[] names = new String[0];
                            recipientsPair = new ValuePair(phones, names);
                        } else {
                            Iterable contacts = viewModel.contacts;
                            int capacity = MapCapacity.forSize(Iterables.sizeOrDefault(contacts, 10));
                            int initialCapacity = capacity >= 16 ? capacity : minCapacity;
                            LinkedHashMap byId = new LinkedHashMap<>(initialCapacity);
                            for (Object contact : contacts) {
                                byId.put(((PhoneContact) contact).id, contact);
                            }
                            // Both lists are presized to the selection count. An unmatched id is
                            // skipped for both lists at once, so the arrays stay aligned by index.
                            ArrayList phoneList = new ArrayList<>(selectedIds.size());
                            ArrayList nameList = new ArrayList<>(selectedIds.size());
                            Iterator iterator = selectedIds.iterator();
                            while (iterator.hasNext()) {
                                Object selectedId = iterator.next();
                                PhoneContact contact = (PhoneContact) byId.get((String) selectedId);
                                if (contact == null) {
                                    continue;
                                }
                                phoneList.add(contact.phoneNumber);
                                nameList.add(contact.displayName);
                            }
                            Object[] phones = phoneList.toArray(new String[0]);
                            Object[] names = nameList.toArray(new String[0]);
                            recipientsPair = new ValuePair(phones, names);
                        }
                        String[] recipients = (String[]) recipientsPair.first;
                        String[] recipientNames = (String[]) recipientsPair.second;
                        // Navigation happens only when at least one selected id matched a loaded
                        // contact; otherwise the click does nothing.
                        if (recipients.length != 0) {
                            NavController navigator = NavHostFragment.findNavController(fragment);
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("recipients", recipients);
                            bundle.putBoolean("from_contacts", true);
                            if (recipientNames != null) {
                                bundle.putStringArray("recipient_names", recipientNames);
                            }
                            navigator.navigate(R.id.action_smsContactsFragment_to_smsComposeFragment, bundle, null);
                        }
                    }
                    return;
                }
        }
    }
}
