/*
 * Reads run the group query, gather every returned group id into a LongSparseArray, and fetch all
 * their members with one IN query. They then walk the group rows again to pair each group with its
 * list. Each write opens a transaction, so the member change and the group's timestamp commit
 * together or not at all. observeGroups watches both tables, so each write makes it read and emit
 * again.
 */
package app.sms.data

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import app.quavovio.CountOrTouchGroup
import app.quavovio.DeleteOrCountSendLog
import app.quavovio.InsertAdapter
import kotlinx.coroutines.flow.Flow

/**
 * Room access to the local SMS groups (sms_groups) and their members (sms_group_members). Groups
 * come with their members; every change to a group's members also moves its updatedAtMillis.
 */
class GroupDao(@JvmField val holder: RoomDatabase) {
    @JvmField val groupInserter = InsertAdapter(6)
    @JvmField val memberInserter = InsertAdapter(7)

    /** All groups with their members, most recently updated first, again after every change. */
    fun observeGroups(): Flow<List<SmsGroupWithMembers>> =
        createFlow(holder, true, arrayOf("sms_group_members", "sms_groups")) { db ->
            readGroups(db, "SELECT * FROM sms_groups ORDER BY updatedAtMillis DESC", null)
        }

    /** One group with its members, or null when no group has this id. */
    suspend fun getGroup(id: Long): SmsGroupWithMembers? = performSuspending(holder, true, true) { db ->
        readGroups(db, "SELECT * FROM sms_groups WHERE id = ? LIMIT 1", id).firstOrNull()
    }

    /** Inserts a group and its members in one transaction and returns the new group's id. */
    suspend fun createGroup(title: String, members: List<SmsGroupMemberEntity>, timestamp: Long): Long =
        performInTransactionSuspending(holder) {
            // Runs inside the outer transaction; the entity's second and third fields are what
            // readGroups reads back as createdAtMillis and updatedAtMillis, so both start at
            // timestamp.
            val groupId = performSuspending(holder, false, true) {
                groupInserter.insertAndReturnId(it, SmsGroupEntity(0L, timestamp, timestamp, title))
            }
            val withGroup = members.map { SmsGroupMemberEntity.withGroupId(it, groupId) }
            // An exception here also rolls back the group row, since both inserts share the
            // transaction.
            performSuspending(holder, false, true) { memberInserter.insert(it, withGroup) }
            groupId
        }

    /** Adds one member (its groupId already set) and marks the group as updated at timestamp. */
    suspend fun addMember(groupId: Long, member: SmsGroupMemberEntity, timestamp: Long) {
        performInTransactionSuspending(holder) {
            // groupId is not written into member here; it only picks the group whose time moves,
            // so both must name the same group.
            performSuspending(holder, false, true) { memberInserter.insert(it, member) }
            performSuspending(holder, false, true, CountOrTouchGroup(timestamp, groupId, 1))
        }
    }

    /** Removes one member and marks its group as updated at timestamp; an unknown id does nothing. */
    suspend fun removeMember(memberId: Long, timestamp: Long) {
        performInTransactionSuspending(holder) {
            // Read before the second call on the same member id; a null result skips the group
            // update below, while the second call still runs.
            val groupId = performSuspending(holder, true, false, DeleteOrCountSendLog(2, memberId)) as Long?
            performSuspending(holder, false, true, DeleteOrCountSendLog(4, memberId))
            if (groupId != null) {
                performSuspending(holder, false, true, CountOrTouchGroup(timestamp, groupId, 1))
            }
        }
    }

    /**
     * Fills the lists in membersByGroup, keyed by group id, with those groups' members. Over 999
     * keys (SQLite's bind limit) are fetched in chunks.
     */
    fun fetchMembers(db: SQLiteConnection, membersByGroup: LongSparseArray<ArrayList<SmsGroupMemberEntity>>) {
        if (membersByGroup.isEmpty()) return
        // Over 999 keys the map is split into chunks of at most 999, and this method runs once per
        // chunk; for example, 2500 groups take three queries.
        if (membersByGroup.size() > 999) {
            recursiveFetchLongSparseArray(membersByGroup, true) { fetchMembers(db, it) }
            return
        }
        val sql = StringBuilder("SELECT `id`,`groupId`,`name`,`mobile` FROM `sms_group_members` WHERE `groupId` IN (")
        // One placeholder per key, comma separated: three groups give IN (?,?,?).
        for (i in 0 until membersByGroup.size()) sql.append(if (i == 0) "?" else ",?")
        sql.append(")")
        db.prepare(sql.toString()).use { s ->
            for (i in 0 until membersByGroup.size()) s.bindLong(i + 1, membersByGroup.keyAt(i))
            // Keys were bound to placeholders 1 to n in keyAt order above; each returned member
            // row now goes to its group's list.
            while (s.step()) {
                // Column 1 is groupId; a row whose group has no list is skipped rather than
                // failing.
                val members = membersByGroup.get(s.getLong(1)) ?: continue
                members.add(SmsGroupMemberEntity(s.getLong(0), s.getLong(1), s.getText(2), s.getText(3)))
            }
        }
    }

    // Reads the group rows of sql (bound to id when given), then their members in one query.
    private fun readGroups(db: SQLiteConnection, sql: String, id: Long?): List<SmsGroupWithMembers> =
        db.prepare(sql).use { s ->
            if (id != null) s.bindLong(1, id)
            val idIndex = getColumnIndexOrThrow(s, "id")
            val membersByGroup = LongSparseArray<ArrayList<SmsGroupMemberEntity>>()
            while (s.step()) {
                val groupId = s.getLong(idIndex)
                // Duplicate ids get one list, and a group with no members still maps to an empty
                // list, not null.
                if (membersByGroup.indexOfKey(groupId) < 0) membersByGroup.put(groupId, ArrayList())
            }
            // Rewinds the statement and keeps its bound id, so the second loop sees the same rows.
            s.reset()
            fetchMembers(db, membersByGroup)
            val groups = ArrayList<SmsGroupWithMembers>()
            while (s.step()) {
                val group = SmsGroupEntity(
                    s.getLong(idIndex), s.getLong(getColumnIndexOrThrow(s, "createdAtMillis")),
                    s.getLong(getColumnIndexOrThrow(s, "updatedAtMillis")), s.getText(getColumnIndexOrThrow(s, "title")),
                )
                // checkNotNull holds because the first pass made a list for every id this pass
                // meets.
                groups.add(SmsGroupWithMembers(group, checkNotNull(membersByGroup.get(group.id))))
            }
            // Groups keep the order of sql, so observeGroups stays newest first.
            groups
        }
}
