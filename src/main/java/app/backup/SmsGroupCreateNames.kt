/*
 * Lets the SMS group fragments use their own names for two view models, the member adapter, three
 * state types and one load job. The typealiases add no new types. Each property reads the state
 * field directly, so nothing is stored or copied.
 */
package app.backup

/** The new-group view model under the name its fragment uses. */
typealias SmsGroupCreateViewModel = DetailViewModel

/** The member rows adapter under the name the group fragments use. */
typealias SmsGroupMembersAdapter = MixedRowAdapter

// The new-group state under the names the fragment's render reads: the drafts, the members added
// so far and the save in flight.
val SmsGroupCreateState.title: String get() = groupTitle
val SmsGroupCreateState.name: String get() = nameDraft
val SmsGroupCreateState.phoneInput: String get() = phoneDraft
val SmsGroupCreateState.pendingMembers: List<Any?> get() = members
val SmsGroupCreateState.isCreating: Boolean get() = isSaving

/** The rows the member list shows: the members as they are. */
fun SmsGroupCreateState.buildDisplayRows(): List<Any?> = members

/** The manage-group view model under the name its fragment uses. */
typealias SmsGroupManageViewModel = GroupViewModel

// The manage-group state under the names the fragment's render reads.
val GroupManageUiState.name: String get() = nameDraft
val GroupManageUiState.phoneInput: String get() = phoneDraft
val GroupManageUiState.pendingMembers: List<Any?> get() = members
/**
 * The manage screen counts as updating while either the first load or a save runs, so one
 * indicator covers both. The create screen's isCreating follows isSaving alone.
 */
val GroupManageUiState.isUpdating: Boolean get() = isBusy || isLoading

/** The rows the member list shows: the members as they are. */
fun GroupManageUiState.buildDisplayRows(): List<Any?> = members

/** The manage-group item load (DetailLoadJob) under the name the manage view model uses. */
internal typealias GroupItemCoroutine = DetailLoadJob

// The groups list state under the names the list fragment reads: the groups and the copy in flight.
val SmsGroupsState.groups: List<Any?> get() = items
/**
 * On the groups list, isLoading follows the sync flag only.
 */
val SmsGroupsState.isLoading: Boolean get() = isSyncLoading
