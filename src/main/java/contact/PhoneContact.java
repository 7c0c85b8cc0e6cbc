/*
 * One contact entry with an id, a display name and a phone number, compared and hashed by all
 * three.
 */
package contact;

import androidx.datastore.preferences.protobuf.c_2;

public final class PhoneContact {

    public final String contactId;
    /** The contact id again, under the name the contacts screen reads. */
    public final String id;
    public final String displayName;
    public final String phoneNumber;

    public PhoneContact(String str, String str2, String str3) {
        this.contactId = str;
        this.id = str;
        this.displayName = str2;
        this.phoneNumber = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares contactId, displayName and phoneNumber; id needs no check because it always
            // equals contactId. All three are dereferenced, so they are expected to be non-null.
            if (!(obj instanceof PhoneContact phoneContact) || !this.contactId.equals(phoneContact.contactId) || !this.displayName.equals(phoneContact.displayName) || !this.phoneNumber.equals(phoneContact.phoneNumber)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        return this.phoneNumber.hashCode() + c_2.f(this.displayName, this.contactId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return c_2.q(c_2.t("PhoneContact(id=", this.contactId, ", displayName=", this.displayName, ", phoneNumber="), this.phoneNumber, ")");
    }
}
