/*
 * Each block stores one GroupDao call with its arguments and runs that call when invoked,
 * returning the DAO's result. This lets a repository pass the write as a plain suspend function to
 * its transaction runner. An instance repeats the same write every time it is invoked.
 */
package app.sms.data

/** The group DAO under the name the group repository takes it by. */
typealias SmsLocalSource = GroupDao

// The group repository's writes as the blocks it runs in one Room transaction (RoomDatabaseAction).

/** Adds one member to a group. */
class AddMemberBlock(
    private val facade: GroupDao,
    private val groupId: Long,
    private val member: SmsGroupMemberEntity,
    private val timestamp: Long,
) : suspend () -> Unit {
    override suspend fun invoke() = facade.addMember(groupId, member, timestamp)
}

/** Creates a group with its members and returns the new group's id. */
class CreateGroupBlock(
    private val facade: GroupDao,
    private val normalizedTitle: String,
    private val normalizedMembers: List<SmsGroupMemberEntity>,
    private val timeStamp: Long,
) : suspend () -> Long {
    /**
     * One timeStamp serves as both the created and the updated time of the new group (see
     * GroupDao.createGroup).
     */
    override suspend fun invoke(): Long = facade.createGroup(normalizedTitle, normalizedMembers, timeStamp)
}

/** Removes one member by id. */
class RemoveMemberBlock(
    private val facade: GroupDao,
    private val id: Long,
    private val timestamp: Long,
) : suspend () -> Unit {
    override suspend fun invoke() = facade.removeMember(id, timestamp)
}
