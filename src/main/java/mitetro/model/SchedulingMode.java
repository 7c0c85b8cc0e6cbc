/*
 * Each code equals the constant's declaration position, so a stored number maps back through
 * ENTRIES by index; for example, 1 is SCHEDULED_ONLY.
 */
package mitetro.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Whether a thank-you SMS goes out at once, later, or both; code is the stored value. */
public enum SchedulingMode {
    INSTANT_ONLY(0),
    SCHEDULED_ONLY(1),
    INSTANT_AND_SCHEDULED(2);

    public static final EnumEntries<SchedulingMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int code;

    SchedulingMode(int code) {
        this.code = code;
    }
}
