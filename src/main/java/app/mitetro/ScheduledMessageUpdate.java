/*
 * Produces new MiteTroSettings with one scheduled message written into the schedule list.
 * ClosableUtils.buildSchedule rebuilds the list from the settings, and the new message is placed
 * in it. withScheduledMessages stores the list back into the pattern map. The last message of the
 * list then supplies the settings' single pattern code, delay value and day flag.
 */
package app.mitetro;

import mitetro.model.MiteTroSettings;
import collections.ArrayUtils;
import collections.CollectionUtil;
import collections.CollectionUtils;
import functions.Callback;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import app.schedule.ClosableUtils;
import text.StringUtils;
import app.util.AppUtils;

/**
 * Replaces the scheduled message at {@code index}, or appends it when the index is out of range.
 */
public final class ScheduledMessageUpdate implements Callback {
    public final String patternCode;
    public final int delayValue;
    public final boolean delayIsDay;
    public final String preview;
    public final int index;

    public ScheduledMessageUpdate(String patternCode, int delayValue, boolean delayIsDay, String preview, int index) {
        this.patternCode = patternCode;
        this.delayValue = delayValue;
        this.delayIsDay = delayIsDay;
        this.preview = preview;
        this.index = index;
    }

    @Override
    public final Object invoke(Object it) {
        MiteTroSettings settings = (MiteTroSettings) it;
        String currentCode = settings.scheduledPatternCode;
        Map patterns = settings.scheduledPatterns;
        List messages = ClosableUtils.buildSchedule(currentCode, patterns, settings.delayValue,
                settings.delayIsDay);
        int delayValue = this.delayValue;
        int defaultDelay = 1;
        // The delay is clamped to the range 1 to 24, so 0 becomes 1 and 30 becomes 24, whatever
        // the day flag says.
        int delay = AppUtils.coerceIn(delayValue, 1, 24);
        // The preview is stored without surrounding whitespace.
        String trimmedPreview = StringUtils.trim(preview).toString();
        String patternCode = this.patternCode;
        boolean delayIsDay = this.delayIsDay;
        ScheduledMessage message = new ScheduledMessage(delay, patternCode, trimmedPreview, delayIsDay);
        int index = this.index;
        String noCode = null;
        boolean defaultIsDay = false;
        List updated;
        // Example: with two messages, index 1 replaces the second one, while index 2 or -1 appends
        // a third.
        if (index >= 0 && index < messages.size()) {
            int capacity = CollectionUtils.collectionSize(messages, 10);
            updated = new ArrayList<>(capacity);
            Iterator iterator = messages.iterator();
            int position = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextPosition = position + 1;
                // position only turns negative after int overflow, which the index-overflow helper
                // reports.
                if (position < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                ScheduledMessage existing = (ScheduledMessage) next;
                if (position == index) {
                    existing = message;
                }
                updated.add(existing);
                position = nextPosition;
            }
        } else {
            updated = CollectionUtil.plus(messages, message);
        }
        // The last message decides the settings' top-level code, delay and day flag; the fallbacks
        // null, 1 and false apply only to an empty list.
        ScheduledMessage lastForCode = (ScheduledMessage) CollectionUtil.lastOrNull(updated);
        String lastCode = lastForCode != null ? lastForCode.patternCode : noCode;
        Map updatedPatterns = ClosableUtils.withScheduledMessages(patterns, updated);
        ScheduledMessage lastForDelay = (ScheduledMessage) CollectionUtil.lastOrNull(updated);
        int lastDelay = lastForDelay != null ? lastForDelay.delayValue : defaultDelay;
        ScheduledMessage lastForUnit = (ScheduledMessage) CollectionUtil.lastOrNull(updated);
        // 4071423 is 0x3FFFFF with bits 13 to 16 cleared (122880). These are the bits of the four
        // computed fields, futurePattern to delayIsDay, in constructor order (bit 2 is permissionsDone's).
        return MiteTroSettings.copy(settings, null, null, false, false, false, null, null, null, null, null, null,
                null, lastCode, updatedPatterns, lastDelay,
                lastForUnit != null ? lastForUnit.delayIsDay : defaultIsDay, null, null, false, 0L, null, 4071423);
    }
}
