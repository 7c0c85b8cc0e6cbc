package mitetro.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Which kind of call ended. code is what the send log and the alarm intent store.
 */
public enum CallDirection {
    INCOMING(0),
    OUTGOING(1),
    MISSED(2);

    public static final EnumEntries<CallDirection> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int code;

    CallDirection(int code) {
        this.code = code;
    }
}
