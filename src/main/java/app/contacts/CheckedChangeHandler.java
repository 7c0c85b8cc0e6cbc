/*
 * Forwards a checkbox change to the selection callback of the list row that owns it, with tag
 * picking the row kind. The checked flag is ignored, so the callback receives only the item and
 * not the new state.
 */
package app.contacts;

import android.widget.CompoundButton;

import app.phonebook.SelectableMemberHolder;

import contact.PhoneContact;

import contacts.Contact;

import recycler.BaseViewHolder;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int tag;
    public final BaseViewHolder target;
    public final Object item;

    public CheckedChangeHandler(BaseViewHolder target, Object item, int tag) {
        this.tag = tag;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Tag 0 pairs a ContactViewHolder with a PhoneContact. Any other tag expects a
        // SelectableMemberHolder and a Contact, and a mismatch throws ClassCastException here.
        switch (tag) {
            case 0:
                {
                    ContactViewHolder holder = (ContactViewHolder) this.target;
                    PhoneContact contact = (PhoneContact) this.item;
                    holder.onSelect.invoke(contact);
                    return;
                }
            default:
                {
                    SelectableMemberHolder holder = (SelectableMemberHolder) this.target;
                    Contact contact = (Contact) this.item;
                    holder.onItemSelect.invoke(contact);
                    return;
                }
        }
    }
}
