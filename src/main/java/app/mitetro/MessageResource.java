/*
 * A field-less PromptContent that stands for the call_thanks_pattern_body_required string
 * resource. Every instance equals every other, and the hash and text form depend only on that
 * resource id.
 */
package app.mitetro;

import com.taldetor.sms.R;

public final class MessageResource implements PromptContent {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof MessageResource);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.string.call_thanks_pattern_body_required);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.k(R.string.call_thanks_pattern_body_required,
                "MessageRes(resId=", ")");
    }
}
