/*
 * Tells RecyclerView's DiffUtil whether two list entries are the same item and whether their
 * contents changed, for three row types. areItemsTheSame picks an identity key for each type, and
 * areContentsTheSame falls back to full equals. DiffUtil can then keep matching rows in place and
 * rebind only those whose equals differs.
 */
package app.mitetro;

import androidx.recyclerview.widget.DiffUtil;

import mitetro.model.MiteTroSendLogEntry;
import mitetro.model.SmsPatternSummary;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 handles ScheduledMessage, 1 handles SmsPatternSummary, and any other value handles
 * MiteTroSendLogEntry. The shared instance uses kind 0.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public static final ItemDiffCallback instance = new ItemDiffCallback(0);
    public final int kind;

    public ItemDiffCallback(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ScheduledMessage) obj).equals((ScheduledMessage) obj2);
            case 1:
                return ((SmsPatternSummary) obj).equals((SmsPatternSummary) obj2);
            default:
                return ((MiteTroSendLogEntry) obj).equals((MiteTroSendLogEntry) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Both arguments are cast to the type for this kind, so a row of another type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                ScheduledMessage scheduledMessage = (ScheduledMessage) obj;
                ScheduledMessage otherScheduledMessage = (ScheduledMessage) obj2;
                // Scheduled messages are matched on the pattern code, delay value, delay unit flag
                // and preview taken together, and two null codes or previews count as equal.
                // Changing any of these makes DiffUtil treat the row as removed and re-added
                // rather than updated.
                return Intrinsics.areEqual(scheduledMessage.patternCode, otherScheduledMessage.patternCode) && scheduledMessage.delayValue == otherScheduledMessage.delayValue && scheduledMessage.delayIsDay == otherScheduledMessage.delayIsDay && Intrinsics.areEqual(scheduledMessage.preview, otherScheduledMessage.preview);
            }
            case 1: {
                SmsPatternSummary smsPatternSummary = (SmsPatternSummary) obj;
                SmsPatternSummary otherSmsPatternSummary = (SmsPatternSummary) obj2;
                return smsPatternSummary.code.equals(otherSmsPatternSummary.code);
            }
            default: {
                MiteTroSendLogEntry miteTroSendLogEntry = (MiteTroSendLogEntry) obj;
                MiteTroSendLogEntry otherMiteTroSendLogEntry = (MiteTroSendLogEntry) obj2;
                // Log entries match by entryId alone, so an edited entry keeps its position and
                // only its contents are rebound.
                return miteTroSendLogEntry.entryId == otherMiteTroSendLogEntry.entryId;
            }
        }
    }
}
