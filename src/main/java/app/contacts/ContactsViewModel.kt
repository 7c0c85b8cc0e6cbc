/*
 * Holds the contacts picker's state (permission, loading, query, visible list and counts) in one
 * MutableStateFlow, which is exposed through three read or write views. Granting permission starts
 * the contact load if it has not begun. The load reads contacts on the IO dispatcher, sorts them
 * and records any error message. refreshContacts derives the visible list and counts from the
 * stored contacts, the query and the selected ids, and both publishSelection and loadContacts end
 * by calling it.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ComposeActionHandler
import app.ui.listeners.LoadContactsCoroutine
import contact.PhoneContact
import contacts.PermissionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.Collator
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ContactsViewModel(application: Application) : AndroidViewModel(application) {

    private val _state = MutableStateFlow(
        ContactsUiState(PermissionStatus.Unknown, false, null, "", false, emptyList(), 0, 0)
    )
    val stateFlow: StateFlow<ContactsUiState> = _state.asStateFlow()

    /** The same state for the permission sheet's check. */
    @JvmField
    val uiState = app.data.StateFlowView(_state)

    /** The same state for the screen's listeners, which change it in place. */
    @JvmField
    val state: flows.ValueFlow<ContactsUiState> = flows.ValueFlow(_state)

    fun onPermissionGranted() {
        // Later grants, after the load has begun, only update the permission status.
        _state.value = _state.value.copy(permission = PermissionStatus.Granted)
        if (!loadStarted) {
            viewModelScope.launch(block = LoadContactsCoroutine(this, null, 6))
        }
    }

    fun onPermissionDenied() {
        _state.value = _state.value.copy(permission = PermissionStatus.Denied)
    }

    /**
     * Set when loading begins, not when it succeeds, so a failed load is not restarted by a later
     * grant.
     */
    private var loadStarted = false
    /**
     * receiveAsFlow delivers each buffered event to a single collector rather than to all of them.
     */
    val events = Channel<Any>(Channel.BUFFERED).receiveAsFlow()
    @JvmField var contacts: List<PhoneContact> = emptyList()
    /**
     * Keeps selection order; its size becomes selectedCount.
     */
    @JvmField val selectedIds = LinkedHashSet<String>()

    /** Shows the selection again: the list and the counts are rebuilt. */
    fun publishSelection() = refreshContacts()

    fun refreshContacts() {
        val query = _state.value.query.trim()
        // the "selected only" flag cannot stay on while nothing is selected
        val selection = Ref.BooleanRef()
        selection.element = _state.value.hasSelection
        if (selection.element && selectedIds.isEmpty()) {
            selection.element = false
        }

        // Applies the query filter, then the selection filter, and marks each remaining contact as
        // selected or not.
        val filtered = contacts
            .asSequence()
            .filter(ContactSearchFilter(query, 0))
            .filter(@Suppress("UNCHECKED_CAST") (ComposeActionHandler(1, selection, this) as (PhoneContact) -> Boolean))
            .map { ContactItem(it, selectedIds.contains(it.contactId)) }
            .toList()

        // totalCount counts every loaded contact, not just the filtered ones: with 10 loaded and 3
        // selected it is 10 and selectedCount is 3, whatever the query.
        _state.value = _state.value.copy(
            contacts = filtered,
            selectedCount = selectedIds.size,
            totalCount = contacts.size,
            hasSelection = selection.element
        )
    }

    /**
     * Reads the phone's contacts once (ContactsLoader kind 0 on the IO dispatcher), sorted Latin
     * names first, then Persian, then the rest; a failure shows its message.
     */
    internal suspend fun loadContacts() {
        loadStarted = true
        _state.value = _state.value.copy(loading = true, message = null)
        // runCatching catches a loader failure, and on failure the previous contacts list is kept.
        val loaded = runCatching {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, ContactsLoader(getApplication<Application>().contentResolver, null, 0) as suspend CoroutineScope.() -> Any?) as List<PhoneContact>
        }
        loaded.onSuccess { contacts = it.sortedWith(contactComparator) }
        // Loading ends either way; message is null after success and the exception's message after
        // a failure.
        _state.value = _state.value.copy(loading = false, message = loaded.exceptionOrNull()?.message)
        // The list is rebuilt so the newly loaded contacts pass through the current query and
        // selection.
        refreshContacts()
    }

    companion object {

        /**
         * The single sort order that loadContacts applies to every loaded list.
         */
        private val contactComparator = ContactComparator(0, ContactSortKey())
        private val englishCollator = Collator.getInstance(Locale.ENGLISH)
        private val persianCollator = Collator.getInstance(Locale("fa", "IR"))
        private val defaultCollator = Collator.getInstance()
    }
}
