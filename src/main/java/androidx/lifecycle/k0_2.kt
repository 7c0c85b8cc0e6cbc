/*
 * Runs one of many suspend actions, chosen by kind when invoked, and each action casts the
 * captured first, second and third values to the view model, strings or services it needs. Most
 * actions follow the same path: set a busy flag in a state flow, call a repository that returns a
 * Result, then clear the flag and either refresh the data or send an event describing the error.
 * The secondary constructors only place the captured values into the slots that the chosen kind
 * reads. A caller must therefore put each value in the slot its kind casts, or invoke fails with a
 * ClassCastException. Kind 22 is the only action that uses invoke's receiver, which it uses as the
 * coroutine scope for the block whose outcome completes a deferred.
 */
package androidx.lifecycle

import android.content.Context
import android.util.Log

import auth.AuthTokenViewModel
import auth.TokenSaved
import auth.showError
import backup.BackupManager
import backup.backupFolder
import backup.mutex
import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import di.AppComponent
import di.settingsProvider
import errors.ErrorMessages
import format.AmountFormat
import lbs.LbsCampaignCreated
import lbs.LbsCampaignError
import lbs.LbsCampaignFormState
import lbs.LbsCampaignUpdated
import lbs.LbsCampaignViewModel
import lbs.context
import lbs.copy
import lbs.endTimeMillis
import lbs.events
import lbs.genderType
import lbs.id
import lbs.maxAge
import lbs.messages
import lbs.minAge
import lbs.operatorType
import lbs.paymentState
import lbs.simType
import lbs.startTimeMillis
import lbs.targetCount
import lbs.updateStatus
import app.lbs.LbsPaymentViewModel
import lbsmodel.LbsCampaignRequest
import lbsmodel.LbsInvoice
import lbsmodel.amount
import lbsmodel.applyDiscount
import lbsmodel.campaignId
import lbsmodel.createCampaign
import lbsmodel.updateCampaign
import app.soldebex.ui.SoldeBexViewModel
import messages.ErrorText
import messaging.CallThanksMessageUpdate
import messaging.CallThanksMessageViewModel
import messaging.CallThanksViewModel
import messaging.EmptyPatternText
import messaging.PatternError
import messaging.PatternSaved
import messaging.PatternVariable
import messaging.application
import messaging.category
import messaging.copy
import messaging.createPattern
import messaging.currency
import messaging.isPublic
import messaging.isSubmitting
import messaging.key
import messaging.settings
import messaging.updatePattern
import app.mitetro.PatternViewModel
import app.util.AppUtils
import phonebook.PhonebookListMessage
import phonebook.PhonebookListViewModel
import phonebook.PhonebookMessage
import phonebook.PhonebookTask
import phonebook.context
import phonebook.copy
import phonebook.events
import phonebook.uiState
import app.phonebook.PhonebookViewModel
import app.phonebook.copy
import profile.PendingAction
import profile.ProfileMessage
import profile.ProfileTask
import profile.ProfileViewModel
import profile.RequestBackupFolder
import profile.backupManager
import requests.AddGroupItemRequest
import smsgroups.SmsGroupMessage
import smsgroups.SmsGroupViewModel
import sms.group.addItem
import app.backup.copy
import updates.SettingsUpdate
import updates.current
import updates.ensureLoaded
import updates.incomingMessage
import updates.missedMessage
import updates.outgoingMessage
import updates.token
import updates.update
import updates.validateToken

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

// One of several suspend blocks: kind selects the block, first/second/third hold the values it captured.
class k0_2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (Any?) -> Any? {

    /** The decompiled callers' form with three captured values. */
    constructor(first: Any?, second: Any?, third: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(kind, first, second, third)

    /** The decompiled callers' form with two captured values, held as second and third. */
    constructor(second: Any?, third: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(kind, null, second, third)

    /** The profile backup (kind 23 and others past 22): what it reads is third. */
    constructor(third: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, null, null, third)

    /**
     * The receiver is used only by kind 22 (the library kinds are in k0_2LibraryCases.kt). Any
     * kind outside 0–22 runs backupProfileData.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        1 -> addGroupItem()
        2 -> renameGroup()
        3 -> saveCampaign()
        4 -> applyDiscount()
        5 -> addContact()
        6 -> createPhonebook()
        10 -> saveToken()
        11 -> startMonitorIfEnabled()
        12 -> loadBalance()
        13 -> submitErrorReport()
        14 -> saveMiteTroMessage()
        15 -> backupDatabase()
        16 -> storeClubPattern()
        22 -> runAndComplete(receiver)
        else -> backupProfileData()
    }

    /**
     * Adds an item to the view model's group. The title from second is cut to its first 50
     * characters, so a 60-character title is stored as 50, while the text from third is sent
     * whole. On success the inputs are cleared and the group is reloaded. On failure only the
     * saving flag drops, so the typed title and text stay in place for another attempt.
     */
    private suspend fun addGroupItem(): Any {
        val viewModel = first as SmsGroupViewModel
        val uiState = viewModel.uiState
        // The flag is raised before the suspending repository call, and both branches below clear
        // it again.
        uiState.update { it.copy(isSaving = true) }
        val result = viewModel.repository.addItem(
            viewModel.groupId,
            AddGroupItemRequest((second as String).take(50), third as String)
        )
        val error = result.exceptionOrNull()
        if (error == null) {
            uiState.update { it.copy(titleInput = "", textInput = "", isSaving = false) }
            viewModel.reload()
        } else {
            uiState.update { it.copy(isSaving = false) }
            viewModel.events.send(SmsGroupMessage(ErrorMessages.describe(viewModel.context, error)))
        }
        return Unit
    }

    /**
     * Renames the group held by the view model in second to the name in third. The local groupName
     * changes only after the repository succeeds, so a failed rename leaves the shown name
     * unchanged. Success sends the renamed message and then reloads. Failure sends text built by
     * ErrorText from the error and the context's resources.
     */
    private suspend fun renameGroup(): Any {
        val viewModel = second as SmsGroupViewModel
        val context = viewModel.context
        val events = viewModel.events
        val uiState = viewModel.uiState
        val name = third as String
        uiState.update { it.copy(isSaving = true) }
        val result = viewModel.repository.renameGroup(viewModel.groupId, name)
        val error = result.exceptionOrNull()
        if (error != null) {
            uiState.update { it.copy(isSaving = false) }
            events.send(SmsGroupMessage(ErrorText.from(error, context.resources)))
        } else {
            uiState.update { it.copy(groupName = name, isSaving = false) }
            events.send(SmsGroupMessage(context.getString(R.string.sms_groups_renamed)))
            viewModel.reload()
        }
        return Unit
    }

    /**
     * Saves the campaign form from second, with third as the request's first field. Start and end
     * times are kept in milliseconds but sent in whole seconds, and integer division drops the
     * remainder, so 1700000000999 ms becomes 1700000000 s. A positive form id updates that
     * campaign. An id of zero or below creates a new one, and map {} discards the created value so
     * both branches yield a Result of Unit.
     */
    private suspend fun saveCampaign(): Any {
        val viewModel = first as LbsCampaignViewModel
        val events = viewModel.events
        val formState = viewModel.formState
        val form = second as LbsCampaignFormState
        val campaignId = form.id
        // The form from second replaces whatever the flow held, with isSaving set.
        formState.value = form.copy(isSaving = true)
        val request = LbsCampaignRequest(
            third as String,
            form.startTimeMillis / 1000L,
            form.endTimeMillis / 1000L,
            form.radius,
            form.latitude,
            form.longitude,
            form.targetCount,
            form.address,
            form.operatorType,
            form.simType,
            form.minAge,
            form.maxAge,
            form.genderType
        )
        val repository = viewModel.repository
        val result = if (campaignId > 0L) {
            repository.updateCampaign(campaignId, request)
        } else {
            repository.createCampaign(request).map { }
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            // This copies the flow's current value rather than the captured form, so edits made to
            // the flow during the request are kept.
            formState.value = formState.value.copy(isSaving = false)
            // The event is chosen by the same id test as the request, so a create always reports
            // LbsCampaignCreated.
            events.send(if (campaignId > 0L) LbsCampaignUpdated else LbsCampaignCreated)
        } else {
            formState.value = formState.value.copy(isSaving = false)
            events.send(LbsCampaignError(ErrorMessages.describe(viewModel.context, error)))
        }
        return Unit
    }

    /**
     * Applies the discount code in third to the invoice in second, sending the invoice's campaign
     * id and amount. On success the invoice returned by the repository replaces the one in
     * paymentState and a confirmation message is sent. On failure the error text goes through
     * updateStatus. The finally block clears loading in every case, including when the request
     * throws or is cancelled.
     */
    private suspend fun applyDiscount(): Any {
        val viewModel = first as LbsPaymentViewModel
        viewModel.updateStatus(isLoading = true, errorMessage = null)
        try {
            val invoice = second as LbsInvoice
            val result = viewModel.repository.applyDiscount(invoice.campaignId, third as String, invoice.amount)
            val error = result.exceptionOrNull()
            if (error == null) {
                val paymentState = viewModel.paymentState
                // getOrThrow cannot throw here, because the error was checked to be null.
                paymentState.value = paymentState.value.copy(invoice = result.getOrThrow(), isApplyingDiscount = false)
                viewModel.messages.send(viewModel.context.getString(R.string.lbs_payment_discount_applied))
            } else {
                viewModel.updateStatus(
                    isLoading = false,
                    errorMessage = ErrorText.from(error, viewModel.context.resources)
                )
            }
        } finally {
            viewModel.updateStatus(isLoading = false)
        }
        return Unit
    }

    /**
     * Adds a contact to the current phonebook. On success both inputs are emptied and the list is
     * reloaded. On failure only isSaving drops, so the entered name and number stay for another
     * attempt.
     */
    private suspend fun addContact(): Any {
        val viewModel = first as PhonebookViewModel
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(isSaving = true)
        // second is the normalised number and third the name, as the add button passes them.
        val result = viewModel.repository.addContact(viewModel.phonebookId, third as String, second as String)
        val error = result.exceptionOrNull()
        if (error == null) {
            uiState.value = uiState.value.copy(nameInput = "", numberInput = "", isSaving = false)
            viewModel.reload()
        } else {
            uiState.value = uiState.value.copy(isSaving = false)
            viewModel.eventChannel.send(PhonebookMessage(ErrorMessages.describe(viewModel.context, error)))
        }
        return Unit
    }

    /**
     * Creates a phonebook named by third. A failure resets the flag, sends the error text and
     * returns early.
     */
    private suspend fun createPhonebook(): Any {
        val viewModel = second as PhonebookListViewModel
        val context = viewModel.context
        val events = viewModel.events
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(isCreating = true)
        val result = viewModel.repository.createPhonebook(third as String)
        val error = result.exceptionOrNull()
        if (error != null) {
            uiState.value = uiState.value.copy(isCreating = false)
            events.send(PhonebookListMessage(ErrorText.from(error, context.resources)))
            return Unit
        }
        events.send(PhonebookListMessage(context.getString(R.string.phonebook_saved)))
        uiState.value = uiState.value.copy(isCreating = false)
        // The follow-up PhonebookTask is launched in viewModelScope and not awaited, so this
        // action returns before that task finishes.
        viewModel.viewModelScope.launch(
            block = PhonebookTask(viewModel, null, 1) as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }

    /**
     * Checks the token in third and stores it only if the check succeeds. ensureLoaded runs first
     * so that validation and update work on loaded settings.
     */
    private suspend fun saveToken(): Any {
        val token = third as String
        val viewModel = second as AuthTokenViewModel
        val isLoading = viewModel.isLoading
        val settings = viewModel.settings
        isLoading.value = true
        settings.ensureLoaded()
        val result = settings.validateToken(token)
        if (result.isSuccess) {
            // The token is stored with SettingsUpdate(token, 2) only on success, and before the
            // loading flag drops.
            settings.update(SettingsUpdate(token, 2))
        }
        isLoading.value = false
        // The result is tested a second time so the notification follows the store and the cleared
        // flag. A failure shows the invalid-token error instead.
        if (result.isSuccess) {
            viewModel.events.send(TokenSaved)
        } else {
            viewModel.showError(R.string.auth_token_error_invalid)
        }
        return Unit
    }

    /**
     * Starts the monitor, with third as the Context, only when the stored token is non-blank and
     * at least one call type is both enabled and has a non-blank message. For example, with a
     * token set, incoming enabled but its message empty, and missed enabled with a message, the
     * missed pair alone starts it.
     */
    private suspend fun startMonitorIfEnabled(): Any {
        // The boot receiver's entry point is the singleton component; provider 0 is the source.
        val settingsStore = (second as AppComponent).settingsProvider.get()
        settingsStore.ensureLoaded()
        val settings = settingsStore.current()
        if (settings.token.isNotBlank()) {
            // The monitor only runs when at least one enabled call type has a message
            if ((settings.incomingEnabled && !settings.incomingMessage.isNullOrBlank())
                || (settings.outgoingEnabled && !settings.outgoingMessage.isNullOrBlank())
                || (settings.missedEnabled && !settings.missedMessage.isNullOrBlank())
            ) {
                AppUtils.startMiteTroMonitor(third as Context)
            }
        }
        return Unit
    }

    /**
     * Shows the balance in the view model's state. amount starts as the unknown text and is
     * replaced only when the fetch succeeds with a non-blank amount, so " 1500 " is trimmed to
     * "1500" and then formatted.
     */
    private suspend fun loadBalance(): Any {
        val viewModel = third as CallThanksViewModel
        val uiState = viewModel.uiStateFlow
        val context: Context = viewModel.application
        var amount = context.getString(R.string.call_thanks_balance_unknown)
        val result = viewModel.settings.fetchBalance()
        if (result.exceptionOrNull() == null) {
            val balance = result.getOrThrow()
            balance.amount?.trim()?.takeIf { it.isNotEmpty() }?.let { amount = AmountFormat.format(it) }
            // A blank or missing currency falls back to the default balance currency string.
            val currency = balance.currency?.trim()?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.home_balance_currency)
            uiState.value = uiState.value.copy(
                balanceText = context.getString(R.string.call_thanks_balance_format, amount, currency)
            )
        } else {
            // On failure the unknown amount is shown with an empty currency.
            uiState.value = uiState.value.copy(
                balanceText = context.getString(R.string.call_thanks_balance_format, amount, "")
            )
        }
        return Unit
    }

    /**
     * Builds and submits a pattern from the text in first and the variables in third. Text that is
     * empty after trimming sends EmptyPatternText and makes no request. A non-blank patternCode
     * sends an update that carries the code field; otherwise a create is sent without it. Both
     * bodies carry the same description, a share of 0, the website value and the vars array.
     */
    private suspend fun submitErrorReport(): Any {
        val viewModel = second as PatternViewModel
        val isPublic = viewModel.isPublic
        val repository = viewModel.repository
        val code = viewModel.patternCode
        val isSubmitting = viewModel.isSubmitting
        val events = viewModel.events
        val text = (first as String).trim()
        if (text.isEmpty()) {
            events.send(EmptyPatternText())
            return Unit
        }
        val array = JSONArray()
        // Each variable becomes an object with var, length and the type's key, kept in list order.
        for (variable in third as ArrayList<PatternVariable>) {
            array.put(
                JSONObject().put("var", variable.name).put("length", variable.length)
                    .put("type", variable.type.key)
            )
        }
        // The flag is raised only after validation, and the finally block clears it even if the
        // request throws.
        isSubmitting.value = true
        try {
            val result = if (!code.isBlank()) {
                val json = JSONObject().put("code", code).put("text", text)
                    .put(
                        "description",
                        "\u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0646\u06cc\u0645\u0628\u0648\u0633"
                    )
                    .put("share", 0).put("website", "com.nimbus.messenger").put("vars", array)
                    .toString()
                repository.updatePattern(json, isPublic)
            } else {
                val json = JSONObject().put("text", text)
                    .put(
                        "description",
                        "\u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0646\u06cc\u0645\u0628\u0648\u0633"
                    )
                    .put("share", 0).put("website", "com.nimbus.messenger").put("vars", array)
                    .toString()
                repository.createPattern(json, isPublic)
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                events.send(PatternSaved)
            } else {
                // An error without a message is reported as an empty string.
                events.send(PatternError(error.message ?: ""))
            }
        } finally {
            isSubmitting.value = false
        }
        return Unit
    }

    /**
     * Stores a trimmed title and text for the view model's category. The update's last argument
     * names the call type, as the comment below describes.
     */
    private suspend fun saveMiteTroMessage(): Any {
        val viewModel = first as CallThanksMessageViewModel
        val settings = viewModel.settings
        // Settings are loaded before the category decides whether an update is written.
        settings.ensureLoaded()
        val title = (second as String).trim()
        val text = (third as String).trim()
        // incoming passes 0, outgoing 1 and missed 2 along with the title and text. A "future"
        // pick is stored by the scheduled-message editor it returns to, and "soldeBex" or any
        // other category changes nothing.
        when (viewModel.category) {
            "future" -> {}
            "missed" -> settings.update(CallThanksMessageUpdate(title, viewModel, text, 2))
            "outgoing" -> settings.update(CallThanksMessageUpdate(title, viewModel, text, 1))
            "incoming" -> settings.update(CallThanksMessageUpdate(title, viewModel, text, 0))
            "soldeBex" -> {}
        }
        return Unit
    }

    /**
     * Copies the local database file to a single backup document in the chosen folder. It holds
     * the manager's mutex for the whole copy, so two backups never write the file at once.
     */
    private suspend fun backupDatabase(): Any {
        val manager = third as BackupManager
        manager.mutex.withLock {
            val context = manager.context
            val db = manager.database.openHelper.writableDatabase
            val path = db.path
            // The open database's own path is used, and a null or blank path falls back to the
            // named database path.
            val file = if (path != null && !path.isBlank()) File(path) else context.getDatabasePath("taldetor_local.db")
            if (!file.exists()) throw FileNotFoundException("db_not_found")
            // The restore requires the default SMS texts' table, which only their store creates.
            db.execSQL("CREATE TABLE IF NOT EXISTS default_sms_templates(id TEXT NOT NULL PRIMARY KEY, body TEXT NOT NULL)")
            db.query("PRAGMA wal_checkpoint(TRUNCATE)").use { it.moveToFirst() }

            // Without an accessible backup folder the copy stops with a SecurityException.
            val folder = manager.backupFolder() ?: throw SecurityException("backup_folder_access_required")
            val contentResolver = context.contentResolver
            // An existing backup document is reused; otherwise one is created, and a failed create
            // ends in FileNotFoundException.
            val backup = folder.findFile("taldetor_bc.bak")
                ?: folder.createFile("application/octet-stream", "taldetor_bc.bak")
                ?: throw FileNotFoundException("backup_create_failed")

            // Older copies with the same name are removed so only one backup stays in the folder
            folder.listFiles()
                .filter { it.name == "taldetor_bc.bak" && it.uri != backup.uri }
                .forEach { it.delete() }

            // Mode "wt" truncates the document, so a smaller database leaves none of the old
            // trailing bytes.
            val output = contentResolver.openOutputStream(backup.uri, "wt")
                ?: throw FileNotFoundException("backup_write_failed")
            // copyTo returns the number of bytes copied, and use passes it on, so that count is
            // this action's result.
            return output.use { out -> FileInputStream(file).use { input -> input.copyTo(out) } }
        }
    }

    /**
     * Extracts keys from the body's variables. For example, "Hi %name%, %code% %name%" gives the
     * keys [name, code]: distinct keeps the order of first appearance. Text like "%%" or "% x%" is
     * not matched, because the key must be non-empty with no whitespace.
     */
    private suspend fun storeClubPattern(): Any {
        // The customer club's pattern picked on the patterns screen: code, body and the view
        // model. The body's %name% variables become the attribute keys, the first one carrying
        // the customer's name.
        val code = (first as String).trim()
        val body = second as String
        val keys = Regex("%([^%\\s]+)%").findAll(body).map { it.groupValues[1] }.distinct().toList()
        (third as SoldeBexViewModel).settingsRepository.savePattern(code, body, keys)
        return Unit
    }

    /**
     * Runs the block from third in the receiver scope and completes the deferred from second with
     * its value or its exception. runCatching catches every Throwable, including
     * CancellationException, so this action returns Unit either way and a failure reaches only
     * whoever awaits the deferred.
     */
    private suspend fun runAndComplete(receiver: Any?): Any {
        val scope = receiver as CoroutineScope
        val deferred = second as CompletableDeferred<Any?>
        val block = third as suspend CoroutineScope.() -> Any?
        deferred.completeWith(runCatching { block(scope) })
        return Unit
    }

    /**
     * Backs up the profile from the view model in third. The work runs as ProfileTask kind 0 on
     * the IO dispatcher, and its result must be a Number. A failed cast is caught by runCatching
     * like any other failure.
     */
    private suspend fun backupProfileData(): Any {
        val viewModel = third as ProfileViewModel
        val context = viewModel.context
        val events = viewModel.events
        // With no folder chosen, the backup is recorded as the pending action and the UI is asked
        // to pick a folder. Nothing is written in that case.
        if (viewModel.backupManager.backupFolder() == null) {
            viewModel.pendingAction = PendingAction.BACKUP
            events.send(RequestBackupFolder)
            return Unit
        }
        val result = runCatching {
            (withContext(Dispatchers.IO, ProfileTask(viewModel, null, 0) as suspend CoroutineScope.() -> Any?)
                as Number).toLong()
        }
        if (result.isSuccess) {
            events.send(ProfileMessage(context.getString(R.string.profile_backup_success)))
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Failures are logged with their stack trace before the generic failure message is
            // sent.
            Log.e("ProfileViewModel", "backupData failed", error)
            events.send(ProfileMessage(context.getString(R.string.profile_backup_failed)))
        }
        return Unit
    }
}
