/*
 * Each code equals the constant's position in ENTRIES and options, so options.get(p.code) gives p
 * back; for example, LAST_30_DAYS sits at 2. EVERY_TIME is the same instance as NEVER, so ==
 * between them holds and it stores 1.
 */
package mitetro.model;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * How often one number gets a thank-you SMS: once ever, every time, at most once in 30 days or in
 * a year. code is the stored value and the index of the option's label (never, every, month, year).
 */
public enum DuplicatePolicy {
    FOREVER(0),
    NEVER(1),
    LAST_30_DAYS(2),
    LAST_YEAR(3);

    /** NEVER under the name the settings' reader uses (every call gets a message). */
    public static final DuplicatePolicy EVERY_TIME = NEVER;

    /**
     * Declaration order; options reuses this very list.
     */
    public static final EnumEntries<DuplicatePolicy> ENTRIES = EnumEntriesKt.enumEntries(values());

    /** The policies in the order of their labels. */
    public static final List<DuplicatePolicy> options = ENTRIES;

    public final int code;

    DuplicatePolicy(int code) {
        this.code = code;
    }
}
