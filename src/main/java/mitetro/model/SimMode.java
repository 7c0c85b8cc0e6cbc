/*
 * Each code equals the constant's declaration position; for example, SIM_2_ONLY is 2. BOTH_SIMS is
 * the same instance as ALL, so both store 0.
 */
package mitetro.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Calls on which SIM lead to a send; code is the stored value. */
public enum SimMode {
    ALL(0),
    SIM_1_ONLY(1),
    SIM_2_ONLY(2);

    /** ALL under the name the main screen and the settings' reader use. */
    public static final SimMode BOTH_SIMS = ALL;

    public static final EnumEntries<SimMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int code;

    SimMode(int code) {
        this.code = code;
    }
}
