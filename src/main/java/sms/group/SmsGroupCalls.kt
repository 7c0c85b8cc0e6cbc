package sms.group

import app.network2.SmsRemoteSource

/** Adds one member to the group. */
suspend fun SmsRemoteSource.addItem(groupId: Long, member: SmsGroupMemberDraft): Result<Unit> =
    addMember(groupId, member)
