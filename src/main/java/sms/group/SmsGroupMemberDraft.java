/*
 * Name and mobile pair for a member that has no id or group id yet, compared and hashed on those
 * two strings alone.
 */
package sms.group;

public final class SmsGroupMemberDraft {
    public final String mobile;
    public final String name;

    public SmsGroupMemberDraft(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        if (obj instanceof SmsGroupMemberDraft) {
            SmsGroupMemberDraft smsGroupMemberDraft = (SmsGroupMemberDraft) obj;
            if (this.name.equals(smsGroupMemberDraft.name) && this.mobile.equals(smsGroupMemberDraft.mobile)) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        // Worked example: name "a" (hash 97) and mobile "b" (hash 98) give 97 * 31 + 98 = 3105;
        // swapping the two strings gives 98 * 31 + 97 = 3135, so field order matters.
        return this.mobile.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SmsGroupMemberDraft(name=" + this.name + ", mobile=" + this.mobile + ")";
    }
}
