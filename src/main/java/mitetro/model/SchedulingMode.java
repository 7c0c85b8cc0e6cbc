package mitetro.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * When the thank-you goes out after a call: right away, only as scheduled follow-ups, or both.
 * code is the stored send_timing_mode value.
 */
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
