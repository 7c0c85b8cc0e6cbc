/*
 * Adds copy functions to the SMS group list state and the create-group state. Each one rebuilds
 * the state through its constructor and keeps every field the caller leaves out. A factory also
 * wraps a text in a TextMessage2 and returns it as a group event.
 */
package app.backup

/** SmsGroupsState with some fields replaced. */
fun SmsGroupsState.copy(
    items: List<Any?> = this.items,
    isSyncLoading: Boolean = this.isSyncLoading,
): SmsGroupsState = SmsGroupsState(items, isSyncLoading)

/** SmsGroupCreateState with some fields replaced; phones are the members added so far. */
fun SmsGroupCreateState.copy(
    groupTitle: String = this.groupTitle,
    nameDraft: String = this.nameDraft,
    phoneDraft: String = this.phoneDraft,
    phones: List<Any?> = this.members,
    isSaving: Boolean = this.isSaving,
): SmsGroupCreateState = SmsGroupCreateState(groupTitle, nameDraft, phoneDraft, phones, isSaving)

/** An event of the groups list: its message (a TextMessage2) under the name the group tasks use. */
typealias ShowMessageEvent = GroupEvent

fun ShowMessageEvent(text: String): GroupEvent = TextMessage2(text)
