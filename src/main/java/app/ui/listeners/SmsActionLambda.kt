/*
 * Each instance runs one screen action when launched. Invoke casts owner and arg to the types its
 * kind needs and hands them to a private helper or an inline branch, so an owner or arg of the
 * wrong type throws ClassCastException. The helpers share a shape: mark the screen busy in a state
 * flow, do the slow work on Dispatchers.IO or through a repository, then write the result back to
 * state or send a one-off event through a channel. Busy flags are reset in finally blocks where a
 * failure or cancellation must not leave the screen stuck.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.support.AttachmentTypes
import app.support.ContentState
import app.support.FilterDismissListener
import app.support.TicketDetailToast
import app.support.TicketViewModel
import com.taldetor.sms.ui.support.CreateTicketFragment
import com.taldetor.sms.ui.support.TicketDetailFragment
import java.io.File
import app.backup.DetailViewModel
import app.backup.GroupIdMessage
import app.backup.GroupViewModel
import sms.group.SmsGroupMember
import app.backup.SmsGroupsViewModel
import app.lbs.BackgroundTaskCoroutine
import sms.group.SmsGroup
import app.phonebook.PickedFile
import app.phonebook.UnsupportedFormat
import app.mitetro.PendingCall
import app.mitetro.PeriodViewModel
import app.mitetro.SubscriptionViewModel
import app.phonebook.PhonebookEvent
import app.phonebook.PhonebookViewModel
import app.phonebook.copy
import app.quavovio.MiteTroUtils
import app.util.AppUtils
import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import com.taldetor.sms.ui.reports.SendRequestItemsFragment
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment
import contacts.Contact
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.lbs.LbsMapSearchUiState
import app.lbs.LbsPaymentViewModel
import app.lbs.LbsSearchViewModel
import app.lbs.OpenPaymentUrl
import app.lbs.SelectedLocation
import app.lbs2.LbsOrderPaymentQuote
import app.sms.ui.ErrorMessageResolver
import com.taldetor.sms.ui.sms.lbs.LbsMapFragment
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One of several suspend blocks; kind selects the block. Kinds 1 (search in one send request's
 * items), 10 (address of the map point), 11 (map place search), 12 (pay an LBS order), 14 (Excel
 * upload to a phonebook), 15 (delete a phonebook contact), 16 and 18 (a file picked for a new ticket
 * or a reply), 19 (close a ticket), 27 (start or stop the call monitor after a settings change), 28
 * (the monitor's queue of ended calls), 29 (send log of one period), 7 (save a new SMS group), 8 (remove a member from a group) and 9 (ask for the
 * phonebook an SMS group syncs into) are written here; other
 * kinds belong to other screens.
 */
class SmsActionLambda(
    private val owner: Any?,
    private val arg: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Completion is a plain parameter and is not kept. These overloads only set arg to null, for
     * kinds that need just the owner, such as 29.
     */
    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) : this(owner, null, completion, kind)

    constructor(owner: Any?, kind: Int) : this(owner, null, null, kind)

    /**
     * The scope parameter is not read; every branch works only through owner and arg.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> searchItems(owner as SendRequestItemsFragment, arg as String)
            14 -> uploadExcel(owner as PhonebookManageFragment, arg as Uri)
            15 -> deleteContact(owner as PhonebookViewModel, arg as Contact)
            16 -> {
                val fragment = owner as CreateTicketFragment
                // A null from copyToCache, for an unreadable document or a failed copy, ends the
                // action silently with no message.
                val picked = copyToCache(fragment.requireContext(), arg as Uri) ?: return
                // The allowed-extension check runs on the display name returned by copyToCache;
                // the content type is not consulted.
                if (!AttachmentTypes.isAllowedExtension(picked.second)) {
                    Toast.makeText(fragment.requireContext(), R.string.support_attachment_invalid, Toast.LENGTH_LONG).show()
                    return
                }
                // selectedFileName receives the cached copy's absolute path, while the label shows
                // the display name.
                fragment.selectedFileName = picked.first
                (fragment.binding?.fileLabel as? TextView)?.text = fragment.getString(R.string.support_selected_file, picked.second)
            }
            18 -> {
                val fragment = owner as TicketDetailFragment
                val picked = copyToCache(fragment.requireContext(), arg as Uri) ?: return
                if (!AttachmentTypes.isAllowedExtension(picked.second)) {
                    Toast.makeText(fragment.requireContext(), R.string.support_attachment_invalid, Toast.LENGTH_LONG).show()
                    return
                }
                // The reply's file path is kept in the fragment's ticketId until the reply is sent.
                fragment.ticketId = picked.first
                val label = fragment.binding?.zSpring as? TextView
                label?.text = fragment.getString(R.string.support_selected_file, picked.second)
                // The label is made visible only after a file passes the extension check.
                label?.visibility = View.VISIBLE
            }
            19 -> closeTicket(owner as TicketViewModel, arg as ContentState)
            10 -> resolveAddress(owner as LbsMapFragment, arg as SelectedLocation)
            11 -> searchPlaces(owner as LbsSearchViewModel, arg as String)
            12 -> payOrder(owner as LbsPaymentViewModel, arg as LbsOrderPaymentQuote)
            27 -> syncMonitor(owner as SubscriptionViewModel, arg as Context)
            28 -> {
                // Iterating a channel suspends between items and ends only when the channel is
                // closed, so this branch keeps running until then or until the job is cancelled.
                val service = owner as MiteTroMonitorService
                // Calls are handled one after another, in the order they ended.
                for (call in service.eventChannel as kotlinx.coroutines.channels.Channel<PendingCall>) {
                    // A missing contact name is passed as an empty string.
                    service.callRepository.onCallEnded(call.phoneRaw, call.direction, call.simSlotIndex, call.contactName.orEmpty())
                }
            }
            29 -> loadPeriod(owner as PeriodViewModel)
            7 -> (owner as DetailViewModel).saveGroup(arg as String)
            8 -> (owner as GroupViewModel).removeMember(arg as SmsGroupMember)
            // Kind 9 sends only the group's id, wrapped in a GroupIdMessage; choosing the
            // phonebook is left to whoever collects that channel.
            9 -> (owner as SmsGroupsViewModel).eventChannel.send(GroupIdMessage((arg as SmsGroup).id))
            else -> throw IllegalStateException("SmsActionLambda kind $kind is not written")
        }
    }

    // The monitor runs while a key and a line are set and an enabled direction has a pattern.
    private fun syncMonitor(vm: SubscriptionViewModel, context: Context) {
        // With no settings loaded yet, nothing is started or stopped.
        val settings = vm.uiState.value.settings ?: return
        // Example: key and line set, incoming enabled with a blank pattern, and outgoing enabled
        // with a pattern gives wanted = true. A blank key or line gives false whatever the
        // patterns are.
        val wanted = settings.accessToken.isNotBlank() && settings.lineNumber.isNotBlank() && (
            (settings.incomingEnabled && !settings.patternIncoming.isNullOrBlank()) ||
                (settings.outgoingEnabled && !settings.patternOutgoing.isNullOrBlank()) ||
                (settings.missedEnabled && !settings.patternMissed.isNullOrBlank())
            )
        if (wanted) {
            // Starting goes through AppUtils, while stopping calls stopService here directly.
            AppUtils.startMiteTroMonitor(context)
        } else {
            context.applicationContext.stopService(Intent(context.applicationContext, MiteTroMonitorService::class.java))
        }
    }

    // Period 0 is today, 1 this month, 2 since 1 January, and 3 every failed send.
    private suspend fun loadPeriod(vm: PeriodViewModel) {
        val now = System.currentTimeMillis()
        // Period 3 asks fetchItems for up to 500 items with no time bound. The other periods use a
        // range query with the same cap.
        val entries = if (vm.period == 3) {
            vm.source.fetchItems(500)
        } else {
            // Calendar.getInstance starts at the current time in the default zone. Period 0
            // changes no date field, so only the time is cut back to midnight. Example: at
            // mid-afternoon on day 14 of a month, period 1 gives day 1 of that month at
            // 00:00:00.000.
            val cal = Calendar.getInstance()
            when (vm.period) {
                1 -> cal.set(Calendar.DAY_OF_MONTH, 1)
                2 -> cal.set(Calendar.DAY_OF_YEAR, 1)
            }
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            // now is read once at the start, and the end bound is one millisecond past it.
            vm.source.fetchItemsRange(cal.timeInMillis, now + 1L, 500)
        }
        // The result replaces dataState whole; nothing is merged with the earlier list.
        vm.dataState.value = entries
    }

    // The address of the chosen point from the map service; the address card shows it.
    private suspend fun resolveAddress(fragment: LbsMapFragment, selected: SelectedLocation) {
        // runCatching also catches CancellationException, so the next line rethrows it. Otherwise
        // a cancelled lookup would be handled as a failed address.
        val result = runCatching {
            withContext(Dispatchers.IO) { LbsSearchViewModel.reverse(selected.latitude, selected.longitude) }
        }
        result.exceptionOrNull()?.let { if (it is kotlinx.coroutines.CancellationException) throw it }
        // With no binding, nothing is touched, not even the progress indicator.
        val binding = fragment.binding ?: return
        binding.progressIndicator.visibility = View.GONE
        val place = result.getOrNull()
        // A failed lookup and a null place both show the same message and keep the previous
        // address.
        if (place == null) {
            fragment.showMessage(R.string.lbs_address_resolve_failed)
            return
        }
        // The new address keeps the tapped coordinates and takes the province, city, district and
        // address text from the result.
        fragment.selectedAddress = SelectedLocation(
            selected.latitude, selected.longitude, place.province, place.city, place.district, place.address
        )
        fragment.updateAddressViews()
    }

    // Suggestions for the query; the list stays as it was while the search runs.
    @Suppress("UNCHECKED_CAST")
    private suspend fun searchPlaces(vm: LbsSearchViewModel, query: String) {
        val state = vm.state as MutableStateFlow<Any?>
        // The copy's second field is set to true before the IO call and back to false afterwards,
        // whether or not the search succeeded.
        state.value = LbsMapSearchUiState.copy(state.value as LbsMapSearchUiState, null, true, null, null, 13)
        val result = runCatching { withContext(Dispatchers.IO) { LbsSearchViewModel.autocomplete(vm, query) } }
        // A cancelled search is rethrown here, before the second state write.
        result.exceptionOrNull()?.let { if (it is kotlinx.coroutines.CancellationException) throw it }
        // On failure, the list becomes empty and the failure flag is set; on success, the flag is
        // false and the list holds the results.
        state.value = LbsMapSearchUiState.copy(
            state.value as LbsMapSearchUiState, null, false, result.getOrNull() ?: emptyList<Any>(), result.isFailure, 1
        )
    }

    // The gateway page of the order opens in the browser; the order stays unpaid until the
    // gateway calls back.
    private suspend fun payOrder(vm: LbsPaymentViewModel, quote: LbsOrderPaymentQuote) {
        // isPaying is cleared in finally, so it drops even when sending an event throws or the job
        // is cancelled.
        vm.updateState(isPaying = true)
        try {
            // Success sends the gateway URL as an OpenPaymentUrl event. Failure turns the error
            // into a message using the app's resources and sends it as an effect.
            vm.repository.payOrder(quote.orderId, "exampleapp://lbs/callback").fold(
                onSuccess = { url -> vm._events.send(OpenPaymentUrl(url)) },
                onFailure = { vm._effects.send(ErrorMessageResolver.getErrorMessage(it, vm.context.resources)) }
            )
        } finally {
            vm.updateState(isPaying = false)
        }
    }

    // The picked file is read and its type checked off the main thread; only a readable Excel
    // file is uploaded, and the list reloads once the server has taken it.
    private suspend fun uploadExcel(fragment: PhonebookManageFragment, uri: Uri) {
        val viewModel = fragment.viewModel
        val uiState = viewModel.uiState
        // An id of 0 or less stops here with the create-first message, before any file is read.
        if (viewModel.phonebookId <= 0L) {
            viewModel.changePage(R.string.phonebook_error_create_first)
            return
        }
        // A second upload, or one started during other busy work, is ignored without a message.
        // The flag set next blocks repeats until finally clears it.
        if (uiState.value.isBusy || uiState.value.isExcelWorking) return
        uiState.value = uiState.value.copy(isExcelWorking = true)
        try {
            val context = fragment.requireContext().applicationContext
            // Any failure while reading, whether an exception or a null result, ends in the else
            // branch with the read-failed message.
            val picked = runCatching {
                withContext(Dispatchers.IO, BackgroundTaskCoroutine(fragment, context, uri, null) as suspend CoroutineScope.() -> Any?)
            }.getOrNull()
            // The reader yields a PickedFile with bytes and a name, the UnsupportedFormat marker,
            // or anything else, which counts as a read failure.
            when (picked) {
                is PickedFile -> {
                    val error = viewModel.repository.excelUpsert(viewModel.phonebookId, picked.bytes, picked.name).exceptionOrNull()
                    if (error == null) {
                        viewModel.changePage(R.string.phonebook_excel_uploaded)
                        // On success, the message is shown and the list reloads so the upserted
                        // rows appear.
                        viewModel.reload()
                    } else {
                        viewModel.eventChannel.send(PhonebookEvent(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
                    }
                }
                UnsupportedFormat -> viewModel.changePage(R.string.phonebook_excel_invalid_file)
                else -> viewModel.changePage(R.string.phonebook_excel_read_failed)
            }
        } finally {
            uiState.value = uiState.value.copy(isExcelWorking = false)
        }
    }

    // The contact is removed on the server; the list then reloads so the row and the count follow.
    private suspend fun deleteContact(viewModel: PhonebookViewModel, contact: Contact) {
        val uiState = viewModel.uiState
        // isBusy covers only the server call; it is cleared before the reload or the error event.
        uiState.value = uiState.value.copy(isBusy = true)
        val error = viewModel.repository.deleteContact(contact.id).exceptionOrNull()
        uiState.value = uiState.value.copy(isBusy = false)
        if (error == null) {
            viewModel.reload()
        } else {
            viewModel.eventChannel.send(PhonebookEvent(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
        }
    }

    // A short pause lets the typing settle; a newer edit cancels this job before the list reloads,
    // so only the latest query is searched.
    private suspend fun searchItems(fragment: SendRequestItemsFragment, query: String) {
        delay(350L)
        val viewModel = fragment.viewModel
        // An unchanged query skips the reload, for example when text is typed and deleted again
        // within the pause.
        if (query == viewModel.query) return
        viewModel.query = query
        viewModel.reload()
    }

    // The picked document is copied into the cache so it can be sent as a multipart file; gives
    // the copy's path and the file's display name, or null when it cannot be read.
    private suspend fun copyToCache(context: Context, uri: Uri): Pair<String, String>? = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO, and any exception, including a missing input stream, becomes
        // null.
        runCatching {
            val resolver = context.contentResolver
            // A blank or missing display name falls back to attachment.
            val name = TicketDetailFragment.getFileName(resolver, uri)?.takeIf { it.isNotBlank() } ?: "attachment"
            val dir = File(context.cacheDir, "ticket_attachments").apply { mkdirs() }
            // Copies keep their display name, so picking another file with the same name
            // overwrites the earlier copy.
            val file = File(dir, name)
            // Both streams are closed by use, whether the copy finishes or throws.
            resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath to name
        }.getOrNull()
    }

    // The ticket is closed on the server and the screen goes back; on failure it stays open and
    // the error is shown.
    private suspend fun closeTicket(viewModel: TicketViewModel, content: ContentState) {
        // The third field is set to true while the close call runs and set back to false only when
        // it fails. detail and isSendingReply are carried over unchanged.
        viewModel.uiState.value = ContentState(content.detail, content.isSendingReply, true)
        val error = viewModel.repository.closeTicket(viewModel.ticketId).exceptionOrNull()
        if (error == null) {
            // On success, FilterDismissListener is sent as the event, and uiState is left as set
            // above.
            viewModel.events.send(FilterDismissListener)
        } else {
            viewModel.uiState.value = ContentState(content.detail, content.isSendingReply, false)
            viewModel.events.send(TicketDetailToast(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
        }
    }
}
