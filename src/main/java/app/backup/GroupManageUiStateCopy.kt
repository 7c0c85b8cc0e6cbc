package app.backup

/** GroupManageUiState with some fields replaced; the id is kept. */
fun GroupManageUiState.copy(
    groupTitle: String = this.groupTitle,
    nameDraft: String = this.nameDraft,
    phoneDraft: String = this.phoneDraft,
    members: List<Any?> = this.members,
    isLoading: Boolean = this.isLoading,
    isBusy: Boolean = this.isBusy,
): GroupManageUiState = GroupManageUiState(groupId, groupTitle, nameDraft, phoneDraft, members, isLoading, isBusy)

/** The same copy under the names the add/rename kinds use: title and text are the name and phone drafts. */
fun GroupManageUiState.copy(
    groupName: String = this.groupTitle,
    titleInput: String = this.nameDraft,
    textInput: String = this.phoneDraft,
    isSaving: Boolean = this.isBusy,
): GroupManageUiState = GroupManageUiState(groupId, groupName, titleInput, textInput, members, isLoading, isSaving)

/** The drafts replaced (cleared after an add), under the names the add-members task uses. */
fun GroupManageUiState.copy(nameInput: String, mobileInput: String, isBusy: Boolean = this.isBusy): GroupManageUiState =
    GroupManageUiState(groupId, groupTitle, nameInput, mobileInput, members, isLoading, isBusy)

/** The text with its ends trimmed, or null when nothing is left. */
internal fun String.trimOrNull(): String? = trim().takeIf { it.isNotEmpty() }
