/*
 * Returns a copy of MiteTroSettings with one boolean replaced, the flag being chosen by classId.
 * Ids 0, 1 and 2 pass value as the third, fifth and fourth flag arguments of copy. Any other id
 * passes it as the boolean that follows the two null arguments near the end.
 */
package app.mitetro;

import mitetro.model.MiteTroSettings;
import functions.Callback;

/**
 * Copies the settings with one boolean flag, chosen by {@code classId}, set to {@code value}.
 */
public final class UiStateFlagUpdate implements Callback {
    public final int classId;
    public final boolean value;

    public UiStateFlagUpdate(int classId, boolean value) {
        this.classId = classId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object it) {
        int classId = this.classId;
        MiteTroSettings settings = (MiteTroSettings) it;
        // Each mask is 0x3FFFFF with one bit cleared (worth 8, 32, 16 and 524288), so each case
        // takes exactly one field from the arguments.
        switch (classId) {
            case 0:
                return MiteTroSettings.copy(settings, null, null, value, false, false, null, null, null, null, null,
                        null, null, null, null, 0, false, null, null, false, 0L, null, 4194295);
            case 1:
                return MiteTroSettings.copy(settings, null, null, false, false, value, null, null, null, null, null,
                        null, null, null, null, 0, false, null, null, false, 0L, null, 4194271);
            case 2:
                return MiteTroSettings.copy(settings, null, null, false, value, false, null, null, null, null, null,
                        null, null, null, null, 0, false, null, null, false, 0L, null, 4194287);
            default:
                return MiteTroSettings.copy(settings, null, null, false, false, false, null, null, null, null, null,
                        null, null, null, null, 0, false, null, null, value, 0L, null, 3670015);
        }
    }
}
