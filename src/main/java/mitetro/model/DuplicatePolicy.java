package mitetro.model;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * How often one number may get a thank-you: once ever, every time, or once per 30 or 365 days.
 * The order matches the labels of the duplicate-policy sheet; code is the stored value.
 */
public enum DuplicatePolicy {
    FOREVER(0),
    EVERY_TIME(1),
    LAST_30_DAYS(2),
    LAST_YEAR(3);

    public static final EnumEntries<DuplicatePolicy> ENTRIES = EnumEntriesKt.enumEntries(values());

    /** The policies in sheet order, parallel to the label list. */
    public static final List<DuplicatePolicy> options = ENTRIES;

    public final int code;

    DuplicatePolicy(int code) {
        this.code = code;
    }
}
