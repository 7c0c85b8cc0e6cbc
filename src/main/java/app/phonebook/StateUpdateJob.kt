package app.phonebook

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the next page of a list screen, launched in the view model's scope. Kind 0 pages the
 * contacts of the manage screen, any other kind pages the phonebooks list.
 */
class StateUpdateJob(
    private val owner: ViewModel,
    private val value: Any?,
    private val resumeMode: Int,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) exportPhoneBook() else restorePhoneBook()
    }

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
