package sms.group

import app.network2.SmsRemoteSource

/** Adds one member to the group. */
suspend fun SmsRemoteSource.addItem(groupId: Long, member: SmsGroupMemberDraft): Result<Unit> =
    submitMessage(groupId, member)

/** Saves the group's new title. */
suspend fun SmsRemoteSource.renameGroup(groupId: Long, title: String): Result<Unit> =
    searchByKey(groupId, title)
