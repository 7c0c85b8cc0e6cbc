/*
 * DiffUtil item callback shared by three lists and chosen by kind. Kind 0 compares ContactItem,
 * kind 1 compares Contact, and any other kind compares PhonebookContactRow. CONTACT_CALLBACK is
 * kind 0, SELECTION_CALLBACK is kind 1 and GROUP_CALLBACK is kind 2. Identity is checked by id and
 * content by full equality.
 */
package app.phonebook;

import contacts.Contact;
import contacts.PhonebookContactRow;

import androidx.recyclerview.widget.DiffUtil;

public final class PhonebookDiffCallback extends DiffUtil.ItemCallback {

    public static final PhonebookDiffCallback CONTACT_CALLBACK;
    public static final PhonebookDiffCallback GROUP_CALLBACK;
    public static final PhonebookDiffCallback SELECTION_CALLBACK;
    /**
     * Fixed per instance. Items of a different type than the kind expects fail with
     * ClassCastException.
     */
    public final int kind;

    static {
        PhonebookDiffCallback SELECTION_CALLBACK2 = new PhonebookDiffCallback(0);
        CONTACT_CALLBACK = SELECTION_CALLBACK2;
        PhonebookDiffCallback SELECTION_CALLBACK22 = new PhonebookDiffCallback(1);
        SELECTION_CALLBACK = SELECTION_CALLBACK22;
        PhonebookDiffCallback SELECTION_CALLBACK222 = new PhonebookDiffCallback(2);
        GROUP_CALLBACK = SELECTION_CALLBACK222;
    }

    public PhonebookDiffCallback(int i) {
        this.kind = i;
    }

    // Same content: full equality of the two items.
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ContactItem) obj).equals((ContactItem) obj2);
            case 1:
                return ((Contact) obj).equals((Contact) obj2);
            default:
                return ((PhonebookContactRow) obj).equals((PhonebookContactRow) obj2);
        }
    }

    // Same item: the ids match.
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // ContactItem identity uses the wrapped contact's id. Example: toggling selection
                // on contact 5 makes areItemsTheSame true but areContentsTheSame false, so the row
                // is redrawn in place rather than moved or reinserted.
                return ((ContactItem) obj).contact.id == ((ContactItem) obj2).contact.id;
            case 1:
                return ((Contact) obj).id == ((Contact) obj2).id;
            default:
                return ((PhonebookContactRow) obj).id == ((PhonebookContactRow) obj2).id;
        }
    }
}
