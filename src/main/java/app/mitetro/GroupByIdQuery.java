/*
 * Holds two callbacks behind one invoke, chosen by classId. Id 0 copies a MiteTroSettings with the
 * id and the String payload. Any other id loads one SMS group with its members from the sms_groups
 * table on the given connection. The loader reads the statement twice: first it collects group ids
 * into a LongSparseArray of empty lists that the payload GroupDao receives, then it builds the
 * group from the first row. Any throwable from either branch is rethrown unchanged through
 * sneakyThrow.
 */
package app.mitetro;

import java.util.ArrayList;
import java.util.List;

import app.sms.data.GroupDao;
import app.sms.data.SmsGroupEntity;
import app.sms.data.SmsGroupWithMembers;
import mitetro.model.MiteTroSettings;
import androidx.collection.LongSparseArray;
import database.StreamCopier;
import functions.Callback;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class GroupByIdQuery implements Callback {
    public final int classId;
    public final long id;
    public final Object payload;

    public GroupByIdQuery(int classId, long id, Object payload) {
        this.classId = classId;
        this.id = id;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object it) {
        try {
            switch (classId) {
                case 0:
                    {
                        String text = (String) this.payload;
                        // The mask 524287 is 0x3FFFFF with bits 19 to 21 cleared, matching the
                        // last three arguments true, id and text, so only those fields take new
                        // values.
                        return MiteTroSettings.copy((MiteTroSettings) it, null, null, false, false, false, null,
                                null, null, null, null, null, null, null, null, 0, false, null, null, true, this.id,
                                text, 524287);
                    }
                default:
                    {
                        long groupId = this.id;
                        GroupDao membersLoader = (GroupDao) this.payload;
                        SQLiteConnection db = (SQLiteConnection) it;
                        // LIMIT 1 yields at most one row, so the id map gets at most one key.
                        SQLiteStatement stmt = db.prepare("SELECT * FROM sms_groups WHERE id = ? LIMIT 1");
                        SmsGroupWithMembers group;
                        try {
                            stmt.bindLong(1, groupId);
                            int idIndex = StreamCopier.getColumnIndexOrThrow(stmt, "id");
                            int titleIndex = StreamCopier.getColumnIndexOrThrow(stmt, "title");
                            int createdIndex = StreamCopier.getColumnIndexOrThrow(stmt, "createdAtMillis");
                            int updatedIndex = StreamCopier.getColumnIndexOrThrow(stmt, "updatedAtMillis");
                            group = null;
                            LongSparseArray members = new LongSparseArray();
                            while (stmt.step()) {
                                long key = stmt.getLong(idIndex);
                                // indexOfKey below zero means the key is absent, so a repeated id
                                // keeps its first list instead of getting a new empty one.
                                if (members.indexOfKey(key) < 0) {
                                    members.put(key, new ArrayList<>());
                                }
                            }
                            // reset rewinds the statement so the row can be stepped again after
                            // fetchMembers has used the same connection.
                            stmt.reset();
                            membersLoader.fetchMembers(db, members);
                            if (stmt.step()) {
                                long groupKey = stmt.getLong(idIndex);
                                String title = stmt.getText(titleIndex);
                                long createdAtMillis = stmt.getLong(createdIndex);
                                long updatedAtMillis = stmt.getLong(updatedIndex);
                                // SmsGroupEntity takes the two timestamps before the title, unlike
                                // the column order read above.
                                SmsGroupEntity entity = new SmsGroupEntity(groupKey, createdAtMillis, updatedAtMillis,
                                        title);
                                Object groupMembers = members.get(stmt.getLong(idIndex));
                                // A missing member list throws IllegalStateException rather than
                                // building a group without members.
                                if (groupMembers == null) {
                                    throw new IllegalStateException("Required value was null.");
                                }
                                List memberList = (List) groupMembers;
                                group = new SmsGroupWithMembers(entity, memberList);
                            }
                        } finally {
                            stmt.close();
                        }
                        // group stays null when no row has the requested id.
                        return group;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
