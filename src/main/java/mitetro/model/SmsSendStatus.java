/*
 * Each key is the constant's name in lowercase; for example, ACTIVE has key active. ENTRIES keeps
 * the declaration order the labels depend on.
 */
package mitetro.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Review state of an SMS pattern; key is the server's status text. The declaration order is the
 * order PatternAdapter's labels rely on.
 */
public enum SmsSendStatus {
    PENDING("pending"),
    REJECTED("rejected"),
    ACTIVE("active"),
    UNKNOWN("unknown");

    public static final EnumEntries<SmsSendStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String key;

    SmsSendStatus(String key) {
        this.key = key;
    }
}
