/*
 * Defines the SMS database schema for a Room open delegate. It creates and drops the six app
 * tables, enables foreign keys and invalidation tracking on each open, and removes leftover FTS
 * sync triggers. It also checks that the tables on disk match the expected columns, foreign keys
 * and indices. createAllTables and onValidateSchema describe the same schema twice, once as DDL
 * and once as TableSchema objects, so a change to one must be mirrored in the other or validation
 * reports a mismatch.
 */
package app.reset;

import com.taldetor.sms.data.local.TaldetorLocalDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.util2.ViewHelper;

import collections.ArrayUtils;
import builders.ItemBuffer;
import dbopen.OpenDelegate;
import fileutil.FileSystemUtils;
import lists.ListBuilder;
import sqlconn.Connection;
import sqlconn.Statement;
import tableinfo.ColumnSpec;
import tableinfo.ForeignKeySpec;
import tableinfo.IndexSpec;
import tableinfo.TableSchema;
import text.NumberParseKt;
import validation.ValidationResult;

public final class SmsDatabaseOpenDelegate extends OpenDelegate {
    /**
     * Database whose invalidation tracker is set up in onOpen.
     */
    public final TaldetorLocalDatabase_Impl database;

    public SmsDatabaseOpenDelegate(TaldetorLocalDatabase_Impl database) {
        // Passes version 1 and two hash strings. The first is the same literal createAllTables
        // writes into room_master_table, so the two must change together.
        super(1, "7cc531a7461dca498384ded35a6a15fb", "41e47137584d8074a1104810312338f6");
        this.database = database;
    }

    /**
     * Every statement uses IF NOT EXISTS, so tables already present are left as they are and only
     * missing ones are added. Existing tables are never altered to match.
     */
    @Override
    public final void createAllTables(Connection db) {
        ViewHelper.runStatement(db, "CREATE TABLE IF NOT EXISTS `sms_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `updatedAtMillis` INTEGER NOT NULL)");
        ViewHelper.runStatement(db, "CREATE TABLE IF NOT EXISTS `sms_group_members` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `name` TEXT NOT NULL, `mobile` TEXT NOT NULL, FOREIGN KEY(`groupId`) REFERENCES `sms_groups`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ViewHelper.runStatement(db, "CREATE INDEX IF NOT EXISTS `index_sms_group_members_groupId` ON `sms_group_members` (`groupId`)");
        // A mobile number can appear once per group: inserting the same groupId and mobile twice
        // fails, while the same mobile in two groups is allowed.
        ViewHelper.runStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_group_members_groupId_mobile` ON `sms_group_members` (`groupId`, `mobile`)");
        // Unlike the group and log tables, id here is a primary key without AUTOINCREMENT.
        ViewHelper.runStatement(db, "CREATE TABLE IF NOT EXISTS `call_thanks_settings` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `line_number` TEXT NOT NULL, `permissions_done` INTEGER NOT NULL, `incoming_enabled` INTEGER NOT NULL, `outgoing_enabled` INTEGER NOT NULL, `missed_enabled` INTEGER NOT NULL, `pattern_incoming` TEXT, `pattern_outgoing` TEXT, `pattern_missed` TEXT, `attrs_incoming` TEXT NOT NULL, `attrs_outgoing` TEXT NOT NULL, `attrs_missed` TEXT NOT NULL, `send_timing_mode` INTEGER NOT NULL, `future_pattern` TEXT, `future_attrs` TEXT NOT NULL, `delay_value` INTEGER NOT NULL, `delay_is_day` INTEGER NOT NULL, `duplicate_policy` INTEGER NOT NULL, `sim_mode` INTEGER NOT NULL, `phonebook_save` INTEGER NOT NULL, `phonebook_id` INTEGER NOT NULL, `phonebook_title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ViewHelper.runStatement(db, "CREATE TABLE IF NOT EXISTS `call_thanks_send_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `phone` TEXT NOT NULL, `direction` INTEGER NOT NULL, `instant` INTEGER NOT NULL, `schedule_at` INTEGER, `pattern_code` TEXT NOT NULL, `success` INTEGER NOT NULL, `message` TEXT NOT NULL)");
        // Keyed by phone, so the table holds at most one row per number.
        ViewHelper.runStatement(db, "CREATE TABLE IF NOT EXISTS `call_thanks_last_send` (`phone` TEXT NOT NULL, `last_sent_at` INTEGER NOT NULL, PRIMARY KEY(`phone`))");
        ViewHelper.runStatement(db, "CREATE TABLE IF NOT EXISTS `customer_club_settings` (`id` INTEGER NOT NULL, `phonebook_id` INTEGER NOT NULL, `phonebook_title` TEXT NOT NULL, `pattern_code` TEXT, `pattern_preview` TEXT, `pattern_attribute_keys` TEXT NOT NULL, `line_number` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table for the schema identity; dropAllTables does not drop it.
        ViewHelper.runStatement(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row and overwrites the hash when
        // tables are recreated.
        ViewHelper.runStatement(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7cc531a7461dca498384ded35a6a15fb')");
    }

    /**
     * Drops the six app tables but leaves room_master_table in place.
     */
    @Override
    public final void dropAllTables(Connection db) {
        ViewHelper.runStatement(db, "DROP TABLE IF EXISTS `sms_groups`");
        ViewHelper.runStatement(db, "DROP TABLE IF EXISTS `sms_group_members`");
        ViewHelper.runStatement(db, "DROP TABLE IF EXISTS `call_thanks_settings`");
        ViewHelper.runStatement(db, "DROP TABLE IF EXISTS `call_thanks_send_log`");
        ViewHelper.runStatement(db, "DROP TABLE IF EXISTS `call_thanks_last_send`");
        ViewHelper.runStatement(db, "DROP TABLE IF EXISTS `customer_club_settings`");
    }

    @Override
    public final void onPreMigrate(Connection db) {
    }

    /**
     * SQLite keeps foreign_keys per connection with a default of off, so it is set on every open.
     * Without it the CASCADE on sms_group_members is not enforced.
     */
    @Override
    public final void onOpen(Connection db) {
        ViewHelper.runStatement(db, "PRAGMA foreign_keys = ON");
        // Room's invalidation tracking: on a writable connection it creates the
        // room_table_modification_log table that observers and flows read.
        this.database.initInvalidationTracker(db.connection);
    }

    @Override
    public final void onPostMigrate(Connection db) {
    }

    /**
     * Collects every trigger name first and only then drops the matching ones, so the SELECT is
     * fully stepped and closed before any DROP TRIGGER runs on the same connection. Only names
     * starting with room_fts_content_sync_ are dropped; any other trigger is kept.
     */
    @Override
    public final void dropFtsSyncTriggers(Connection db) {
        ItemBuffer triggerNames = ListBuilder.createBuffer();
        Statement cursor = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.step()) {
                triggerNames.add(cursor.getText(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                FileSystemUtils.closeWithCause(cursor, e);
            }
        }
        // Normal path: the cursor is closed with no cause once all rows are read.
        FileSystemUtils.closeWithCause(cursor, null);
        // The buffered names are walked from index 0, in the order the query returned them.
        ListIterator iterator = ListBuilder.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String triggerName = (String) iterator.next();
            if (NumberParseKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
                ViewHelper.runStatement(db, "DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    /**
     * Checks the six tables in creation order and returns at the first mismatch. The message names
     * the table, its entity class, and the expected and found schemas. Once one table fails, later
     * tables are not checked.
     */
    @Override
    public final ValidationResult onValidateSchema(Connection db) {
        Map groupCols = new LinkedHashMap();
        // In each ColumnSpec the boolean mirrors NOT NULL in the DDL. The integer after it is 1
        // only on the table's primary-key column and 0 elsewhere; here id has both.
        groupCols.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        groupCols.put("title", new ColumnSpec("title", "TEXT", true, 0, null, 1));
        groupCols.put("createdAtMillis", new ColumnSpec("createdAtMillis", "INTEGER", true, 0, null, 1));
        groupCols.put("updatedAtMillis", new ColumnSpec("updatedAtMillis", "INTEGER", true, 0, null, 1));
        // sms_groups has no foreign keys or indices, so both sets stay empty. An index added to it
        // in createAllTables would make this comparison fail.
        Set groupFks = new LinkedHashSet();
        Set groupIndices = new LinkedHashSet();
        TableSchema groupInfo = new TableSchema("sms_groups", groupCols, groupFks, groupIndices);
        TableSchema groupExisting = FileSystemUtils.readTableSchema(db, "sms_groups");
        // On mismatch the message carries the string forms of both schemas, so the difference can
        // be read from the error.
        if (!groupInfo.equals(groupExisting)) {
            return new ValidationResult(false, "sms_groups(com.taldetor.sms.data.local.group.SmsGroupEntity).\n Expected:\n" + groupInfo + "\n Found:\n" + groupExisting);
        }
        Map memberCols = new LinkedHashMap();
        memberCols.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        memberCols.put("groupId", new ColumnSpec("groupId", "INTEGER", true, 0, null, 1));
        memberCols.put("name", new ColumnSpec("name", "TEXT", true, 0, null, 1));
        memberCols.put("mobile", new ColumnSpec("mobile", "TEXT", true, 0, null, 1));
        Set memberFks = new LinkedHashSet();
        // Matches the DDL clause ON UPDATE NO ACTION ON DELETE CASCADE: the second argument is the
        // delete action, the third the update action, followed by the local and referenced
        // columns.
        memberFks.add(new ForeignKeySpec("sms_groups", "CASCADE", "NO ACTION", ListBuilder.single("groupId"), ListBuilder.single("id")));
        Set memberIndices = new LinkedHashSet();
        // These specs mirror the two indices created in createAllTables: a non-unique one on
        // groupId, and a unique one on groupId plus mobile, with every column ascending. Names
        // must match the DDL exactly.
        memberIndices.add(new IndexSpec("index_sms_group_members_groupId", false, ListBuilder.single("groupId"), ListBuilder.single("ASC")));
        memberIndices.add(new IndexSpec("index_sms_group_members_groupId_mobile", true, ArrayUtils.asList(new String[]{"groupId", "mobile"}), ArrayUtils.asList(new String[]{"ASC", "ASC"})));
        TableSchema memberInfo = new TableSchema("sms_group_members", memberCols, memberFks, memberIndices);
        TableSchema memberExisting = FileSystemUtils.readTableSchema(db, "sms_group_members");
        if (!memberInfo.equals(memberExisting)) {
            return new ValidationResult(false, "sms_group_members(com.taldetor.sms.data.local.group.SmsGroupMemberEntity).\n Expected:\n" + memberInfo + "\n Found:\n" + memberExisting);
        }
        // call_thanks_settings has 23 columns. The three pattern_ columns and future_pattern are
        // the only ones declared without NOT NULL, so they are the only ones with false.
        Map settingsCols = new LinkedHashMap();
        settingsCols.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        settingsCols.put("access_token", new ColumnSpec("access_token", "TEXT", true, 0, null, 1));
        settingsCols.put("line_number", new ColumnSpec("line_number", "TEXT", true, 0, null, 1));
        settingsCols.put("permissions_done", new ColumnSpec("permissions_done", "INTEGER", true, 0, null, 1));
        settingsCols.put("incoming_enabled", new ColumnSpec("incoming_enabled", "INTEGER", true, 0, null, 1));
        settingsCols.put("outgoing_enabled", new ColumnSpec("outgoing_enabled", "INTEGER", true, 0, null, 1));
        settingsCols.put("missed_enabled", new ColumnSpec("missed_enabled", "INTEGER", true, 0, null, 1));
        settingsCols.put("pattern_incoming", new ColumnSpec("pattern_incoming", "TEXT", false, 0, null, 1));
        settingsCols.put("pattern_outgoing", new ColumnSpec("pattern_outgoing", "TEXT", false, 0, null, 1));
        settingsCols.put("pattern_missed", new ColumnSpec("pattern_missed", "TEXT", false, 0, null, 1));
        settingsCols.put("attrs_incoming", new ColumnSpec("attrs_incoming", "TEXT", true, 0, null, 1));
        settingsCols.put("attrs_outgoing", new ColumnSpec("attrs_outgoing", "TEXT", true, 0, null, 1));
        settingsCols.put("attrs_missed", new ColumnSpec("attrs_missed", "TEXT", true, 0, null, 1));
        settingsCols.put("send_timing_mode", new ColumnSpec("send_timing_mode", "INTEGER", true, 0, null, 1));
        settingsCols.put("future_pattern", new ColumnSpec("future_pattern", "TEXT", false, 0, null, 1));
        settingsCols.put("future_attrs", new ColumnSpec("future_attrs", "TEXT", true, 0, null, 1));
        settingsCols.put("delay_value", new ColumnSpec("delay_value", "INTEGER", true, 0, null, 1));
        settingsCols.put("delay_is_day", new ColumnSpec("delay_is_day", "INTEGER", true, 0, null, 1));
        settingsCols.put("duplicate_policy", new ColumnSpec("duplicate_policy", "INTEGER", true, 0, null, 1));
        settingsCols.put("sim_mode", new ColumnSpec("sim_mode", "INTEGER", true, 0, null, 1));
        settingsCols.put("phonebook_save", new ColumnSpec("phonebook_save", "INTEGER", true, 0, null, 1));
        settingsCols.put("phonebook_id", new ColumnSpec("phonebook_id", "INTEGER", true, 0, null, 1));
        settingsCols.put("phonebook_title", new ColumnSpec("phonebook_title", "TEXT", true, 0, null, 1));
        Set settingsFks = new LinkedHashSet();
        Set settingsIndices = new LinkedHashSet();
        TableSchema settingsInfo = new TableSchema("call_thanks_settings", settingsCols, settingsFks, settingsIndices);
        TableSchema settingsExisting = FileSystemUtils.readTableSchema(db, "call_thanks_settings");
        if (!settingsInfo.equals(settingsExisting)) {
            return new ValidationResult(false, "call_thanks_settings(com.taldetor.sms.data.local.mitetro.MiteTroSettingsEntity).\n Expected:\n" + settingsInfo + "\n Found:\n" + settingsExisting);
        }
        // schedule_at is the only column here declared without NOT NULL, hence its single false.
        Map sendLogCols = new LinkedHashMap();
        sendLogCols.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        sendLogCols.put("created_at", new ColumnSpec("created_at", "INTEGER", true, 0, null, 1));
        sendLogCols.put("phone", new ColumnSpec("phone", "TEXT", true, 0, null, 1));
        sendLogCols.put("direction", new ColumnSpec("direction", "INTEGER", true, 0, null, 1));
        sendLogCols.put("instant", new ColumnSpec("instant", "INTEGER", true, 0, null, 1));
        sendLogCols.put("schedule_at", new ColumnSpec("schedule_at", "INTEGER", false, 0, null, 1));
        sendLogCols.put("pattern_code", new ColumnSpec("pattern_code", "TEXT", true, 0, null, 1));
        sendLogCols.put("success", new ColumnSpec("success", "INTEGER", true, 0, null, 1));
        sendLogCols.put("message", new ColumnSpec("message", "TEXT", true, 0, null, 1));
        Set sendLogFks = new LinkedHashSet();
        Set sendLogIndices = new LinkedHashSet();
        TableSchema sendLogInfo = new TableSchema("call_thanks_send_log", sendLogCols, sendLogFks, sendLogIndices);
        TableSchema sendLogExisting = FileSystemUtils.readTableSchema(db, "call_thanks_send_log");
        if (!sendLogInfo.equals(sendLogExisting)) {
            return new ValidationResult(false, "call_thanks_send_log(com.taldetor.sms.data.local.mitetro.MiteTroSendLogEntity).\n Expected:\n" + sendLogInfo + "\n Found:\n" + sendLogExisting);
        }
        Map lastSendCols = new LinkedHashMap();
        // The primary key is the TEXT column phone rather than an integer id, so phone carries the
        // 1.
        lastSendCols.put("phone", new ColumnSpec("phone", "TEXT", true, 1, null, 1));
        lastSendCols.put("last_sent_at", new ColumnSpec("last_sent_at", "INTEGER", true, 0, null, 1));
        Set lastSendFks = new LinkedHashSet();
        Set lastSendIndices = new LinkedHashSet();
        TableSchema lastSendInfo = new TableSchema("call_thanks_last_send", lastSendCols, lastSendFks, lastSendIndices);
        TableSchema lastSendExisting = FileSystemUtils.readTableSchema(db, "call_thanks_last_send");
        if (!lastSendInfo.equals(lastSendExisting)) {
            return new ValidationResult(false, "call_thanks_last_send(com.taldetor.sms.data.local.mitetro.MiteTroLastSendEntity).\n Expected:\n" + lastSendInfo + "\n Found:\n" + lastSendExisting);
        }
        // pattern_code and pattern_preview are this table's nullable columns; id is again a
        // primary key without AUTOINCREMENT.
        Map clubCols = new LinkedHashMap();
        clubCols.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        clubCols.put("phonebook_id", new ColumnSpec("phonebook_id", "INTEGER", true, 0, null, 1));
        clubCols.put("phonebook_title", new ColumnSpec("phonebook_title", "TEXT", true, 0, null, 1));
        clubCols.put("pattern_code", new ColumnSpec("pattern_code", "TEXT", false, 0, null, 1));
        clubCols.put("pattern_preview", new ColumnSpec("pattern_preview", "TEXT", false, 0, null, 1));
        clubCols.put("pattern_attribute_keys", new ColumnSpec("pattern_attribute_keys", "TEXT", true, 0, null, 1));
        clubCols.put("line_number", new ColumnSpec("line_number", "TEXT", true, 0, null, 1));
        Set clubFks = new LinkedHashSet();
        Set clubIndices = new LinkedHashSet();
        TableSchema clubInfo = new TableSchema("customer_club_settings", clubCols, clubFks, clubIndices);
        TableSchema clubExisting = FileSystemUtils.readTableSchema(db, "customer_club_settings");
        if (!clubInfo.equals(clubExisting)) {
            return new ValidationResult(false, "customer_club_settings(com.taldetor.sms.data.local.soldebex.SoldeBexSettingsEntity).\n Expected:\n" + clubInfo + "\n Found:\n" + clubExisting);
        }
        // Reached only when all six comparisons succeed; a null message goes with success.
        return new ValidationResult(true, null);
    }
}
