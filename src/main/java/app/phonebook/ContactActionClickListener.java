/*
 * Click handler for one contact row. On each click it passes the captured PhonebookContactRow to
 * the holder's onToggle callback when action is 0, or to onEdit for any other action value.
 */
package app.phonebook;

import android.view.View;

import contacts.PhonebookContactRow;

public final class ContactActionClickListener implements View.OnClickListener {

    public final int action; // 0 = toggle, otherwise edit
    public final ContactRowHolder holder;
    public final PhonebookContactRow contact;

    /**
     * The holder and the row are fixed at construction, so a click always reports the row that was
     * bound when this listener was created.
     */
    public ContactActionClickListener(ContactRowHolder contactRowHolder, PhonebookContactRow phonebookContactRow, int i) {
        this.action = i;
        this.holder = contactRowHolder;
        this.contact = phonebookContactRow;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            ContactRowHolder contactRowHolder = this.holder;
            PhonebookContactRow phonebookContactRow = this.contact;
            contactRowHolder.onToggle.invoke(phonebookContactRow);
            return;
        }
        ContactRowHolder contactRowHolder2 = this.holder;
        PhonebookContactRow phonebookContactRow2 = this.contact;
        contactRowHolder2.onEdit.invoke(phonebookContactRow2);
    }
}
