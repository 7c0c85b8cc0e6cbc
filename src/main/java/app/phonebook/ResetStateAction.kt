package app.phonebook

/**
 * This replaces the whole state and keeps only the search query. refreshState below keeps the
 * current items.
 */
suspend fun PagedListViewModel.resetState() {
    currentPage = null
    uiState.value = PhonebooksUiState(isLoading = true, searchQuery = uiState.value.searchQuery)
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
