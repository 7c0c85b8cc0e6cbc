/*
 * Stateless result: every instance equals every other, and hashCode uses the resource id, a
 * constant, so all instances hash alike. toString passes that id to a helper together with a
 * MessageRes prefix.
 */
package app.mitetro;

import com.taldetor.sms.R;

/**
 * A {@link PatternEditResult} that references the "scheduled pattern required" string resource.
 */
public final class ResIdMessage implements PatternEditResult {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ResIdMessage;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.string.call_thanks_scheduled_pattern_required);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.k(R.string.call_thanks_scheduled_pattern_required,
                "MessageRes(resId=", ")");
    }
}
