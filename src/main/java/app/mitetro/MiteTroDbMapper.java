/*
 * Bundles several unrelated single-argument functions behind one Function1, and the selector
 * stored at construction chooses which body runs. The bodies cover string checks and trimming,
 * Room reads of single settings rows, stepping and collecting statements, and formatting a
 * preferences entry as text. Each database case takes an open SQLiteConnection, prepares a query,
 * reads the first row if there is one and closes the statement in a finally block. Every exception
 * from any case is rethrown unchanged through sneakyThrow, so callers see the original exception
 * type rather than a wrapper.
 */
package app.mitetro;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.quavovio.MiteTroSettingsEntity;
import app.soldebex.data.SoldeBexSettingsEntity;

import java.io.File;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

// One class for several single-argument lambdas; the selector picks which body runs.
public final class MiteTroDbMapper implements Function1 {
    /**
     * 0, 2 and 11 test for a non-empty string. 1 and 10 trim. 5 and 7 read the call-thanks settings
     * row. 6 reads the access token. 8 and 9 read the customer-club row. 12 throws. 13 steps a
     * statement. 14 reads an int column as a list. 16 gives an empty list. Any other value formats a
     * preferences entry. The library kinds 3 (the parent node), 4 (key=value) and 15 (a canonical
     * path) stand in MiteTroDbMapperLibraryCases.
     */
    public final int selector;

    /**
     * The database argument is ignored and case 12 is selected, so invoke on an instance built
     * this way always throws NotImplementedError.
     */
    public MiteTroDbMapper(RoomDatabase database) {
        this.selector = 12;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // For the database cases this stays null when the query returns no row, and that null
            // becomes the return value.
            Object result = null;
            switch (this.selector) {
                case 0: {
                    String text = (String) obj;
                    // Returns a boxed Boolean. The argument must be a non-null String: an empty
                    // string gives false, and null throws NullPointerException.
                    return text.length() > 0;
                }
                case 1: {
                    String text = (String) obj;
                    // Strips leading and trailing whitespace by Kotlin's Char.isWhitespace rule,
                    // so "  42 " becomes "42" while inner spaces stay.
                    return StringsKt.trim(text).toString();
                }
                case 2: {
                    String text = (String) obj;
                    // Same check as case 0: true for any string with at least one character,
                    // including a string made only of spaces.
                    return text.length() > 0;
                }
                case 5: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Only the row with id 1 is read, and LIMIT 1 with a single step means any
                    // other rows are ignored.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM call_thanks_settings WHERE id = 1 LIMIT 1");
                    try {
                        // Column positions are looked up by name before stepping. A schema missing
                        // any of these columns throws here, before a row is read, and the finally
                        // block still closes the statement.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int accessTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "access_token");
                        int lineNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "line_number");
                        int permissionsDoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "permissions_done");
                        int incomingEnabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "incoming_enabled");
                        int outgoingEnabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "outgoing_enabled");
                        int missedEnabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "missed_enabled");
                        int patternIncomingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_incoming");
                        int patternOutgoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_outgoing");
                        int patternMissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_missed");
                        int attrsIncomingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attrs_incoming");
                        int attrsOutgoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attrs_outgoing");
                        int attrsMissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attrs_missed");
                        int sendTimingModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "send_timing_mode");
                        int futurePatternIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "future_pattern");
                        int futureAttrsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "future_attrs");
                        int delayValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "delay_value");
                        int delayIsDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "delay_is_day");
                        int duplicatePolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duplicate_policy");
                        int simModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sim_mode");
                        int phonebookSaveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_save");
                        int phonebookIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_id");
                        int phonebookTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_title");
                        // step returns false when no row matches, which leaves result null, so
                        // callers get null rather than a default settings object.
                        if (statement.step()) {
                            int id = (int) statement.getLong(idIndex);
                            String accessToken = statement.getText(accessTokenIndex);
                            String lineNumber = statement.getText(lineNumberIndex);
                            // Flags are stored as integers and any non-zero value reads as true: 0
                            // gives false, while 1 or 2 give true.
                            boolean permissionsDone = ((int) statement.getLong(permissionsDoneIndex)) != 0;
                            boolean incomingEnabled = ((int) statement.getLong(incomingEnabledIndex)) != 0;
                            boolean outgoingEnabled = ((int) statement.getLong(outgoingEnabledIndex)) != 0;
                            boolean missedEnabled = ((int) statement.getLong(missedEnabledIndex)) != 0;
                            // Only the three pattern columns and future_pattern are checked for
                            // SQL NULL and can come back as null. The other text columns are read
                            // with getText directly.
                            String patternIncoming = statement.isNull(patternIncomingIndex) ? null : statement.getText(patternIncomingIndex);
                            String patternOutgoing = statement.isNull(patternOutgoingIndex) ? null : statement.getText(patternOutgoingIndex);
                            String patternMissed = statement.isNull(patternMissedIndex) ? null : statement.getText(patternMissedIndex);
                            String attrsIncoming = statement.getText(attrsIncomingIndex);
                            String attrsOutgoing = statement.getText(attrsOutgoingIndex);
                            String attrsMissed = statement.getText(attrsMissedIndex);
                            int sendTimingMode = (int) statement.getLong(sendTimingModeIndex);
                            String futurePattern = statement.isNull(futurePatternIndex) ? null : statement.getText(futurePatternIndex);
                            String futureAttrs = statement.getText(futureAttrsIndex);
                            // delay_value is narrowed from long to int, which keeps the low 32
                            // bits, so values outside the int range wrap.
                            int delayValue = (int) statement.getLong(delayValueIndex);
                            boolean delayIsDay = ((int) statement.getLong(delayIsDayIndex)) != 0;
                            int duplicatePolicy = (int) statement.getLong(duplicatePolicyIndex);
                            int simMode = (int) statement.getLong(simModeIndex);
                            boolean phonebookSave = ((int) statement.getLong(phonebookSaveIndex)) != 0;
                            // phonebook_id keeps its full long width, unlike the other numeric
                            // columns.
                            long phonebookId = statement.getLong(phonebookIdIndex);
                            String phonebookTitle = statement.getText(phonebookTitleIndex);
                            // The constructor arguments follow the column order above. Swapping
                            // two neighbours of the same type, such as the three attrs strings,
                            // would still compile but would mix up the settings.
                            result = new MiteTroSettingsEntity(id, accessToken, lineNumber, permissionsDone, incomingEnabled, outgoingEnabled, missedEnabled, patternIncoming, patternOutgoing, patternMissed, attrsIncoming, attrsOutgoing, attrsMissed, sendTimingMode, futurePattern, futureAttrs, delayValue, delayIsDay, duplicatePolicy, simMode, phonebookSave, phonebookId, phonebookTitle);
                        }
                        return result;
                    } finally {
                        // Closing in finally releases the prepared statement on every path,
                        // including a failed column lookup or read.
                        statement.close();
                    }
                }
                case 6: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Selects only the token, so column 0 is that single column. Null comes back
                    // both when the row is missing and when the stored token is SQL NULL, and
                    // callers cannot tell the two apart.
                    SQLiteStatement statement = connection.prepare("SELECT access_token FROM call_thanks_settings WHERE id = 1 LIMIT 1");
                    try {
                        if (statement.step()) {
                            result = statement.isNull(0) ? null : statement.getText(0);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 7: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Same query and mapping as case 5, column for column, so both must change
                    // together if the two selectors are to keep returning the same settings
                    // object.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM call_thanks_settings WHERE id = 1 LIMIT 1");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int accessTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "access_token");
                        int lineNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "line_number");
                        int permissionsDoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "permissions_done");
                        int incomingEnabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "incoming_enabled");
                        int outgoingEnabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "outgoing_enabled");
                        int missedEnabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "missed_enabled");
                        int patternIncomingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_incoming");
                        int patternOutgoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_outgoing");
                        int patternMissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_missed");
                        int attrsIncomingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attrs_incoming");
                        int attrsOutgoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attrs_outgoing");
                        int attrsMissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attrs_missed");
                        int sendTimingModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "send_timing_mode");
                        int futurePatternIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "future_pattern");
                        int futureAttrsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "future_attrs");
                        int delayValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "delay_value");
                        int delayIsDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "delay_is_day");
                        int duplicatePolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duplicate_policy");
                        int simModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sim_mode");
                        int phonebookSaveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_save");
                        int phonebookIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_id");
                        int phonebookTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_title");
                        if (statement.step()) {
                            int id = (int) statement.getLong(idIndex);
                            String accessToken = statement.getText(accessTokenIndex);
                            String lineNumber = statement.getText(lineNumberIndex);
                            boolean permissionsDone = ((int) statement.getLong(permissionsDoneIndex)) != 0;
                            boolean incomingEnabled = ((int) statement.getLong(incomingEnabledIndex)) != 0;
                            boolean outgoingEnabled = ((int) statement.getLong(outgoingEnabledIndex)) != 0;
                            boolean missedEnabled = ((int) statement.getLong(missedEnabledIndex)) != 0;
                            String patternIncoming = statement.isNull(patternIncomingIndex) ? null : statement.getText(patternIncomingIndex);
                            String patternOutgoing = statement.isNull(patternOutgoingIndex) ? null : statement.getText(patternOutgoingIndex);
                            String patternMissed = statement.isNull(patternMissedIndex) ? null : statement.getText(patternMissedIndex);
                            String attrsIncoming = statement.getText(attrsIncomingIndex);
                            String attrsOutgoing = statement.getText(attrsOutgoingIndex);
                            String attrsMissed = statement.getText(attrsMissedIndex);
                            int sendTimingMode = (int) statement.getLong(sendTimingModeIndex);
                            String futurePattern = statement.isNull(futurePatternIndex) ? null : statement.getText(futurePatternIndex);
                            String futureAttrs = statement.getText(futureAttrsIndex);
                            int delayValue = (int) statement.getLong(delayValueIndex);
                            boolean delayIsDay = ((int) statement.getLong(delayIsDayIndex)) != 0;
                            int duplicatePolicy = (int) statement.getLong(duplicatePolicyIndex);
                            int simMode = (int) statement.getLong(simModeIndex);
                            boolean phonebookSave = ((int) statement.getLong(phonebookSaveIndex)) != 0;
                            long phonebookId = statement.getLong(phonebookIdIndex);
                            String phonebookTitle = statement.getText(phonebookTitleIndex);
                            result = new MiteTroSettingsEntity(id, accessToken, lineNumber, permissionsDone, incomingEnabled, outgoingEnabled, missedEnabled, patternIncoming, patternOutgoing, patternMissed, attrsIncoming, attrsOutgoing, attrsMissed, sendTimingMode, futurePattern, futureAttrs, delayValue, delayIsDay, duplicatePolicy, simMode, phonebookSave, phonebookId, phonebookTitle);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 8: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Reads the single customer_club_settings row with id 1 into a
                    // SoldeBexSettingsEntity, or returns null when no such row exists.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM customer_club_settings WHERE id = 1 LIMIT 1");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int phonebookIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_id");
                        int phonebookTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_title");
                        int patternCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_code");
                        int patternPreviewIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_preview");
                        int patternAttributeKeysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_attribute_keys");
                        int lineNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "line_number");
                        if (statement.step()) {
                            int id = (int) statement.getLong(idIndex);
                            long phonebookId = statement.getLong(phonebookIdIndex);
                            String phonebookTitle = statement.getText(phonebookTitleIndex);
                            // pattern_code and pattern_preview may be null.
                            // pattern_attribute_keys, phonebook_title and line_number are read as
                            // text with no null check.
                            String patternCode = statement.isNull(patternCodeIndex) ? null : statement.getText(patternCodeIndex);
                            String patternPreview = statement.isNull(patternPreviewIndex) ? null : statement.getText(patternPreviewIndex);
                            String patternAttributeKeys = statement.getText(patternAttributeKeysIndex);
                            String lineNumber = statement.getText(lineNumberIndex);
                            result = new SoldeBexSettingsEntity(id, phonebookId, phonebookTitle, patternCode, patternPreview, patternAttributeKeys, lineNumber);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Same query and mapping as case 8, so the two must be kept in step.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM customer_club_settings WHERE id = 1 LIMIT 1");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int phonebookIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_id");
                        int phonebookTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phonebook_title");
                        int patternCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_code");
                        int patternPreviewIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_preview");
                        int patternAttributeKeysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_attribute_keys");
                        int lineNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "line_number");
                        if (statement.step()) {
                            int id = (int) statement.getLong(idIndex);
                            long phonebookId = statement.getLong(phonebookIdIndex);
                            String phonebookTitle = statement.getText(phonebookTitleIndex);
                            String patternCode = statement.isNull(patternCodeIndex) ? null : statement.getText(patternCodeIndex);
                            String patternPreview = statement.isNull(patternPreviewIndex) ? null : statement.getText(patternPreviewIndex);
                            String patternAttributeKeys = statement.getText(patternAttributeKeysIndex);
                            String lineNumber = statement.getText(lineNumberIndex);
                            result = new SoldeBexSettingsEntity(id, phonebookId, phonebookTitle, patternCode, patternPreview, patternAttributeKeys, lineNumber);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    String text = (String) obj;
                    // Same trimming as case 1.
                    return StringsKt.trim(text).toString();
                }
                case 11: {
                    String text = (String) obj;
                    // Same non-empty test as cases 0 and 2.
                    return text.length() > 0;
                }
                case 12:
                    throw new NotImplementedError();
                case 13:
                    // Advances the caller's statement by one row and returns whether a row is now
                    // current. The statement is not closed here, so the caller still owns it.
                    return ((SQLiteStatement) obj).step();
                case 14: {
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    ListBuilder listBuilder = new ListBuilder();
                    // Consumes every remaining row from the statement's current position and reads
                    // column 0 of each. Rows the caller has already stepped past are not included.
                    while (statement.step()) {
                        // Each long is cast to int, keeping the low 32 bits, so 4294967301 (2^32 +
                        // 5) becomes 5.
                        listBuilder.add((int) statement.getLong(0));
                    }
                    // An empty result set yields an empty list, not null.
                    return CollectionsKt.build(listBuilder);
                }
                case 16:
                    // Ignores its argument and returns Kotlin's shared empty list.
                    return EmptyList.INSTANCE;
                default: {
                    // The entry's key must be a Preferences.Key. Any other key throws
                    // ClassCastException at the final line, after the value has already been
                    // formatted.
                    Map.Entry entry = (Map.Entry) obj;
                    Object value = entry.getValue();
                    // Byte arrays are listed element by element, because String.valueOf on an
                    // array prints only its type and identity hash.
                    if (value instanceof byte[]) {
                        byte[] bytes = (byte[]) value;
                        final StringBuilder sb = new StringBuilder();
                        ((Appendable) sb).append((CharSequence) "[");
                        int count = 0;
                        // Bytes are signed, so 0xFF prints as -1. The counter puts a separator
                        // before every element except the first, so {1, -1, 7} becomes "[1, -1,
                        // 7]" and an empty array becomes "[]".
                        for (byte b : bytes) {
                            count++;
                            if (count > 1) {
                                ((Appendable) sb).append((CharSequence) ", ");
                            }
                            ((Appendable) sb).append((CharSequence) String.valueOf(b));
                        }
                        ((Appendable) sb).append((CharSequence) "]");
                        result = sb.toString();
                    } else {
                        // Every other value, including null, goes through String.valueOf, so a
                        // null value prints as "null".
                        result = String.valueOf(value);
                    }
                    // The output has two leading spaces: a key named "theme" with value 2 gives "
                    // theme = 2".
                    return "  " + ((Preferences.Key) entry.getKey()).getName() + " = " + result;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable lets runtime exceptions and Errors pass through as well.
            // sneakyThrow throws before it returns, so this throw is never reached; it only lets
            // Java's flow analysis see the method end.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The selector is not range-checked. Values such as 3, 4 and 15 fall through to the default
     * branch of invoke and expect a Map.Entry argument.
     */
    public MiteTroDbMapper(int i) {
        this.selector = i;
    }

    // Rethrows checked exceptions (file and Appendable calls) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the original throwable is
        // thrown unchanged and the method does not need to declare it.
        throw (T) thrown;
    }
}
