/*
 * Gives Room's entity insert adapter both halves of an insert for one of eight row shapes.
 * createQuery returns the INSERT text, and bind fills its placeholders from one entity. The same
 * final kind drives both switches, so an instance pairs a statement with the binder that matches
 * its column list. Kinds 0 and 1 bind the same way, as do kinds 4 and 5, and each pair differs
 * only in its conflict clause. The insert call prepares createQuery's text and then runs bind for
 * each entity, so bind positions must follow the column order of the matching string.
 */
package app.quavovio;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.soldebex.data.SoldeBexSettingsEntity;
import app.sms.data.SmsGroupEntity;
import app.sms.data.SmsGroupMemberEntity;
import kotlin.jvm.internal.Intrinsics;

// Insert adapter for several tables; kind selects the table and conflict policy.
public final class InsertAdapter extends EntityInsertAdapter {
    /**
     * 0 and 1 write call_thanks_settings (replace or ignore), 2 the send log, 3 the last send per
     * phone, and 4 and 5 customer_club_settings (replace or ignore). 6 writes sms_groups, and any
     * other value writes sms_group_members.
     */
    public final int kind;

    public InsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Positions are 1-based and follow the column list for the same kind in createQuery. Nullable
     * strings and the nullable schedule time go through bindNull when absent, all other values are
     * bound directly, and booleans are stored as 1 or 0.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object item) {
        switch (this.kind) {
            case 0:
                MiteTroSettingsEntity entity = (MiteTroSettingsEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                // Position 1 is the id; under INSERT OR REPLACE, an existing row with the same id
                // is deleted and this one takes its place.
                statement.bindLong(1, entity.settingsId);
                statement.bindText(2, entity.accessToken);
                statement.bindText(3, entity.lineNumber);
                // These four flags map in order to permissions_done and the three enabled columns,
                // each written as 1 for true and 0 for false.
                statement.bindLong(4, entity.permissionsDone ? 1L : 0L);
                statement.bindLong(5, entity.incomingEnabled ? 1L : 0L);
                statement.bindLong(6, entity.outgoingEnabled ? 1L : 0L);
                statement.bindLong(7, entity.missedEnabled ? 1L : 0L);
                String patternIncoming = entity.patternIncoming;
                // A null pattern is bound as SQL NULL, because bindText is only called with a
                // non-null string; the same check repeats for the next two patterns.
                if (patternIncoming == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, patternIncoming);
                }
                String patternOutgoing = entity.patternOutgoing;
                if (patternOutgoing == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, patternOutgoing);
                }
                String patternMissed = entity.patternMissed;
                if (patternMissed == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, patternMissed);
                }
                // The three attribute JSON strings are bound with bindText directly, with no null
                // branch like the one the patterns have.
                statement.bindText(11, entity.attrsIncomingJson);
                statement.bindText(12, entity.attrsOutgoingJson);
                statement.bindText(13, entity.attrsMissedJson);
                // sendTimingMode is stored as its numeric code; nothing here reads or checks its
                // meaning.
                statement.bindLong(14, entity.sendTimingMode);
                String futurePattern = entity.futurePattern;
                if (futurePattern == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, futurePattern);
                }
                statement.bindText(16, entity.futureAttrsJson);
                statement.bindLong(17, entity.delayValue);
                // delay_is_day gets 1 or 0, next to the plain number in delay_value.
                statement.bindLong(18, entity.delayIsDay ? 1L : 0L);
                statement.bindLong(19, entity.duplicatePolicy);
                statement.bindLong(20, entity.simMode);
                statement.bindLong(21, entity.phonebookSaveEnabled ? 1L : 0L);
                statement.bindLong(22, entity.phonebookId);
                statement.bindText(23, entity.phonebookTitle);
                return;
            case 1:
                // Same bindings as kind 0, and only the INSERT OR IGNORE text differs, so a column
                // change must be made in both blocks and in both query strings.
                MiteTroSettingsEntity entity2 = (MiteTroSettingsEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity2, "entity");
                statement.bindLong(1, entity2.settingsId);
                statement.bindText(2, entity2.accessToken);
                statement.bindText(3, entity2.lineNumber);
                statement.bindLong(4, entity2.permissionsDone ? 1L : 0L);
                statement.bindLong(5, entity2.incomingEnabled ? 1L : 0L);
                statement.bindLong(6, entity2.outgoingEnabled ? 1L : 0L);
                statement.bindLong(7, entity2.missedEnabled ? 1L : 0L);
                String patternIncoming2 = entity2.patternIncoming;
                if (patternIncoming2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, patternIncoming2);
                }
                String patternOutgoing2 = entity2.patternOutgoing;
                if (patternOutgoing2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, patternOutgoing2);
                }
                String patternMissed2 = entity2.patternMissed;
                if (patternMissed2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, patternMissed2);
                }
                statement.bindText(11, entity2.attrsIncomingJson);
                statement.bindText(12, entity2.attrsOutgoingJson);
                statement.bindText(13, entity2.attrsMissedJson);
                statement.bindLong(14, entity2.sendTimingMode);
                String futurePattern2 = entity2.futurePattern;
                if (futurePattern2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, futurePattern2);
                }
                statement.bindText(16, entity2.futureAttrsJson);
                statement.bindLong(17, entity2.delayValue);
                statement.bindLong(18, entity2.delayIsDay ? 1L : 0L);
                statement.bindLong(19, entity2.duplicatePolicy);
                statement.bindLong(20, entity2.simMode);
                statement.bindLong(21, entity2.phonebookSaveEnabled ? 1L : 0L);
                statement.bindLong(22, entity2.phonebookId);
                statement.bindText(23, entity2.phonebookTitle);
                return;
            case 2:
                MiteTroSendLogEntity entity3 = (MiteTroSendLogEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity3, "entity");
                // An entryId of 0 is turned into NULL by nullif in the matching query, so a new
                // log entry can be built and bound with id 0.
                statement.bindLong(1, entity3.entryId);
                statement.bindLong(2, entity3.createdAtMillis);
                statement.bindText(3, entity3.phone);
                statement.bindLong(4, entity3.direction);
                statement.bindLong(5, entity3.instant ? 1L : 0L);
                // A null scheduleAtMillis becomes SQL NULL in schedule_at; otherwise its value is
                // unboxed and bound as a long.
                Long scheduleAtMillis = entity3.scheduleAtMillis;
                if (scheduleAtMillis == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, scheduleAtMillis.longValue());
                }
                statement.bindText(7, entity3.patternCode);
                statement.bindLong(8, entity3.success ? 1L : 0L);
                statement.bindText(9, entity3.message);
                return;
            case 3:
                MiteTroLastSendEntity entity4 = (MiteTroLastSendEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity4, "entity");
                // Only two columns, phone then last_sent_at; under INSERT OR REPLACE, a later send
                // to a phone that conflicts on a key replaces the earlier row.
                statement.bindText(1, entity4.phone);
                statement.bindLong(2, entity4.lastSentAtMillis);
                return;
            case 4:
                SoldeBexSettingsEntity entity5 = (SoldeBexSettingsEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity5, "entity");
                // Kinds 4 and 5 write the seven customer_club_settings columns in createQuery's
                // order, and only patternCode and patternPreview may be bound as NULL.
                statement.bindLong(1, entity5.id);
                statement.bindLong(2, entity5.phonebookId);
                statement.bindText(3, entity5.phonebookTitle);
                String patternCode = entity5.patternCode;
                if (patternCode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, patternCode);
                }
                String patternPreview = entity5.patternPreview;
                if (patternPreview == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, patternPreview);
                }
                statement.bindText(6, entity5.patternAttributeKeys);
                statement.bindText(7, entity5.lineNumber);
                return;
            case 5:
                // Identical to kind 4; the two differ only in the conflict clause that createQuery
                // chooses.
                SoldeBexSettingsEntity entity6 = (SoldeBexSettingsEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity6, "entity");
                statement.bindLong(1, entity6.id);
                statement.bindLong(2, entity6.phonebookId);
                statement.bindText(3, entity6.phonebookTitle);
                String patternCode2 = entity6.patternCode;
                if (patternCode2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, patternCode2);
                }
                String patternPreview2 = entity6.patternPreview;
                if (patternPreview2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, patternPreview2);
                }
                statement.bindText(6, entity6.patternAttributeKeys);
                statement.bindText(7, entity6.lineNumber);
                return;
            case 6:
                SmsGroupEntity entity7 = (SmsGroupEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity7, "entity");
                // The group id goes first so that nullif in the query can map an id of 0 to NULL.
                statement.bindLong(1, entity7.id);
                statement.bindText(2, entity7.title);
                statement.bindLong(3, entity7.createdAtMillis);
                statement.bindLong(4, entity7.updatedAtMillis);
                return;
            default:
                // Any kind above 6, and any negative kind, lands here and casts item to
                // SmsGroupMemberEntity; an item of another type throws ClassCastException.
                SmsGroupMemberEntity entity8 = (SmsGroupMemberEntity) item;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity8, "entity");
                statement.bindLong(1, entity8.id);
                statement.bindLong(2, entity8.groupId);
                statement.bindText(3, entity8.name);
                statement.bindText(4, entity8.mobile);
                return;
        }
    }

    /**
     * Returns the SQL for this kind, and the order of each column list is the contract that bind's
     * positions rely on.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // With OR REPLACE, a row that conflicts on a unique key is removed before the new
                // one is written.
                return "INSERT OR REPLACE INTO `call_thanks_settings` (`id`,`access_token`,`line_number`,`permissions_done`,`incoming_enabled`,`outgoing_enabled`,`missed_enabled`,`pattern_incoming`,`pattern_outgoing`,`pattern_missed`,`attrs_incoming`,`attrs_outgoing`,`attrs_missed`,`send_timing_mode`,`future_pattern`,`future_attrs`,`delay_value`,`delay_is_day`,`duplicate_policy`,`sim_mode`,`phonebook_save`,`phonebook_id`,`phonebook_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // With OR IGNORE, a key conflict keeps the existing row and skips this one without
                // raising an error.
                return "INSERT OR IGNORE INTO `call_thanks_settings` (`id`,`access_token`,`line_number`,`permissions_done`,`incoming_enabled`,`outgoing_enabled`,`missed_enabled`,`pattern_incoming`,`pattern_outgoing`,`pattern_missed`,`attrs_incoming`,`attrs_outgoing`,`attrs_missed`,`send_timing_mode`,`future_pattern`,`future_attrs`,`delay_value`,`delay_is_day`,`duplicate_policy`,`sim_mode`,`phonebook_save`,`phonebook_id`,`phonebook_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // OR ABORT fails the statement on a conflict; nullif(?, 0) writes NULL in place of
                // an id of 0, so id 0 is never stored as a literal 0 while id 42 stays 42.
                return "INSERT OR ABORT INTO `call_thanks_send_log` (`id`,`created_at`,`phone`,`direction`,`instant`,`schedule_at`,`pattern_code`,`success`,`message`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `call_thanks_last_send` (`phone`,`last_sent_at`) VALUES (?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `customer_club_settings` (`id`,`phonebook_id`,`phonebook_title`,`pattern_code`,`pattern_preview`,`pattern_attribute_keys`,`line_number`) VALUES (?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR IGNORE INTO `customer_club_settings` (`id`,`phonebook_id`,`phonebook_title`,`pattern_code`,`pattern_preview`,`pattern_attribute_keys`,`line_number`) VALUES (?,?,?,?,?,?,?)";
            case 6:
                // Same nullif pattern for the group id, and the same nullif pattern is used for
                // the member id in the default case.
                return "INSERT OR ABORT INTO `sms_groups` (`id`,`title`,`createdAtMillis`,`updatedAtMillis`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR ABORT INTO `sms_group_members` (`id`,`groupId`,`name`,`mobile`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
