/*
 * Handles the buttons of the phonebook contacts screen. The selection actions edit the fragment's
 * PhonebookContactsViewModel directly, changing its selectedIds set, its contactsById map and its
 * uiState flow, and then call publishUiState so the new state is emitted. The compose action reads
 * the same selection, turns it into phone numbers and navigates to the SMS compose screen with
 * them as arguments.
 */
package app.phonebook;

import android.os.Bundle;
import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import contacts.Contact;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * index picks the action. 0 goes back, 1 toggles select-all, 2 flips
 * showSelectedOnly, and any other value composes an SMS to the selection.
 */
public final class PhonebookContactsClickListener implements View.OnClickListener {

    public final int index;
    public final PhonebookContactsFragment fragment;

    public PhonebookContactsClickListener(PhonebookContactsFragment phonebookContactsFragment, int i) {
        this.index = i;
        this.fragment = phonebookContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        PhonebookContactsFragment phonebookContactsFragment = this.fragment;
        switch (i) {
            case 0:
                // Leaves the screen. No selection state is changed.
                NavHostFragment.findNavController(phonebookContactsFragment).popBackStack();
                return;
            case 1:
                PhonebookContactsViewModel viewModel = phonebookContactsFragment.getViewModel();
                LinkedHashMap<Long, Contact> linkedHashMap = viewModel.contactsById;
                AbstractCollection<Long> abstractCollection = viewModel.selectedIds;
                List<ContactItem> list = ((PhonebookContactsUiState) viewModel.uiState.getValue()).visibleContacts;
                // Deselect the visible contacts only when all of them are already selected; otherwise select them all.
                boolean allSelected = !list.isEmpty();
                for (ContactItem contactItem : list) {
                    if (!contactItem.isSelected) {
                        allSelected = false;
                        break;
                    }
                }
                // Example: visible items with selection flags true, true are both removed. Flags
                // true, false cause both to be added. An empty visible list counts as not all
                // selected and goes to the add loop, which then does nothing.
                if (allSelected) {
                    for (ContactItem contactItem2 : list) {
                        long j = contactItem2.contact.id;
                        // The id and its map entry are removed together, so contactsById stays in
                        // step with selectedIds.
                        abstractCollection.remove(Long.valueOf(j));
                        linkedHashMap.remove(Long.valueOf(j));
                    }
                    viewModel.publishUiState();
                    return;
                }
                for (ContactItem contactItem3 : list) {
                    Contact contact = contactItem3.contact;
                    long j2 = contact.id;
                    // Adding an id that is already selected leaves the set unchanged, while put
                    // replaces the stored entry with the current contact.
                    abstractCollection.add(Long.valueOf(j2));
                    linkedHashMap.put(Long.valueOf(j2), contact);
                }
                viewModel.publishUiState();
                return;
            case 2:
                PhonebookContactsViewModel viewModel2 = phonebookContactsFragment.getViewModel();
                MutableStateFlow mutableStateFlow = viewModel2.uiState;
                // Reads the current state, flips showSelectedOnly and writes a copy back before
                // publishUiState runs. The remaining arguments go to copy unchanged.
                mutableStateFlow.setValue(PhonebookContactsUiState.copy((PhonebookContactsUiState) mutableStateFlow.getValue(), null, null, !((PhonebookContactsUiState) mutableStateFlow.getValue()).showSelectedOnly, 0, false, false, false, 123));
                viewModel2.publishUiState();
                return;
            default:
                PhonebookContactsViewModel viewModel3 = phonebookContactsFragment.getViewModel();
                LinkedHashSet<Long> linkedHashSet = viewModel3.selectedIds;
                String[] strArr;
                // With no selected ids, the array is empty and no navigation happens.
                if (linkedHashSet.isEmpty()) {
                    strArr = new String[0];
                } else {
                    ArrayList<String> phones = new ArrayList<>();
                    Iterator<Long> iterator = linkedHashSet.iterator();
                    while (iterator.hasNext()) {
                        long id = ((Number) iterator.next()).longValue();
                        // An id with no contactsById entry, or whose contact has a null phone, is
                        // dropped. Example: selection {1, 2, 3} with contact 2 missing yields two
                        // numbers.
                        Contact selected = (Contact) viewModel3.contactsById.get(Long.valueOf(id));
                        String phone;
                        if (selected != null) {
                            phone = selected.phone;
                        } else {
                            phone = null;
                        }
                        if (phone != null) {
                            phones.add(phone);
                        }
                    }
                    // The numbers follow the LinkedHashSet's insertion order, that is, the order
                    // in which contacts were selected.
                    strArr = phones.toArray(new String[0]);
                }
                // Navigates only when at least one phone number was resolved.
                if (strArr.length != 0) {
                    NavController m = NavHostFragment.findNavController(phonebookContactsFragment);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("recipients", strArr);
                    bundle.putBoolean("from_contacts", false);
                    m.navigate(R.id.action_phonebookContactsFragment_to_smsComposeFragment, bundle, null);
                }
                return;
        }
    }
}
