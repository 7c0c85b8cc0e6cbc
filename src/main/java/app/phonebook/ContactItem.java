/*
 * Pairs a Contact with whether it is currently selected. Equality and hashing cover both fields,
 * while toString labels the value PhonebookContactUi.
 */
package app.phonebook;

import contacts.Contact;

public final class ContactItem {

    public final Contact contact;
    public final boolean isSelected;

    public ContactItem(Contact contact2, boolean z) {
        this.contact = contact2;
        this.isSelected = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ContactItem) && this.contact.equals(((ContactItem) obj).contact) && this.isSelected == ((ContactItem) obj).isSelected) {
            return true;
        }
        return false;
    }

    /**
     * Example: the hash is contact.hashCode() * 31 plus Boolean.hashCode(isSelected), which is
     * 1231 for true and 1237 for false. Selecting a contact therefore changes the hash.
     */
    public int hashCode() {
        return Boolean.hashCode(this.isSelected) + (this.contact.hashCode() * 31);
    }

    public String toString() {
        return "PhonebookContactUi(contact=" + this.contact + ", isSelected=" + this.isSelected + ")";
    }
}
