/*
 * Carries out SMS group edits and reads against the database held by the SmsLocalSource, returning
 * each outcome as a Result. Writes first normalise input (titles and member names trimmed, mobiles
 * kept as given), stamp the current time, then hand a block object to RoomDatabaseAction or
 * performDatabaseCall with api.holder as the database. Reads turn stored SmsGroupWithMembers rows
 * into SmsGroup through mapResponse, both for one-off lookups and for the observed stream. In the
 * suspend methods any throwable is caught and returned as a failure rather than thrown.
 */
package app.network2

import app.mitetro.GroupByIdQuery
import app.quavovio.DeleteOrCountSendLog
import app.database.RoomDatabaseAction
import app.database.performDatabaseCall
import app.sms.data.SmsGroupMemberEntity
import app.sms.data.SmsGroupWithMembers
import app.sms.data.SmsLocalSource
import app.sms.data.CreateGroupBlock
import app.sms.data.AddMemberBlock
import app.sms.data.RemoveMemberBlock
import app.sms.data.UpdateSmsGroupTitle
import sms.group.SmsGroup
import sms.group.SmsGroupMember
import sms.group.SmsGroupMemberDraft

class SmsRemoteSource(private val api: SmsLocalSource) {
    suspend fun addMember(groupId: Long, draft: SmsGroupMemberDraft): Result<Unit> {
        return try {
            // Only the name is trimmed; the mobile is stored exactly as the draft gives it.
            val normalized = SmsGroupMemberEntity(
                groupId = groupId,
                name = draft.name.trim(),
                mobile = draft.mobile
            )
            // Read once before the write, so the block receives a single time value for this
            // change.
            val timeStamp = System.currentTimeMillis()
            // The action's return value is ignored; success means only that it did not throw.
            RoomDatabaseAction(
                callOver = AddMemberBlock(
                    facade = api,
                    groupId = groupId,
                    member = normalized,
                    timestamp = timeStamp,
                ),
                database = api.holder
            )
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    suspend fun createGroup(title: String, drafts: ArrayList<SmsGroupMemberDraft>): Result<Long> {
        return try {
            val normalizedTitle = title.trim()
            // Members map one-to-one from the drafts, in order; an empty list yields no member
            // entities.
            val normalizedMembers = drafts.map { draft ->
                SmsGroupMemberEntity(
                    groupId = 0L,
                    name = draft.name.trim(),
                    mobile = draft.mobile
                )
            }
            val timeStamp = System.currentTimeMillis()
            // The id returned by the create block is what the Result carries back to the caller.
            val groupId: Long = RoomDatabaseAction(
                callOver = CreateGroupBlock(
                    facade = api,
                    normalizedTitle = normalizedTitle,
                    normalizedMembers = normalizedMembers,
                    timeStamp = timeStamp,
                ),
                database = api.holder,
            )
            Result.success(groupId)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    suspend fun deleteGroup(id: Long): Result<Unit> {
        return try {
            // Unlike addMember and removeMember, this goes through performDatabaseCall directly as
            // a writable transaction.
            performDatabaseCall(
                database = api.holder,
                isReadOnly = false,
                inTransaction = true,
                callOver = DeleteOrCountSendLog(
                    pass = 3,
                    value = id,
                ),
            )
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    suspend fun removeMember(id: Long): Result<Unit> {
        return try {
            val timeStamp = System.currentTimeMillis()
            RoomDatabaseAction(
                callOver = RemoveMemberBlock(
                    facade = api,
                    id = id,
                    timestamp = timeStamp
                ),
                database = api.holder
            )
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Field-by-field copy from stored rows to the domain model; member order follows k.members.
     */
    internal fun mapResponse(k: SmsGroupWithMembers): SmsGroup {
        return SmsGroup(
            id = k.group.id,
            title = k.group.title,
            members = k.members.map { member ->
                SmsGroupMember(
                    id = member.id,
                    groupId = member.groupId,
                    name = member.name,
                    mobile = member.mobile
                )
            },
            createdAtMillis = k.group.createdAtMillis,
            updatedAtMillis = k.group.updatedAtMillis
        )
    }

    suspend fun fetchDetails(id: Long): Result<SmsGroup?> {
        return try {
            val db = api.holder
            val local: SmsGroupWithMembers? = performDatabaseCall(
                database = db,
                isReadOnly = true,
                inTransaction = true,
                callOver = GroupByIdQuery(
                    mode = 1,
                    fromMap = api,
                    id = id,
                ),
            )
            // A null lookup stays a successful null Result, so callers must tell an absent group
            // apart from an error.
            Result.success(local?.let { group -> mapResponse(group) })
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    suspend fun renameGroup(groupId: Long, title: String): Result<Unit> {
        return try {
            // The title is trimmed but not checked, so a blank title is passed on as an empty
            // string.
            val normalizedTitle = title.trim()
            val timeStamp = System.currentTimeMillis()
            performDatabaseCall(
                database = api.holder,
                isReadOnly = false,
                inTransaction = true,
                callOver = UpdateSmsGroupTitle(
                    normalizedTitle = normalizedTitle,
                    timestamp = timeStamp,
                    groupId = groupId,
                ),
            )
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /** All groups with their members, newest change first, emitted again after every change. */
    fun observeGroups(): kotlinx.coroutines.flow.Flow<List<SmsGroup>> =
        kotlinx.coroutines.flow.flow { api.observeGroups().collect { groups -> emit(groups.map(::mapResponse)) } }
}
