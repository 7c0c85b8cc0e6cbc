package app.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ComposeActionHandler
import app.ui.listeners.LoadContactsCoroutine
import app.soldebex.data.FilterDismissListener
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

    /**
     * Starts with permission Unknown, an empty query, no contacts and zero counts until a grant or
     * refresh updates it.
     */
    private val _state = MutableStateFlow(
        ContactsUiState(VerifyTwoFactorContinuation.Unknown, false, null, "", false, emptyList(), 0, 0)
    )
    val stateFlow: StateFlow<ContactsUiState> = _state.asStateFlow()

    fun onPermissionGranted() {
        _state.value = _state.value.copy(permission = VerifyTwoFactorContinuation.Granted)
        // A repeated grant still updates the permission, but the load is launched only while
        // loadStarted is false.
        if (!loadStarted) {
            viewModelScope.launch(block = LoadContactsCoroutine(this, null, 6))
        }
    }

    fun onPermissionDenied() {
        _state.value = _state.value.copy(permission = VerifyTwoFactorContinuation.Denied)
    }

    private var loadStarted = false
    val events = Channel<Any>(Channel.BUFFERED).receiveAsFlow()
    private var contacts: List<SmsGroupMember> = emptyList()
    /**
     * Insertion-ordered and duplicate-free, so an id counts once toward selectedCount.
     */
    private val selectedIds = LinkedHashSet<Long>()

    fun refreshContacts() {
        // Trimming affects only the filter; the query stored in state keeps any surrounding
        // spaces.
        val query = _state.value.query.trim()
        // the "selected only" flag cannot stay on while nothing is selected
        val selection = Ref.BooleanRef()
        selection.element = _state.value.hasSelection
        if (selection.element && selectedIds.isEmpty()) {
            selection.element = false
        }

        // totalCount stays the unfiltered size: 120 contacts with 3 matches gives totalCount 120
        // and a 3-item list.
        val filtered = contacts
            .asSequence()
            .filter(BulkSmsState(query, 0))
            .filter(ComposeActionHandler(1, selection, this))
            .map(FilterDismissListener(2, this))
            .toList()

        // hasSelection is written back so an emptied selection also switches the flag off in
        // state.
        _state.value = _state.value.copy(
            contacts = filtered,
            selectedCount = selectedIds.size,
            totalCount = contacts.size,
            hasSelection = selection.element
        )
    }

    companion object {

        /**
         * Created once in the companion and shared by every instance of the view model.
         */
        private val contactComparator = ContactComparator(0, ContactSortKey())
        private val englishCollator = Collator.getInstance(Locale.ENGLISH)
        private val persianCollator = Collator.getInstance(Locale("fa", "IR"))
        private val defaultCollator = Collator.getInstance()
    }
}
