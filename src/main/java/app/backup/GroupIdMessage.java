/*
 * Group event holding only a group id. Equality, hashing and the printed form all depend on that
 * id alone, so two messages for the same group are equal and hash alike.
 */
package app.backup;

public final class GroupIdMessage implements GroupEvent {
    public final long groupId;

    public GroupIdMessage(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupIdMessage)) {
            return false;
        }
        // Ids compare by value, so separate instances built from the same id match.
        return this.groupId == ((GroupIdMessage) obj).groupId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.groupId);
    }

    @Override
    public String toString() {
        return "OpenPhonebookPickerForSync(groupId=" + this.groupId + ")";
    }
}
