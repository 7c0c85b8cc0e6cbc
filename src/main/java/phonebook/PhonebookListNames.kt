/*
 * Gives the phonebook code its own names for app.phonebook types and reaches the list view model's
 * members through extension properties that read them on each access. The copy overload defaults
 * each parameter to the current field, so callers name only what changes. For example,
 * copy(isSaving = true) keeps nameDraft and phoneDraft as they are.
 */
package phonebook

import android.app.Application
import android.content.Context
import app.phonebook.MessageText
import app.phonebook.PagedListViewModel
import app.phonebook.PhonebookManageUiState
import app.phonebook.PhonebooksUiState
import app.phonebook.copy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The phonebook screens under the names the merged add-contact and create-phonebook kinds (k0_2
 * kinds 5 and 6) use.
 */

/** The phonebooks list screen's view model. */
typealias PhonebookListViewModel = PagedListViewModel

/** A message of the phonebooks list, shown as a snackbar. */
typealias PhonebookListMessage = MessageText

/** A message of the phonebook manage screen, shown as a snackbar. */
typealias PhonebookMessage = app.phonebook.PhonebookEvent

/** The phonebooks list's reload, launched in the view model's scope. */
typealias PhonebookTask = app.phonebook.PhonebooksViewModelJob

/**
 * The view model's Application, returned as a plain Context.
 */
val PhonebookListViewModel.context: Context get() = getApplication<Application>()

val PhonebookListViewModel.events: Channel<MessageText> get() = channel

/**
 * The view model's own state flow, not a copy.
 */
val PhonebookListViewModel.uiState: MutableStateFlow<PhonebooksUiState> get() = stateFlow

/** The manage screen's state with the member drafts and the saving flag replaced. */
fun PhonebookManageUiState.copy(
    nameInput: String = nameDraft,
    numberInput: String = phoneDraft,
    isSaving: Boolean = isBusy
) = copy(nameDraft = nameInput, phoneDraft = numberInput, isBusy = isSaving)
