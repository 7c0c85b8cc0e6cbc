package app.phonebook

import androidx.lifecycle.ViewModel

class StateUpdateJob(
    private val owner: ViewModel,
    private val resumeMode: Int,
    private val value: Any?
) {

    /**
     * owner and value must be the types this method casts to, or the cast throws
     * ClassCastException.
     */
    suspend fun exportPhoneBook() {
        val viewModel = owner as PhonebookViewModel
        viewModel.uiState.value = (value as PhonebookManageUiState).copy(loadingMore = true)

        // resumeMode is passed through unchanged.
        viewModel.loadContacts(resumeMode, true)
    }

    suspend fun restorePhoneBook() {
        val viewModel = owner as PhonebooksViewModel
        viewModel.uiState.value = (value as PhonebooksUiState).copy(loadingMore = true)

        viewModel.loadPhonebooks(resumeMode, true)
    }
}
