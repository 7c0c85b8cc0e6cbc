/*
 * Immutable scheduled message made of a pattern code, a delay value with a day flag, and a preview
 * text, compared by all four fields.
 */
package app.mitetro;

import kotlin.jvm.internal.Intrinsics;
import app.quavovio.MiteTroUtils;

public final class ScheduledMessage {
    public final String patternCode;
    public final int delayValue;
    public final boolean delayIsDay;
    public final String preview;

    /**
     * Parameter order differs from field order: delayValue comes first, then patternCode, preview
     * and delayIsDay, and ScheduledMessageUpdate passes them in this order.
     */
    public ScheduledMessage(int delayValue, String patternCode, String preview, boolean delayIsDay) {
        this.patternCode = patternCode;
        this.delayValue = delayValue;
        this.delayIsDay = delayIsDay;
        this.preview = preview;
    }

    public final boolean getDelayIsDay() {
        return delayIsDay;
    }

    public final int getDelayValue() {
        return delayValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledMessage)) {
            return false;
        }
        ScheduledMessage that = (ScheduledMessage) other;
        // equals tolerates null codes and previews through Intrinsics.areEqual, but hashCode
        // dereferences both, so both are expected to be non-null.
        if (!Intrinsics.areEqual(patternCode, that.patternCode)) {
            return false;
        }
        if (delayValue != that.delayValue) {
            return false;
        }
        if (delayIsDay != that.delayIsDay) {
            return false;
        }
        if (!Intrinsics.areEqual(preview, that.preview)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields enter the hash in the order equals checks them, with 31 passed to each helper
        // step and preview's hash added last, so equal messages hash equally.
        int result = this.patternCode.hashCode() * 31;
        int withFlag = MiteTroUtils.mixBoolean(
                androidx.datastore.preferences.protobuf.c_2.y(delayValue, result, 31), 31, delayIsDay);
        return preview.hashCode() + withFlag;
    }

    @Override
    public final String toString() {
        // Prints the name MiteTroScheduledMessage, not the class name.
        return "MiteTroScheduledMessage(patternCode=" + patternCode + ", delayValue=" + delayValue
                + ", delayIsDay=" + delayIsDay + ", preview=" + preview + ")";
    }
}
