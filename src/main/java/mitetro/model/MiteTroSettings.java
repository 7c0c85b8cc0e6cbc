/*
 * Holds one immutable snapshot of the settings: an access token and line number, three
 * per-direction switches, each with its own pattern code and attribute map, a scheduling mode with
 * a future pattern and attributes, a delay amount with a day flag, a duplicate policy, a SIM mode
 * and phonebook fields. A changed snapshot is made with copy, which takes a full set of new values
 * plus a bit mask that says which of them to ignore in favour of the current ones. equals and
 * hashCode cover the 22 constructor values. Five second fields repeat values under other names and
 * always agree with their partners.
 */
package mitetro.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MiteTroSettings {
    public final String accessToken;
    public final String lineNumber;
    /**
     * This is the only value that copy never replaces, so a copy always carries over the
     * permission state of the snapshot it was made from.
     */
    public final boolean permissionsDone;
    public final boolean incomingEnabled;
    public final boolean outgoingEnabled;
    public final boolean missedEnabled;
    public final String patternIncoming;
    public final String patternOutgoing;
    public final String patternMissed;
    public final Map<String, String> attrsIncoming;
    public final Map<String, String> attrsOutgoing;
    public final Map<String, String> attrsMissed;
    public final SchedulingMode sendTimingMode;
    public final String futurePattern;
    public final Map<String, String> futureAttrs;
    /**
     * Paired with delayIsDay below; both are also exposed through getters, and both take part in
     * equality and hashing like every other primary field.
     */
    public final int delayValue;
    public final boolean delayIsDay;
    public final DuplicatePolicy duplicatePolicy;
    public final SimMode simMode;
    public final boolean phonebookSaveEnabled;
    public final long phonebookId;
    public final String phonebookTitle;

    // The same values under the names the reducers read: the per-direction variables, and the
    // scheduled (future) pattern with its attributes.
    public final Map<String, String> incomingAttrs;
    public final Map<String, String> outgoingAttrs;
    public final Map<String, String> missedAttrs;
    public final String scheduledPatternCode;
    public final Map<String, String> scheduledPatterns;

    /**
     * No argument is checked here. However, equals and hashCode dereference accessToken,
     * lineNumber, the four attribute maps, sendTimingMode, duplicatePolicy, simMode and
     * phonebookTitle directly, so those must be non-null. The three per-direction patterns and
     * futurePattern may be null.
     */
    public MiteTroSettings(String accessToken,
                              String lineNumber,
                              boolean permissionsDone,
                              boolean incomingEnabled,
                              boolean outgoingEnabled,
                              boolean missedEnabled,
                              String patternIncoming,
                              String patternOutgoing,
                              String patternMissed,
                              Map<String, String> attrsIncoming,
                              Map<String, String> attrsOutgoing,
                              Map<String, String> attrsMissed,
                              SchedulingMode sendTimingMode,
                              String futurePattern,
                              Map<String, String> futureAttrs,
                              int delayValue,
                              boolean delayIsDay,
                              DuplicatePolicy duplicatePolicy,
                              SimMode simMode,
                              boolean phonebookSaveEnabled,
                              long phonebookId,
                              String phonebookTitle) {
        this.accessToken = accessToken;
        this.lineNumber = lineNumber;
        this.permissionsDone = permissionsDone;
        this.incomingEnabled = incomingEnabled;
        this.outgoingEnabled = outgoingEnabled;
        this.missedEnabled = missedEnabled;
        this.patternIncoming = patternIncoming;
        this.patternOutgoing = patternOutgoing;
        this.patternMissed = patternMissed;
        this.attrsIncoming = attrsIncoming;
        this.attrsOutgoing = attrsOutgoing;
        this.attrsMissed = attrsMissed;
        this.sendTimingMode = sendTimingMode;
        this.futurePattern = futurePattern;
        this.futureAttrs = futureAttrs;
        this.delayValue = delayValue;
        this.delayIsDay = delayIsDay;
        this.duplicatePolicy = duplicatePolicy;
        this.simMode = simMode;
        this.phonebookSaveEnabled = phonebookSaveEnabled;
        this.phonebookId = phonebookId;
        this.phonebookTitle = phonebookTitle;
        // The second fields share the same map objects, not copies, so any change made to a map
        // through one name can be seen through the other.
        this.incomingAttrs = attrsIncoming;
        this.outgoingAttrs = attrsOutgoing;
        this.missedAttrs = attrsMissed;
        this.scheduledPatternCode = futurePattern;
        this.scheduledPatterns = futureAttrs;
    }

    // Each set bit of mask keeps the current value of the matching field; permissionsDone is always kept.
    public static MiteTroSettings copy(MiteTroSettings settings,
                                          String accessToken, String lineNumber, boolean incomingEnabled, boolean outgoingEnabled, boolean missedEnabled, String patternIncoming, String patternOutgoing, String patternMissed,
                                          Map<String, String> attrsIncoming, Map<String, String> attrsOutgoing, Map<String, String> attrsMissed, SchedulingMode sendTimingMode, String futurePattern,
                                          Map<String, String> futureAttrs, int delayValue, boolean delayIsDay, DuplicatePolicy duplicatePolicy, SimMode simMode, boolean phonebookSaveEnabled, long phonebookId, String phonebookTitle,
                                          int mask) {
        // Worked example: mask = 2 | 64 = 66 keeps the current lineNumber and patternIncoming and
        // takes every other field, permissionsDone aside, from the arguments. With mask = 0, all
        // arguments are used. The bits double from 1 (accessToken) up to 2097152 (phonebookTitle),
        // and the value 4 is skipped because permissionsDone has no bit.
        return new MiteTroSettings(
                (mask & 1) == 0 ? accessToken : settings.accessToken,
                (mask & 2) == 0 ? lineNumber : settings.lineNumber,
                settings.permissionsDone,
                (mask & 8) != 0 ? settings.incomingEnabled : incomingEnabled,
                (mask & 16) != 0 ? settings.outgoingEnabled : outgoingEnabled,
                (mask & 32) != 0 ? settings.missedEnabled : missedEnabled,
                (mask & 64) != 0 ? settings.patternIncoming : patternIncoming,
                (mask & 128) != 0 ? settings.patternOutgoing : patternOutgoing,
                (mask & 256) != 0 ? settings.patternMissed : patternMissed,
                (mask & 512) != 0 ? settings.attrsIncoming : attrsIncoming,
                (mask & 1024) != 0 ? settings.attrsOutgoing : attrsOutgoing,
                (mask & 2048) != 0 ? settings.attrsMissed : attrsMissed,
                (mask & 4096) != 0 ? settings.sendTimingMode : sendTimingMode,
                (mask & 8192) != 0 ? settings.futurePattern : futurePattern,
                (mask & 16384) != 0 ? settings.futureAttrs : futureAttrs,
                (32768 & mask) != 0 ? settings.delayValue : delayValue,
                (65536 & mask) != 0 ? settings.delayIsDay : delayIsDay,
                (131072 & mask) != 0 ? settings.duplicatePolicy : duplicatePolicy,
                (262144 & mask) != 0 ? settings.simMode : simMode,
                (524288 & mask) != 0 ? settings.phonebookSaveEnabled : phonebookSaveEnabled,
                (1048576 & mask) != 0 ? settings.phonebookId : phonebookId,
                (mask & 2097152) != 0 ? settings.phonebookTitle : phonebookTitle);
    }

    /** copy under the name the Kotlin compiler gives it, which the decompiled callers use. */
    public static MiteTroSettings copy$default(MiteTroSettings settings,
                                          String accessToken, String lineNumber, boolean incomingEnabled, boolean outgoingEnabled, boolean missedEnabled, String patternIncoming, String patternOutgoing, String patternMissed,
                                          Map<String, String> attrsIncoming, Map<String, String> attrsOutgoing, Map<String, String> attrsMissed, SchedulingMode sendTimingMode, String futurePattern,
                                          Map<String, String> futureAttrs, int delayValue, boolean delayIsDay, DuplicatePolicy duplicatePolicy, SimMode simMode, boolean phonebookSaveEnabled, long phonebookId, String phonebookTitle,
                                          int mask) {
        // Passes every argument through unchanged, mask included, so both names give identical
        // results.
        return copy(settings, accessToken, lineNumber, incomingEnabled, outgoingEnabled, missedEnabled, patternIncoming, patternOutgoing, patternMissed,
                attrsIncoming, attrsOutgoing, attrsMissed, sendTimingMode, futurePattern, futureAttrs, delayValue, delayIsDay, duplicatePolicy, simMode,
                phonebookSaveEnabled, phonebookId, phonebookTitle, mask);
    }

    public final boolean getDelayIsDay() {
        return this.delayIsDay;
    }

    public final int getDelayValue() {
        return this.delayValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MiteTroSettings)) return false;
        MiteTroSettings other = (MiteTroSettings) obj;
        return Intrinsics.areEqual(this.accessToken, other.accessToken) &&
                Intrinsics.areEqual(this.lineNumber, other.lineNumber) &&
                this.permissionsDone == other.permissionsDone &&
                this.incomingEnabled == other.incomingEnabled &&
                this.outgoingEnabled == other.outgoingEnabled &&
                this.missedEnabled == other.missedEnabled &&
                Intrinsics.areEqual(this.patternIncoming, other.patternIncoming) &&
                Intrinsics.areEqual(this.patternOutgoing, other.patternOutgoing) &&
                Intrinsics.areEqual(this.patternMissed, other.patternMissed) &&
                this.attrsIncoming.equals(other.attrsIncoming) &&
                this.attrsOutgoing.equals(other.attrsOutgoing) &&
                this.attrsMissed.equals(other.attrsMissed) &&
                this.sendTimingMode == other.sendTimingMode &&
                Intrinsics.areEqual(this.futurePattern, other.futurePattern) &&
                this.futureAttrs.equals(other.futureAttrs) &&
                this.delayValue == other.delayValue &&
                this.delayIsDay == other.delayIsDay &&
                this.duplicatePolicy == other.duplicatePolicy &&
                this.simMode == other.simMode &&
                this.phonebookSaveEnabled == other.phonebookSaveEnabled &&
                this.phonebookId == other.phonebookId &&
                Intrinsics.areEqual(this.phonebookTitle, other.phonebookTitle);
    }

    @Override
    public int hashCode() {
        int result = this.accessToken.hashCode();
        result = (result * 31) + this.lineNumber.hashCode();
        result = (result * 31) + Boolean.hashCode(this.permissionsDone);
        result = (result * 31) + Boolean.hashCode(this.incomingEnabled);
        result = (result * 31) + Boolean.hashCode(this.outgoingEnabled);
        result = (result * 31) + Boolean.hashCode(this.missedEnabled);
        result = (result * 31) + (this.patternIncoming == null ? 0 : this.patternIncoming.hashCode());
        result = (result * 31) + (this.patternOutgoing == null ? 0 : this.patternOutgoing.hashCode());
        result = (result * 31) + (this.patternMissed == null ? 0 : this.patternMissed.hashCode());
        result = (result * 31) + this.attrsIncoming.hashCode();
        result = (result * 31) + this.attrsOutgoing.hashCode();
        result = (result * 31) + this.attrsMissed.hashCode();
        result = (result * 31) + this.sendTimingMode.hashCode();
        result = (result * 31) + (this.futurePattern == null ? 0 : this.futurePattern.hashCode());
        result = (result * 31) + this.futureAttrs.hashCode();
        // The int is added as it is; for example, a delayValue of 3 adds exactly 3 after the
        // running total is multiplied by 31.
        result = (result * 31) + this.delayValue;
        result = (result * 31) + Boolean.hashCode(this.delayIsDay);
        result = (result * 31) + this.duplicatePolicy.hashCode();
        result = (result * 31) + this.simMode.hashCode();
        result = (result * 31) + Boolean.hashCode(this.phonebookSaveEnabled);
        // Long.hashCode folds the high 32 bits into the low ones, so for example a phonebookId of
        // 5 contributes 5.
        result = (result * 31) + Long.hashCode(this.phonebookId);
        result = (result * 31) + this.phonebookTitle.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String accessToken = this.accessToken;
        String lineNumber = this.lineNumber;
        boolean permissionsDone = this.permissionsDone;
        boolean incomingEnabled = this.incomingEnabled;
        boolean outgoingEnabled = this.outgoingEnabled;
        boolean missedEnabled = this.missedEnabled;
        String patternIncoming = this.patternIncoming;
        String patternOutgoing = this.patternOutgoing;
        String patternMissed = this.patternMissed;
        Map<String, String> attrsIncoming = this.attrsIncoming;
        Map<String, String> attrsOutgoing = this.attrsOutgoing;
        Map<String, String> attrsMissed = this.attrsMissed;
        SchedulingMode schedulingMode = this.sendTimingMode;
        String futurePattern = this.futurePattern;
        Map<String, String> futureAttrs = this.futureAttrs;
        int delayValue = this.delayValue;
        boolean delayIsDay = this.delayIsDay;
        DuplicatePolicy duplicatePolicy = this.duplicatePolicy;
        SimMode simMode = this.simMode;
        boolean phonebookSaveEnabled = this.phonebookSaveEnabled;
        long phonebookId = this.phonebookId;
        String phonebookTitle = this.phonebookTitle;
        StringBuilder sb = new StringBuilder();
        sb.append("MiteTroSettings(accessToken=");
        sb.append(accessToken);
        sb.append(", lineNumber=");
        sb.append(lineNumber);
        sb.append(", permissionsDone=");
        sb.append(permissionsDone);
        sb.append(", incomingEnabled=");
        sb.append(incomingEnabled);
        sb.append(", outgoingEnabled=");
        sb.append(outgoingEnabled);
        sb.append(", missedEnabled=");
        sb.append(missedEnabled);
        sb.append(", patternIncoming=");
        sb.append(patternIncoming);
        sb.append(", patternOutgoing=");
        sb.append(patternOutgoing);
        sb.append(", patternMissed=");
        sb.append(patternMissed);
        sb.append(", attrsIncoming=");
        sb.append(attrsIncoming);
        sb.append(", attrsOutgoing=");
        sb.append(attrsOutgoing);
        sb.append(", attrsMissed=");
        sb.append(attrsMissed);
        sb.append(", sendTimingMode=");
        sb.append(schedulingMode);
        sb.append(", futurePattern=");
        sb.append(futurePattern);
        sb.append(", futureAttrs=");
        sb.append(futureAttrs);
        sb.append(", delayValue=");
        sb.append(delayValue);
        sb.append(", delayIsDay=");
        sb.append(delayIsDay);
        sb.append(", duplicatePolicy=");
        sb.append(duplicatePolicy);
        sb.append(", simMode=");
        sb.append(simMode);
        sb.append(", phonebookSaveEnabled=");
        sb.append(phonebookSaveEnabled);
        sb.append(", phonebookId=");
        sb.append(phonebookId);
        sb.append(", phonebookTitle=");
        sb.append(phonebookTitle);
        sb.append(")");
        return sb.toString();
    }
}
