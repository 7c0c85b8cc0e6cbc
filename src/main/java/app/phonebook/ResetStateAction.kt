package app.phonebook

/**
 * This replaces the whole state with the first-load state. refreshState below keeps the
 * current items.
 */
suspend fun PagedListViewModel.resetState() {
    currentPage = null
    stateFlow.value = PhonebooksUiState(0, false)
    loadPage(
        page = 1,
        append = false
    )
}

suspend fun PagedListViewModel.refreshState() {
    currentPage = null
    uiState.value = uiState.value.copy(
        isRefreshing = true
    )
    loadPage(
        page = 1,
        append = false
    )
}
