/*
 * Runs one of several suspend actions picked by kind. Up to four captured values sit untyped in
 * first to fourth and are cast back inside the branch. Each public constructor fixes which value
 * goes into which slot for its kind; the kind-3 constructor fixes the kind itself. invoke then
 * routes to one branch, and an unlisted kind throws IllegalStateException.
 */
package androidx.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import app.profile.BackupAction
import app.profile.ProfileViewModel
import android.provider.CallLog
import android.provider.ContactsContract
import app.lbs.LbsPaymentUiState
import app.lbs.LbsStateCollector
import app.ui.BulkSmsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.StateFlow
import app.phone.StreamCopier
import app.mitetro.CallMeta
import app.mitetro.CallStateDispatcher
import app.mitetro.MiteTroStateReducer
import app.mitetro.PatternPreviewViewModel
import app.mitetro.PendingCall
import app.phonebook.PhonebookEvent
import app.phonebook.PhonebookViewModel
import app.phonebook.copy
import app.quavovio.MiteTroUtils
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import contacts.Contact
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.contacts.ContactUpsertItem
import mitetro.model.CallDirection
import mitetro.model.MiteTroSettings
import templates.DefaultSmsTemplatesViewModel

/**
 * One of several suspend blocks; kind selects the block. Kind 1 binds the LBS payment sheet to
 * the payment state. Kind 2 adds the contacts picked on the phone to the phonebook being managed.
 * Kind 3 keeps the backup folder the user picked and runs the backup that asked for it. Kind 4
 * hands an ended call to the call monitor's queue, kind 5 stores a pattern picked for a direction.
 * Kind 8 saves an edited default SMS text.
 * Other kinds belong to other screens.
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

    /** Kind 4: a call on the dispatcher's line ended; number may be null. */
    constructor(
        service: MiteTroMonitorService,
        number: String?,
        direction: CallDirection,
        dispatcher: CallStateDispatcher,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, service, number, direction, dispatcher)

    /** Kind 5: the pattern code and body picked for assignFor. */
    constructor(
        code: String,
        body: String,
        assignFor: String,
        viewModel: PatternPreviewViewModel,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, code, body, assignFor, viewModel)

    /** Kind 3: the backup folder picked on the profile screen. */
    constructor(
        viewModel: ProfileViewModel,
        folder: Uri,
        completion: Continuation<*>?
    ) : this(3, viewModel, folder, null, null)

    /** Kind 1: the payment sheet shows each payment state of the LBS list. */
    constructor(
        uiState: StateFlow<*>,
        binding: BulkSmsBinding,
        fragment: androidx.fragment.app.Fragment,
        sheet: BottomSheetDialog,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, uiState, binding, fragment, sheet)

    /** Kind 8: the new text of the default SMS text with this id. */
    constructor(
        text: String,
        viewModel: DefaultSmsTemplatesViewModel,
        id: String,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, text, viewModel, id, null)

    override suspend fun invoke(scope: CoroutineScope) {
        // Each branch reads the slots its constructor filled, so a kind given to the wrong
        // constructor fails with ClassCastException at the first cast.
        when (kind) {
            3 -> keepBackupFolder(scope)
            // Collecting a StateFlow never completes on its own, so kind 1 runs until the scope
            // running it is cancelled.
            1 -> (first as StateFlow<LbsPaymentUiState>).collect(LbsStateCollector(second as BulkSmsBinding, third as androidx.fragment.app.Fragment, fourth as BottomSheetDialog))
            2 -> addPickedContacts()
            4 -> queueEndedCall()
            5 -> assignPattern()
            8 -> updateTemplate()
            else -> throw IllegalStateException("h0_2 kind $kind is not written")
        }
    }

    private suspend fun queueEndedCall() {
        val service = first as MiteTroMonitorService
        val direction = third as CallDirection
        val dispatcher = fourth as CallStateDispatcher
        // dispatcher.context is read as the listener's SIM slot. When it is null, lookUpCall falls
        // back to the call log's phone account.
        val meta = lookUpCall(service, second as String?, dispatcher.context as Int?)
        // Nothing is queued when neither the reported number nor the call log gave a number.
        if (meta.number.isBlank()) return
        service.eventChannel.send(PendingCall(meta.number, direction, meta.simSlotIndex, meta.contactName))
    }

    // The number comes from the call state when it was reported, else from the newest call-log
    // entry (the call callback of API 31 and later reports none). The SIM slot comes from the
    // listener's line, else from the call log's phone account. The name is the call log's cached
    // name, else the contact looked up by number.
    private fun lookUpCall(context: Context, reported: String?, listenerSlot: Int?): CallMeta {
        // A null or all-space reported number becomes empty, which lets the call-log step below
        // take the newest entry's number.
        var number = reported?.trim().orEmpty()
        var accountId: String? = null
        var name: String? = null
        // Without READ_CALL_LOG, number, account and name keep their starting values.
        if (granted(context, "android.permission.READ_CALL_LOG")) {
            // runCatching drops any failure of the query, for example a SecurityException, leaving
            // the values as they were.
            runCatching {
                context.contentResolver.query(
                    CallLog.Calls.CONTENT_URI,
                    arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.PHONE_ACCOUNT_ID, CallLog.Calls.CACHED_NAME),
                    null, null, CallLog.Calls.DATE + " DESC"
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Example: reported 5551 and a newest entry of 5551 take the account and
                        // name from the entry. Reported 5551 and a newest entry of 5552 leave both
                        // null. A null entry number becomes empty and matches only an empty
                        // reported number.
                        val logged = cursor.getString(0).orEmpty()
                        // An entry for another number is not this call's.
                        if (number.isEmpty() || logged == number) {
                            number = logged
                            accountId = cursor.getString(1)
                            name = cursor.getString(2)
                        }
                    }
                }
            }
        }
        // The listener's slot wins. The call-log account is resolved only when no slot was given
        // and context is the monitor service; otherwise slot is null.
        val slot = listenerSlot ?: (context as? MiteTroMonitorService)?.resolveSimSlot(accountId, null)
        // The contacts lookup runs only when the call log gave no usable name and there is a
        // number to look up.
        if (name.isNullOrBlank() && number.isNotEmpty() && granted(context, "android.permission.READ_CONTACTS")) {
            name = runCatching {
                // Uri.encode keeps characters such as + or # in the number from breaking the
                // lookup path segment.
                val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
                context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null }
            }.getOrNull()
        }
        // A name that is blank after trimming becomes null, so an empty name never reaches the
        // queued call.
        return CallMeta(name?.trim()?.takeIf { it.isNotEmpty() }, slot, number)
    }

    /**
     * Any result other than PERMISSION_GRANTED counts as not granted.
     */
    private fun granted(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    @Suppress("UNCHECKED_CAST")
    private suspend fun assignPattern() {
        val code = first as String
        val body = second as String
        val viewModel = fourth as PatternPreviewViewModel
        // Kinds 3 to 5 of the reducer store the incoming, outgoing and missed pattern; any other
        // target is the future pattern.
        val reducerKind = when (third as String) {
            "incoming" -> 3
            "outgoing" -> 4
            "missed" -> 5
            else -> 6
        }
        // The reducer goes to updateSettings as a function from settings to settings, so the
        // pattern is applied to whatever settings are current when the session runs it.
        viewModel.session.updateSettings(
            MiteTroStateReducer(code, viewModel, body, reducerKind) as (MiteTroSettings) -> MiteTroSettings
        )
    }

    // The folder's URI is saved as backup_folder_uri (the fragment already took the persistable
    // grant); a backup waiting for the folder then runs.
    private suspend fun keepBackupFolder(scope: CoroutineScope) {
        val viewModel = first as ProfileViewModel
        // The folder is saved before the pending action is read, so a backup started below finds
        // it.
        viewModel.preferences.saveBackupFolder(second as Uri)
        val pending = viewModel.pendingAction
        // pendingAction is cleared before the backup runs, so a later folder pick does not start
        // the same backup again.
        viewModel.pendingAction = null
        if (pending == BackupAction.BACKUP) {
            // The backup runs as k0_2 kind 23 in this same scope, so this block returns only after
            // that block does.
            k0_2(viewModel, null, 23).invoke(scope)
        }
    }

    private suspend fun updateTemplate() {
        val viewModel = second as DefaultSmsTemplatesViewModel
        // update takes the id first and then the text, the reverse of the slot order here; report
        // receives its result whether it succeeded or failed.
        viewModel.report(viewModel.repository.update(third as String, first as String))
    }

    // Numbers that do not normalise, repeat within the pick or are already loaded are left out;
    // the rest go to the server in one bulk upsert and the list reloads.
    private suspend fun addPickedContacts() {
        val viewModel = first as PhonebookViewModel
        val phones = second as Array<String>
        val names = third as Array<String>?
        val uiState = viewModel.uiState
        // seen starts with the normalised numbers of contacts already loaded; a loaded contact
        // whose number does not normalise adds nothing.
        val seen = uiState.value.contacts.filterIsInstance<Contact>()
            .mapNotNullTo(HashSet()) { StreamCopier.normalizePhone(it.phone) }
        val items = ArrayList<ContactUpsertItem>()
        for ((index, raw) in phones.withIndex()) {
            val number = StreamCopier.normalizePhone(raw) ?: continue
            // add returns false for a number already in seen, which drops both loaded numbers and
            // repeats within this pick, keeping the first occurrence's name. Example: picks a, a,
            // b with b already loaded give one item, for a, named from index 0.
            if (!seen.add(number)) continue
            // names may be null or shorter than phones; getOrNull gives null for a missing index,
            // and a blank name becomes null.
            val name = names?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }
            items += ContactUpsertItem(mobile = number, name = name)
        }
        // With nothing new, the busy flag is never set and no request is sent.
        if (items.isEmpty()) return
        // isBusy is set to true just before the upsert and back to false right after it.
        uiState.value = uiState.value.copy(isBusy = true)
        val result = viewModel.repository.bulkUpsertContacts(viewModel.phonebookId, items)
        uiState.value = uiState.value.copy(isBusy = false)
        // On success the list reloads from the server; on failure the error becomes a message
        // event and the list is left as it was.
        val error = result.exceptionOrNull()
        if (error == null) {
            viewModel.reload()
        } else {
            viewModel.eventChannel.send(PhonebookEvent(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
        }
    }
}
