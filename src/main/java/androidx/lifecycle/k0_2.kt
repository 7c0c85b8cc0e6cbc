package androidx.lifecycle

import android.content.Context
import android.util.Log

import app.auth2.ProfileViewModel as AuthTokenViewModel
import app.auth2.TokenSaved
import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import errors.ErrorMessages
import app.lbs.BulkSmsState
import app.lbs.ComposeCollector
import app.lbs.LbsCreateUiState
import app.lbs.LbsEditViewModel
import app.lbs.LbsPaymentUiState
import app.lbs.Message
import app.lbs.LbsPaymentViewModel
import app.lbs2.LbsCreateRequest
import app.lbs2.LbsOrderPaymentQuote
import app.sms.ui.ErrorMessageResolver
import app.soldebex.ui.SoldeBexViewModel
import messages.ErrorText
import app.mitetro.FilterRow
import app.mitetro.MessageResource
import app.mitetro.MiteTroMainUiState
import app.mitetro.MiteTroStateReducer
import app.mitetro.PatternPreviewViewModel
import app.mitetro.PatternVariableConfig
import app.mitetro.PatternViewModel
import app.mitetro.SubscriptionViewModel
import app.mitetro.TextMessage
import app.util.AppUtils
import app.phonebook.MessageText
import app.phonebook.PagedListViewModel
import app.phonebook.PhonebookEvent
import app.phonebook.PhonebooksViewModelJob
import app.phonebook.copy
import app.quavovio.MiteTroUtils
import app.phonebook.PhonebookViewModel
import app.profile.BackupAction
import app.profile.ToastEvent
import app.profile.LogoutCoroutine
import app.profile.ProfileViewModel
import app.profile.PermissionRequest
import requests.AddGroupItemRequest
import smsgroups.SmsGroupMessage
import smsgroups.SmsGroupViewModel
import sms.group.addItem
import app.backup.copy
import sms.group.renameGroup
import mitetro.model.MiteTroSettings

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

    private suspend fun addGroupItem(): Any {
        val viewModel = first as SmsGroupViewModel
        val uiState = viewModel.uiState
        uiState.update { it.copy(isSaving = true) }
        // The title is cut to its first 50 characters; shorter titles pass unchanged.
        val result = viewModel.repository.addItem(
            viewModel.groupId,
            AddGroupItemRequest((second as String).take(50), third as String)
        )
        val error = result.exceptionOrNull()
        if (error == null) {
            // The inputs are cleared only on success, so a failed add keeps what was typed.
            uiState.update { it.copy(titleInput = "", textInput = "", isSaving = false) }
            viewModel.reload()
        } else {
            uiState.update { it.copy(isSaving = false) }
            viewModel.events.send(SmsGroupMessage(ErrorMessages.describe(viewModel.context, error)))
        }
        return Unit
    }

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

    private suspend fun saveCampaign(): Any {
        val viewModel = first as LbsEditViewModel
        val events = viewModel.submitChannel
        val formState = viewModel.formState
        val form = second as LbsCreateUiState
        val campaignId = form.editLbsId
        // isSaving is set on the form that was passed in, which replaces whatever formState held
        // before.
        formState.value = LbsCreateUiState.copy(form, null, 0.0, 0.0, null, 0, 0, null, null, null, 0, 0, null, null, true, false, 0x5FFF0)
        // Times are cut to whole seconds by truncation, so 1700000000999 ms becomes 1700000000.
        val request = LbsCreateRequest(
            third as String,
            form.startMillis!! / 1000L,
            form.endMillis!! / 1000L,
            form.receiverCount,
            form.latitude,
            form.longitude,
            form.radius,
            form.address,
            form.dispatchMoment,
            form.gender,
            form.ageFrom,
            form.ageTo,
            form.device
        )
        val repository = viewModel.repository
        // An id above zero updates an existing campaign; zero or less creates one. The created
        // value is dropped with map so both branches give a Result<Unit>.
        val result = if (campaignId > 0L) {
            repository.editRequest(campaignId, request)
        } else {
            repository.createRequest(request).map { }
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            formState.value = LbsCreateUiState.copy(formState.value, null, 0.0, 0.0, null, 0, 0, null, null, null, 0, 0, null, null, false, false, 0x5FFF0)
            events.send(if (campaignId > 0L) BulkSmsState else ComposeCollector)
        } else {
            formState.value = LbsCreateUiState.copy(formState.value, null, 0.0, 0.0, null, 0, 0, null, null, null, 0, 0, null, null, false, false, 0x5FFF0)
            events.send(Message(ErrorMessageResolver.getErrorMessage(error, viewModel.getApplication<android.app.Application>().resources)))
        }
        return Unit
    }

    private suspend fun applyDiscount(): Any {
        val viewModel = first as LbsPaymentViewModel
        viewModel.updateState(isApplyingDiscount = true, discountError = null)
        try {
            val quote = second as LbsOrderPaymentQuote
            val result = viewModel.repository.applyOrderDiscount(quote.orderId, third as String, quote.priceToman)
            val error = result.exceptionOrNull()
            if (error == null) {
                val paymentState = viewModel.mutableUiState
                paymentState.value = LbsPaymentUiState.copy(paymentState.value, result.getOrThrow(), false, false, false, null, 24)
                viewModel._effects.send(viewModel.context.getString(R.string.lbs_payment_discount_applied))
            } else {
                viewModel.updateState(
                    isApplyingDiscount = false,
                    discountError = ErrorMessageResolver.getErrorMessage(error, viewModel.context.resources)
                )
            }
        } finally {
            // Runs on every path, including a thrown exception, so loading is always cleared after
            // the error branch.
            viewModel.updateState(isApplyingDiscount = false)
        }
        return Unit
    }

    private suspend fun addContact(): Any {
        val viewModel = first as PhonebookViewModel
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(isBusy = true)
        // second is the normalised number and third the name, as the add button passes them.
        val result = viewModel.repository.addContact(viewModel.phonebookId, third as String, second as String)
        val error = result.exceptionOrNull()
        if (error == null) {
            uiState.value = uiState.value.copy(nameDraft = "", phoneDraft = "", isBusy = false)
            viewModel.reload()
        } else {
            uiState.value = uiState.value.copy(isBusy = false)
            viewModel.eventChannel.send(PhonebookEvent(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
        }
        return Unit
    }

    private suspend fun createPhonebook(): Any {
        val viewModel = second as PagedListViewModel
        val context: Context = viewModel.getApplication()
        val events = viewModel.channel
        val uiState = viewModel.stateFlow
        uiState.value = uiState.value.copy(isCreating = true)
        val result = viewModel.repository.createPhonebook(third as String)
        val error = result.exceptionOrNull()
        if (error != null) {
            uiState.value = uiState.value.copy(isCreating = false)
            events.send(MessageText(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
            return Unit
        }
        events.send(MessageText(context.getString(R.string.phonebook_saved)))
        uiState.value = uiState.value.copy(isCreating = false)
        // The reload is launched in viewModelScope and not awaited, so this block ends before the
        // list refreshes.
        viewModel.viewModelScope.launch(
            block = PhonebooksViewModelJob(viewModel, null, 0)
        )
        return Unit
    }

    private suspend fun saveToken(): Any {
        val token = third as String
        val viewModel = second as AuthTokenViewModel
        val isLoading = viewModel.isLoading
        val settings = viewModel.settings
        isLoading.value = true
        settings.syncSettings()
        val result = settings.checkBalance(token)
        if (result.isSuccess) {
            // The token is stored only after it validates; an invalid token leaves the stored one
            // unchanged.
            settings.updateSettings { MiteTroSettings.copy(it, token, null, false, false, false, null, null, null, null, null, null, null, null, null, 0, false, null, null, false, 0, null, 4194302) }
        }
        isLoading.value = false
        if (result.isSuccess) {
            viewModel.events.send(TokenSaved)
        } else {
            viewModel.runAction(R.string.auth_token_error_invalid)
        }
        return Unit
    }

    private suspend fun startMonitorIfEnabled(): Any {
        // The boot receiver's entry point is the singleton component; provider 0 is the source.
        val settingsStore = (second as app.di.SingletonComponent).provider0.get() as mitetro.model.MiteTroSource
        settingsStore.syncSettings()
        val settings = settingsStore.fetchSettings()
        // With a blank token the monitor is never started, whatever the call-type settings are.
        if (settings.accessToken.isNotBlank()) {
            // The monitor only runs when at least one enabled call type has a message
            if ((settings.incomingEnabled && !settings.patternIncoming.isNullOrBlank())
                || (settings.outgoingEnabled && !settings.patternOutgoing.isNullOrBlank())
                || (settings.missedEnabled && !settings.patternMissed.isNullOrBlank())
            ) {
                AppUtils.startMiteTroMonitor(third as Context)
            }
        }
        return Unit
    }

    private suspend fun loadBalance(): Any {
        val viewModel = third as SubscriptionViewModel
        val uiState = viewModel.uiStateFlow
        val context: Context = viewModel.getApplication()
        // The unknown-balance text stays in place unless a non-blank amount arrives. For example,
        // " 1200 " is trimmed to "1200" before it is formatted. On failure the currency slot is
        // left empty.
        var amount = context.getString(R.string.call_thanks_balance_unknown)
        val result = viewModel.repository.fetchBalance()
        if (result.exceptionOrNull() == null) {
            val balance = result.getOrThrow()
            balance.amount?.trim()?.takeIf { it.isNotEmpty() }?.let { amount = it.toLongOrNull()?.let(AppUtils::formatLong) ?: it }
            val currency = balance.title?.trim()?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.home_balance_currency)
            uiState.value = MiteTroMainUiState.copy(uiState.value, null,
                context.getString(R.string.call_thanks_balance_format, amount, currency), false, 0L, 0L, 0L, 0L, 125)
        } else {
            uiState.value = MiteTroMainUiState.copy(uiState.value, null,
                context.getString(R.string.call_thanks_balance_format, amount, ""), false, 0L, 0L, 0L, 0L, 125)
        }
        return Unit
    }

    private suspend fun submitErrorReport(): Any {
        val viewModel = second as PatternViewModel
        val isPublic = viewModel.notFromHomeMenu
        val repository = viewModel.repository
        val code = viewModel.patternCode
        val isSubmitting = viewModel.saving
        val events = viewModel.events
        val text = (first as String).trim()
        // Text that is blank after trimming only reports EmptyPatternText; nothing is sent to the
        // repository.
        if (text.isEmpty()) {
            events.send(MessageResource())
            return Unit
        }
        val array = JSONArray()
        for (variable in third as ArrayList<PatternVariableConfig>) {
            array.put(
                JSONObject().put("var", variable.name).put("length", variable.length)
                    .put("type", variable.type.label)
            )
        }
        isSubmitting.value = true
        try {
            // A non-blank code updates that pattern; otherwise a new one is created. The two
            // payloads differ only in the "code" field.
            val result = if (!code.isBlank()) {
                val json = JSONObject().put("code", code).put("text", text)
                    .put(
                        "description",
                        "\u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0646\u06cc\u0645\u0628\u0648\u0633"
                    )
                    .put("share", 0).put("website", "com.nimbus.messenger").put("vars", array)
                    .toString()
                repository.updateStatus(json, isPublic)
            } else {
                val json = JSONObject().put("text", text)
                    .put(
                        "description",
                        "\u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0646\u06cc\u0645\u0628\u0648\u0633"
                    )
                    .put("share", 0).put("website", "com.nimbus.messenger").put("vars", array)
                    .toString()
                repository.fetchCode(json, isPublic)
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                events.send(FilterRow.INSTANCE)
            } else {
                // A failure with no message is reported as an empty string.
                events.send(TextMessage(error.message ?: ""))
            }
        } finally {
            // isSubmitting is cleared on every path, including a thrown exception.
            isSubmitting.value = false
        }
        return Unit
    }

    private suspend fun saveMiteTroMessage(): Any {
        val viewModel = first as PatternPreviewViewModel
        val settings = viewModel.session
        settings.syncSettings()
        val title = (second as String).trim()
        val text = (third as String).trim()
        // incoming passes 0, outgoing 1 and missed 2 along with the title and text. A "future"
        // pick is stored by the scheduled-message editor it returns to, and "soldeBex" or any
        // other category changes nothing.
        when (viewModel.assignFor) {
            "future" -> {}
            "missed" -> settings.updateSettings(MiteTroStateReducer(title, viewModel, text, 2) as (MiteTroSettings) -> MiteTroSettings)
            "outgoing" -> settings.updateSettings(MiteTroStateReducer(title, viewModel, text, 1) as (MiteTroSettings) -> MiteTroSettings)
            "incoming" -> settings.updateSettings(MiteTroStateReducer(title, viewModel, text, 0) as (MiteTroSettings) -> MiteTroSettings)
            "soldeBex" -> {}
        }
        return Unit
    }

    private suspend fun backupDatabase(): Any {
        val backup = third as app.reset.DatabaseBackup
        // The lock stops two backups from checkpointing and writing the same backup file at once.
        return backup.lock.withLock { app.reset.DatabaseBackup.writeBackup(backup) }
    }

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
     * runCatching also captures a cancellation thrown by block, so every outcome completes
     * deferred instead of propagating.
     */
    private suspend fun runAndComplete(receiver: Any?): Any {
        val scope = receiver as CoroutineScope
        val deferred = second as CompletableDeferred<Any?>
        val block = third as suspend CoroutineScope.() -> Any?
        deferred.completeWith(runCatching { block(scope) })
        return Unit
    }

    private suspend fun backupProfileData(): Any {
        val viewModel = third as ProfileViewModel
        val context = viewModel.context
        val events = viewModel.events
        // Without a folder, BACKUP is kept as the pending action and a folder is requested; no
        // backup is attempted.
        if (viewModel.preferences.backupFolder == null) {
            viewModel.pendingAction = BackupAction.BACKUP
            events.send(PermissionRequest.INSTANCE)
            return Unit
        }
        // The IO task must return a Number. A failed cast is caught here and reported as a failed
        // backup.
        val result = runCatching {
            (withContext(Dispatchers.IO) { LogoutCoroutine(0, viewModel).run() }
                as Number).toLong()
        }
        if (result.isSuccess) {
            events.send(ToastEvent(context.getString(R.string.profile_backup_success)))
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Log.e("ProfileViewModel", "backupData failed", error)
            events.send(ToastEvent(context.getString(R.string.profile_backup_failed)))
        }
        return Unit
    }
}
