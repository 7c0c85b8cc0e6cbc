/*
 * Holds one saved row of call-thanks settings as an immutable value: on/off switches, message
 * patterns and JSON attribute strings for incoming, outgoing and missed calls, plus timing, delay,
 * duplicate, SIM and phonebook options. The no-argument constructor supplies the defaults by
 * delegating to the full constructor. equals, hashCode and toString each cover all 23 fields in
 * declaration order, so instances with equal fields compare equal and hash equal. hashCode folds
 * the fields with a factor of 31 through MiteTroUtils.mixHashBoolean and mixHashLong and through
 * c_2 helpers.
 */
package app.quavovio;

import androidx.datastore.preferences.protobuf.c_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saved call-thanks settings.
 */
public final class MiteTroSettingsEntity {

    /** Row id; 1 by default. */
    public final int settingsId;

    /** Access token; empty by default. */
    public final String accessToken;

    /** The line phone number. */
    public final String lineNumber;

    /** Whether the required permissions were granted. */
    public final boolean permissionsDone;

    /** true = thanks will be sent for incoming calls. */
    public final boolean incomingEnabled;

    /** true = thanks will be sent for outgoing calls. */
    public final boolean outgoingEnabled;

    /** true = thanks will be sent for missed calls. */
    public final boolean missedEnabled;

    /** Message pattern for incoming calls; may be null. */
    public final String patternIncoming;

    /** Message pattern for outgoing calls. */
    public final String patternOutgoing;

    /** Message pattern for missed calls. */
    public final String patternMissed;

    /** Attributes for incoming calls, stored as JSON; "{}" by default. */
    public final String attrsIncomingJson;

    /**
     * Attributes for outgoing calls, stored as JSON; "{}" by default.
     */
    public final String attrsOutgoingJson;
    /**
     * Attributes for missed calls, stored as JSON; "{}" by default.
     */
    public final String attrsMissedJson;

    /** Send timing mode. */
    public final int sendTimingMode;

    /** Message pattern for the future message. */
    public final String futurePattern;

    /** Attributes for the future message, as JSON. */
    public final String futureAttrsJson;

    /** Delay amount, paired with delayIsDay to get the actual delay. */
    public final int delayValue;

    /** true = delayValue is measured in days. */
    public final boolean delayIsDay;

    /** How duplicate sends are handled. */
    public final int duplicatePolicy;

    /** Which SIM to use. */
    public final int simMode;

    /** true = save the caller's number to the phonebook. */
    public final boolean phonebookSaveEnabled;

    /** Phonebook id. */
    public final long phonebookId;

    /** Phonebook title. */
    public final String phonebookTitle;

    /**
     * Stores each argument as given, without checks, so any nulls or out-of-range codes passed
     * here stay in the row.
     */
    public MiteTroSettingsEntity(int settingsId, String accessToken, String lineNumber, boolean permissionsDone, boolean incomingEnabled, boolean outgoingEnabled, boolean missedEnabled, String patternIncoming, String patternOutgoing, String patternMissed, String attrsIncomingJson, String attrsOutgoingJson, String attrsMissedJson, int sendTimingMode, String futurePattern, String futureAttrsJson, int delayValue, boolean delayIsDay, int duplicatePolicy, int simMode, boolean phonebookSaveEnabled, long phonebookId, String phonebookTitle) {
        this.settingsId = settingsId;
        this.accessToken = accessToken;
        this.lineNumber = lineNumber;
        this.permissionsDone = permissionsDone;
        this.incomingEnabled = incomingEnabled;
        this.outgoingEnabled = outgoingEnabled;
        this.missedEnabled = missedEnabled;
        this.patternIncoming = patternIncoming;
        this.patternOutgoing = patternOutgoing;
        this.patternMissed = patternMissed;
        this.attrsIncomingJson = attrsIncomingJson;
        this.attrsOutgoingJson = attrsOutgoingJson;
        this.attrsMissedJson = attrsMissedJson;
        this.sendTimingMode = sendTimingMode;
        this.futurePattern = futurePattern;
        this.futureAttrsJson = futureAttrsJson;
        this.delayValue = delayValue;
        this.delayIsDay = delayIsDay;
        this.duplicatePolicy = duplicatePolicy;
        this.simMode = simMode;
        this.phonebookSaveEnabled = phonebookSaveEnabled;
        this.phonebookId = phonebookId;
        this.phonebookTitle = phonebookTitle;
    }

    /**
     * Defaults: id 1, every switch false, the three call patterns and futurePattern null, every
     * attribute JSON "{}", sendTimingMode 0, delayValue 1 with delayIsDay false, duplicatePolicy
     * 1, simMode 0, phonebookId 0 and an empty phonebookTitle.
     */
    public MiteTroSettingsEntity() {
        this(1, "", "", false, false, false, false, null, null, null, "{}", "{}", "{}", 0, null, "{}", 1, false, 1, 0, false, 0L, "");
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference; the
     * class is final, so the instanceof test cannot admit a subclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiteTroSettingsEntity)) {
            return false;
        }
        MiteTroSettingsEntity other = (MiteTroSettingsEntity) obj;
        if (this.settingsId != other.settingsId) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, which matters for the nullable pattern
        // fields.
        if (!Intrinsics.areEqual(this.accessToken, other.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineNumber, other.lineNumber)) {
            return false;
        }
        if (this.permissionsDone != other.permissionsDone) {
            return false;
        }
        if (this.incomingEnabled != other.incomingEnabled) {
            return false;
        }
        if (this.outgoingEnabled != other.outgoingEnabled) {
            return false;
        }
        if (this.missedEnabled != other.missedEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.patternIncoming, other.patternIncoming)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.patternOutgoing, other.patternOutgoing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.patternMissed, other.patternMissed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attrsIncomingJson, other.attrsIncomingJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attrsOutgoingJson, other.attrsOutgoingJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attrsMissedJson, other.attrsMissedJson)) {
            return false;
        }
        if (this.sendTimingMode != other.sendTimingMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.futurePattern, other.futurePattern)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.futureAttrsJson, other.futureAttrsJson)) {
            return false;
        }
        if (this.delayValue != other.delayValue) {
            return false;
        }
        if (this.delayIsDay != other.delayIsDay) {
            return false;
        }
        if (this.duplicatePolicy != other.duplicatePolicy) {
            return false;
        }
        if (this.simMode != other.simMode) {
            return false;
        }
        if (this.phonebookSaveEnabled != other.phonebookSaveEnabled) {
            return false;
        }
        if (this.phonebookId != other.phonebookId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phonebookTitle, other.phonebookTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the default id 1 starts the fold at 31.
        int hashCode = Integer.hashCode(this.settingsId) * 31;
        // accessToken and lineNumber are folded first, then the four switches; mixHashBoolean adds
        // Boolean.hashCode (1231 for true, 1237 for false) and multiplies, so with a running hash
        // of 0, true gives (1231 + 0) * 31 = 38161 and false gives 38347.
        int a = MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(c_2.f(this.lineNumber, c_2.f(this.accessToken, hashCode, 31), 31), 31, this.permissionsDone), 31, this.incomingEnabled), 31, this.outgoingEnabled), 31, this.missedEnabled);
        String list = this.patternIncoming;
        // i stays 0 when patternMissed is null, so a null pattern adds nothing before the next
        // multiply, like the inline null checks on the lines around it.
        int i = 0;
        int hashCode2 = (a + (list == null ? 0 : list.hashCode())) * 31;
        String list2 = this.patternOutgoing;
        int hashCode3 = (hashCode2 + (list2 == null ? 0 : list2.hashCode())) * 31;
        String list3 = this.patternMissed;
        if (list3 != null) {
            i = list3.hashCode();
        }
        // The three attribute JSON strings fold in incoming, outgoing, missed order, matching the
        // order that equals compares them.
        int f = c_2.f(this.attrsMissedJson, c_2.f(this.attrsOutgoingJson, c_2.f(this.attrsIncomingJson, (hashCode3 + i) * 31, 31), 31), 31);
        int y = c_2.y(this.sendTimingMode, f, 31);
        String list4 = this.futurePattern;
        // A null futurePattern adds 0 before futureAttrsJson is folded in.
        int f2 = c_2.f(this.futureAttrsJson, ((y + (list4 != null ? list4.hashCode() : 0)) * 31), 31);
        // delayValue and delayIsDay enter one after the other, so a delay of 1 measured in days
        // hashes differently from a delay of 1 in the other unit.
        int a2 = MiteTroUtils.mixHashBoolean(c_2.y(this.delayValue, f2, 31), 31, this.delayIsDay);
        int y2 = c_2.y(this.duplicatePolicy, a2, 31);
        int a3 = MiteTroUtils.mixHashBoolean(c_2.y(this.simMode, y2, 31), 31, this.phonebookSaveEnabled);
        // mixHashLong applies Long.hashCode, which XORs the upper and lower 32 bits; the default
        // phonebookId of 0 therefore adds 0 before the multiply by 31.
        int mixHashLong = MiteTroUtils.mixHashLong(this.phonebookId, a3, 31);
        // The last field is added without a trailing multiply by 31, so phonebookTitle's hash sits
        // in the lowest-order position of the result.
        return this.phonebookTitle.hashCode() + mixHashLong;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order under its own name, except settingsId, which is
        // labelled id; accessToken appears in full in the text.
        StringBuilder sb = new StringBuilder("MiteTroSettingsEntity(id=");
        sb.append(this.settingsId);
        sb.append(", accessToken=");
        sb.append(this.accessToken);
        sb.append(", lineNumber=");
        sb.append(this.lineNumber);
        sb.append(", permissionsDone=");
        sb.append(this.permissionsDone);
        sb.append(", incomingEnabled=");
        sb.append(this.incomingEnabled);
        sb.append(", outgoingEnabled=");
        sb.append(this.outgoingEnabled);
        sb.append(", missedEnabled=");
        sb.append(this.missedEnabled);
        sb.append(", patternIncoming=");
        // StringBuilder.append writes the text "null" for a null pattern, so a missing pattern
        // prints as null rather than being left out.
        sb.append(this.patternIncoming);
        sb.append(", patternOutgoing=");
        sb.append(this.patternOutgoing);
        sb.append(", patternMissed=");
        sb.append(this.patternMissed);
        sb.append(", attrsIncomingJson=");
        sb.append(this.attrsIncomingJson);
        sb.append(", attrsOutgoingJson=");
        sb.append(this.attrsOutgoingJson);
        sb.append(", attrsMissedJson=");
        sb.append(this.attrsMissedJson);
        sb.append(", sendTimingMode=");
        sb.append(this.sendTimingMode);
        sb.append(", futurePattern=");
        sb.append(this.futurePattern);
        sb.append(", futureAttrsJson=");
        sb.append(this.futureAttrsJson);
        sb.append(", delayValue=");
        sb.append(this.delayValue);
        sb.append(", delayIsDay=");
        sb.append(this.delayIsDay);
        sb.append(", duplicatePolicy=");
        sb.append(this.duplicatePolicy);
        sb.append(", simMode=");
        sb.append(this.simMode);
        sb.append(", phonebookSaveEnabled=");
        sb.append(this.phonebookSaveEnabled);
        sb.append(", phonebookId=");
        sb.append(this.phonebookId);
        sb.append(", phonebookTitle=");
        sb.append(this.phonebookTitle);
        sb.append(")");
        return sb.toString();
    }
}
