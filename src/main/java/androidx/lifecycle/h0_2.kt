package androidx.lifecycle

import app.io.StreamCopier
import app.phonebook.PhonebookEvent
import app.phonebook.PhonebookViewModel
import app.phonebook.copy
import app.quavovio.MiteTroUtils
import contacts.Contact
import kotlinx.coroutines.CoroutineScope
import l3.ContactUpsertItem
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block. Kind 2 adds the contacts picked on the
 * phone to the phonebook being managed. Other kinds belong to other screens.
 */
class h0_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (CoroutineScope) -> Unit {

    /** Kind 2: the picked numbers and, index by index, their names (names may be absent). */
    constructor(
        viewModel: PhonebookViewModel,
        phones: Array<String>,
        names: Array<String>?,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, viewModel, phones, names, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> addPickedContacts()
            else -> throw IllegalStateException("h0_2 kind $kind is not written")
        }
    }

    // Numbers that do not normalise, repeat within the pick or are already loaded are left out;
    // the rest go to the server in one bulk upsert and the list reloads.
    private suspend fun addPickedContacts() {
        val viewModel = first as PhonebookViewModel
        val phones = second as Array<String>
        val names = third as Array<String>?
        val uiState = viewModel.uiState
        val seen = uiState.value.contacts.filterIsInstance<Contact>()
            .mapNotNullTo(HashSet()) { StreamCopier.normalizePhone(it.phone) }
        val items = ArrayList<ContactUpsertItem>()
        for ((index, raw) in phones.withIndex()) {
            val number = StreamCopier.normalizePhone(raw) ?: continue
            if (!seen.add(number)) continue
            val name = names?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }
            items += ContactUpsertItem(name = name, number = number)
        }
        if (items.isEmpty()) return
        uiState.value = uiState.value.copy(isBusy = true)
        val result = viewModel.repository.bulkUpsertContacts(viewModel.phonebookId, items)
        uiState.value = uiState.value.copy(isBusy = false)
        val error = result.exceptionOrNull()
        if (error == null) {
            viewModel.reload()
        } else {
            viewModel.eventChannel.send(PhonebookEvent(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
        }
    }
}
