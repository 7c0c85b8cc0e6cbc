/*
 * Outcome of a successful recipient add; it carries no data, so one shared instance serves every
 * caller.
 */
package sms.tonumber.ui;

import results.SmsToNumberResult;

public final class AddedResult extends SmsToNumberResult {
    public static final AddedResult instance = new AddedResult();

    public AddedResult() {
        super(0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedResult)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A fixed hash fits because equals treats every AddedResult as equal to every other,
        // judging by type alone.
        return -2076814390;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Added";
    }
}
