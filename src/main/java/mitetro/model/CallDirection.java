/*
 * The code values follow declaration order from 0 to 2, and getKey returns the same number as
 * code.
 */
package mitetro.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Kind of a finished call; code is the value stored in the send log and alarm extras. */
public enum CallDirection {
    INCOMING(0),
    OUTGOING(1),
    MISSED(2);

    /**
     * Kotlin's entries list in declaration order: INCOMING, OUTGOING, MISSED.
     */
    public static final EnumEntries<CallDirection> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int code;

    CallDirection(int code) {
        this.code = code;
    }

    /** The stored value, under the name the send log's writer reads. */
    public int getKey() {
        return code;
    }
}
