package app.backup

import api.response.ContactPage
import android.app.Application
import app.auth2.AuthViewModel
import app.auth2.LoginToast
import app.auth2.ProfileViewModel
import app.auth2.TokenToast
import app.mitetro.PatternPreviewViewModel
import app.quavovio.MiteTroUtils
import mitetro.model.SchedulingMode
import app.dashboard.ComposeActionHandler
import app.lbs.LbsEditViewModel
import app.lbs.Message
import app.phonebook.Message as PhonebookMessage
import app.phonebook.PhonebookContactsUiState
import app.phonebook.PhonebookContactsViewModel
import app.phonebook.PhonebookViewModel
import app.phonebook.PhonebookEvent
import app.phonebook.contacts
import app.phonebook.copy
import app.mitetro.updateSettings
import app.ui.attrs.ClosableUtils

/**
 * caseId picks the receiver type and what resId means: a string resource for 0-2 and 4-6, a page
 * offset for 3, an entry index otherwise. A mismatched receiver throws ClassCastException.
 */
internal class DetailLoadJob(private val caseId: Int, private val resId: Int, private val receiver: Any) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the Java callers launch: receiver, value, continuation slot, case. */
    constructor(receiver: Any, resId: Int, completion: kotlin.coroutines.Continuation<*>?, caseId: Int) : this(caseId, resId, receiver)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        when (caseId) {
            0 -> { (receiver as DetailViewModel)._eventChannel.send(TextMessage(receiver.getApplication<Application>().getString(resId))) }
            1 -> { (receiver as GroupViewModel).events.send(TextEvent(receiver.getApplication<Application>().getString(resId))) }
            2 -> { (receiver as LbsEditViewModel).submitChannel.send(Message(receiver.getApplication<Application>().getString(resId))) }
            3 -> {
                receiver as PhonebookContactsViewModel
                val st = receiver.uiState.value as PhonebookContactsUiState
                val q = st.searchQuery.trim()
                // Pages hold 30 contacts; a blank or whitespace-only query is sent as null.
                val fetch = receiver.repository.fetchContactPage(receiver.phonebookId, resId, 30, if (q.isEmpty()) null else q)
                when (val err = fetch.exceptionOrNull()) { null -> {
                    val page = fetch.getOrThrow()
                    receiver.contactsPage = page
                    // seenIds skips contacts already shown, so overlapping pages add no
                    // duplicates.
                    for (contact in page.contacts) { if (receiver.seenIds.add(contact.id)) { receiver.displayedContacts.add(contact) } }
                    receiver.uiState.value = (receiver.uiState.value as PhonebookContactsUiState).copy(isLoadingMore = false, hasMore = page.total > page.offset)
                    receiver.publishUiState() }
                else -> { receiver.uiState.value = (receiver.uiState.value as PhonebookContactsUiState).copy(isLoadingMore = false)
                    // On failure the contacts already loaded stay; only the loading flag is
                    // cleared.
                    receiver.eventChannel.send(PhonebookMessage(MiteTroUtils.getErrorMessage(receiver.getApplication<Application>(), err))) } }
            }
            4 -> { (receiver as PhonebookViewModel).eventChannel.send(PhonebookEvent(receiver.getApplication<Application>().getString(resId))) }
            5 -> { (receiver as AuthViewModel).events.send(LoginToast(receiver.context.getString(resId))) }
            6 -> { (receiver as ProfileViewModel).events.send(TokenToast(receiver.context.getString(resId))) }
            else -> {
                val repo = (receiver as PatternPreviewViewModel).session
                val settings = repo.fetchSettings()
                val entries = ClosableUtils.buildEntries(settings.futurePattern, settings.futureAttrs, settings.delayValue, settings.delayIsDay)
                // An out-of-range index leaves the settings unchanged.
                if (resId in entries.indices) {
                    // Remove the entry at resId; with nothing left queued, fall back to instant sending
                    val remaining = entries.filterIndexedTo(mutableListOf()) { i, _ -> i != resId }
                    val mode = settings.sendTimingMode
                    val keepSync = mode == SchedulingMode.SCHEDULED_ONLY || mode == SchedulingMode.INSTANT_AND_SCHEDULED
                    // Other modes pass through even when no entries remain. Example: removing
                    // index 0 of a single entry under SCHEDULED_ONLY gives an empty list and
                    // INSTANT_ONLY.
                    val adjusted = if (keepSync && remaining.isEmpty()) SchedulingMode.INSTANT_ONLY else mode
                    repo.updateSettings(ComposeActionHandler(9, remaining, adjusted))
                }
            }
        }
    }
}

// A phonebook contacts page under the names the page load reads: the contacts, the phonebook's
// contact count and how many of them this page and the ones before it hold.
private val ContactPage.total get() = totalItems
private val ContactPage.offset get() = currentPage * itemsPerPage

/** The call-thanks schedule entries under the name the schedule load uses. */
private fun ClosableUtils.buildEntries(pattern: String?, attrs: Map<String, String>, delayValue: Int, delayIsDay: Boolean) =
    buildSchedule(pattern, attrs, delayValue, delayIsDay)
