package mitetro.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Which SIM's calls are answered with a thank-you. code is the stored sim_mode value.
 */
public enum SimMode {
    BOTH_SIMS(0),
    SIM_1_ONLY(1),
    SIM_2_ONLY(2);

    public static final EnumEntries<SimMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int code;

    SimMode(int code) {
        this.code = code;
    }
}
