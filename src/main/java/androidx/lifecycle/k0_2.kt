package androidx.lifecycle

import android.content.Context
import android.util.Log

import auth.AuthDestination
import app.auth2.ProfileViewModel as AuthTokenViewModel
import app.auth2.TokenSaved
import backup.BackupManager
import backup.DatabaseTask
import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import common.CommonTask
import di.AppComponent
import errors.ErrorMessages
import format.AmountFormat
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
import messages.MessageTask
import messaging.CallThanksMessageUpdate
import messaging.CallThanksMessageViewModel
import messaging.CallThanksViewModel
import messaging.EmptyPatternText
import messaging.PatternError
import messaging.PatternSaved
import messaging.PatternVariable
import app.mitetro.PatternViewModel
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
import support.SupportTask
import updates.SettingsUpdate
import support.SupportViewModel
import mitetro.model.MiteTroSettings

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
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

    /** The order the launching code passes its values in. */
    constructor(first: Any?, second: Any?, third: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(kind, first, second, third)

    constructor(first: Any?, second: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(kind, first, second, null)

    /** The profile backup (kind 23 and others past 22): what it reads is third. */
    constructor(third: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, null, null, third)

    /**
     * The receiver is used only by kinds 0, 7, 9, 17, 18, 19, 20 and 22. Any kind outside 0–22
     * runs backupProfileData.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> runOnMainImmediate(receiver)
        1 -> addGroupItem()
        2 -> renameGroup()
        3 -> saveCampaign()
        4 -> applyDiscount()
        5 -> addContact()
        6 -> createPhonebook()
        7 -> handleSharingCommand(receiver)
        8 -> launchSharing()
        9 -> emitFromChannel(receiver)
        10 -> saveToken()
        11 -> startMonitorIfEnabled()
        12 -> loadBalance()
        13 -> submitErrorReport()
        14 -> saveMiteTroMessage()
        15 -> backupDatabase()
        16 -> storeClubPattern()
        17 -> checkpointAndVacuum(receiver)
        18 -> refreshInvalidatedTables(receiver)
        19 -> observeDataStoreState(receiver)
        20 -> consumeChannel(receiver)
        21 -> storeResult()
        22 -> runAndComplete(receiver)
        else -> backupProfileData()
    }

    private suspend fun runOnMainImmediate(receiver: Any?): Any {
        // Main.immediate runs j0_2 without redispatching when the caller is already on the main
        // thread.
        withContext(
            Dispatchers.Main.immediate,
            j0_2(second as w_2, receiver as CoroutineScope, third as Function2<*, *, *>, null)
                as suspend CoroutineScope.() -> Any?
        )
        return Unit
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
        val viewModel = first as PagedListViewModel
        val context: Context = viewModel.getApplication()
        val events = viewModel.channel
        val uiState = viewModel.stateFlow
        uiState.value = uiState.value.copy(isCreating = true)
        val result = viewModel.repository.createPhonebook(second as String)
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

    private suspend fun handleSharingCommand(receiver: Any?): Any {
        val shared = third as MutableStateFlow<Any?>
        when (receiver as SharingCommand) {
            SharingCommand.START -> (second as Flow<Any?>).collect(shared)
            // STOP keeps the last value in shared. Only STOP_AND_RESET_REPLAY_CACHE puts NONE
            // back.
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                if ((AuthDestination.NONE as Any) === ka.c0_2.a) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                shared.value = AuthDestination.NONE
            }
        }
        return Unit
    }

    private suspend fun launchSharing(): Any {
        val started = first as SharingStarted
        val upstream = second as Flow<Any?>
        val shared = third as MutableStateFlow<Any?>
        // Eagerly and Lazily are matched by identity because they are built-in singletons. Any
        // other strategy is driven by its command flow: distinctUntilChanged drops repeated
        // commands, and collectLatest cancels a running collect when a new command arrives.
        when {
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                // Lazily waits for the first subscriber and then collects for good; it never stops
                // on later zero counts.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(k0_2(7, null, upstream, shared) as suspend (SharingCommand) -> Unit)
        }
        return Unit
    }

    private suspend fun emitFromChannel(receiver: Any?): Any {
        (second as FlowCollector<Any?>).emitAll((third as la.e_2).e(receiver as CoroutineScope))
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
        val settingsStore = (second as AppComponent).settingsProvider.get()
        settingsStore.ensureLoaded()
        val settings = settingsStore.current()
        // With a blank token the monitor is never started, whatever the call-type settings are.
        if (settings.token.isNotBlank()) {
            // The monitor only runs when at least one enabled call type has a message
            if ((settings.incomingEnabled && !settings.incomingMessage.isNullOrBlank())
                || (settings.outgoingEnabled && !settings.outgoingMessage.isNullOrBlank())
                || (settings.missedEnabled && !settings.missedMessage.isNullOrBlank())
            ) {
                MiteTroMonitorService.start(third as Context)
            }
        }
        return Unit
    }

    private suspend fun loadBalance(): Any {
        val viewModel = third as CallThanksViewModel
        val uiState = viewModel.uiState
        val context: Context = viewModel.application
        // The unknown-balance text stays in place unless a non-blank amount arrives. For example,
        // " 1200 " is trimmed to "1200" before it is formatted. On failure the currency slot is
        // left empty.
        var amount = context.getString(R.string.call_thanks_balance_unknown)
        val result = viewModel.settings.fetchBalance()
        if (result.exceptionOrNull() == null) {
            val balance = result.getOrThrow()
            balance.amount?.trim()?.takeIf { it.isNotEmpty() }?.let { amount = AmountFormat.format(it) }
            val currency = balance.currency?.trim()?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.home_balance_currency)
            uiState.value = uiState.value.copy(
                balanceText = context.getString(R.string.call_thanks_balance_format, amount, currency)
            )
        } else {
            uiState.value = uiState.value.copy(
                balanceText = context.getString(R.string.call_thanks_balance_format, amount, "")
            )
        }
        return Unit
    }

    private suspend fun submitErrorReport(): Any {
        val viewModel = second as PatternViewModel
        val isPublic = viewModel.isPublic
        val repository = viewModel.repository
        val code = viewModel.patternCode
        val isSubmitting = viewModel.isSubmitting
        val events = viewModel.events
        val text = (first as String).trim()
        // Text that is blank after trimming only reports EmptyPatternText; nothing is sent to the
        // repository.
        if (text.isEmpty()) {
            events.send(EmptyPatternText())
            return Unit
        }
        val array = JSONArray()
        for (variable in third as ArrayList<PatternVariable>) {
            array.put(
                JSONObject().put("var", variable.name).put("length", variable.length)
                    .put("type", variable.type.key)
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
                // A failure with no message is reported as an empty string.
                events.send(PatternError(error.message ?: ""))
            }
        } finally {
            // isSubmitting is cleared on every path, including a thrown exception.
            isSubmitting.value = false
        }
        return Unit
    }

    private suspend fun saveMiteTroMessage(): Any {
        val viewModel = first as CallThanksMessageViewModel
        val settings = viewModel.settings
        settings.ensureLoaded()
        val title = (second as String).trim()
        val text = (third as String).trim()
        // incoming passes 0, outgoing 1 and missed 2 along with the title and text. "future"
        // applies CommonTask(28) without them, and "soldeBex" or any other category changes
        // nothing.
        when (viewModel.category) {
            "future" -> settings.update(CommonTask(28))
            "missed" -> settings.update(CallThanksMessageUpdate(title, viewModel, text, 2))
            "outgoing" -> settings.update(CallThanksMessageUpdate(title, viewModel, text, 1))
            "incoming" -> settings.update(CallThanksMessageUpdate(title, viewModel, text, 0))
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

    private suspend fun checkpointAndVacuum(receiver: Any?): Any {
        val database = second as u1.t_2
        val connection = receiver as u1.a0_2
        if (!connection.c()) {
            database.e().a()
        }
        connection.b(u1.z_2.IMMEDIATE, DatabaseTask(third as Array<String>, null, 1))
        if (connection.c()) return Unit
        // Both statements run after the IMMEDIATE block has returned, because SQLite rejects
        // VACUUM inside an open transaction. The checkpoint goes first so WAL pages are in the
        // main file before it is rebuilt.
        n0.b2_2.k(connection, "PRAGMA wal_checkpoint(FULL)")
        n0.b2_2.k(connection, "VACUUM")
        val tracker = database.e()
        tracker.b.e(tracker.e, tracker.f)
        return Unit
    }

    /**
     * Returns before taking either lock when connection.c() is true, so f and d are left untouched
     * in that case.
     */
    private suspend fun refreshInvalidatedTables(receiver: Any?): Any {
        val connection = receiver as u1.a0_2
        if (connection.c()) return Unit
        val tracker = third as u1.j0_2
        val states = tracker.h
        // The outer lock e is held for the whole refresh. The inner lock a is held only while the
        // counts are read, so the transaction below runs without a held.
        states.e.withLock {
            states.f = true
            val operations = states.a.withLock {
                // d is cleared before the scan, so a second call with no new change sees d false
                // and returns null.
                if (states.d) {
                    states.d = false
                    var changed = false
                    // One entry per index of b. ADD when b[i] became positive since c last
                    // recorded it, REMOVE when it fell to zero or below, NO_OP otherwise. Example:
                    // b = [2, 0] with c = [false, true] gives [ADD, REMOVE], and c becomes [true,
                    // false].
                    val result = Array(states.b.size) { i ->
                        val active = states.b[i] > 0L
                        if (active != states.c[i]) {
                            states.c[i] = active
                            changed = true
                            if (active) u1.i_2.ADD else u1.i_2.REMOVE
                        } else {
                            u1.i_2.NO_OP
                        }
                    }
                    // If no index changed, null is returned and the transaction is skipped
                    // entirely.
                    if (changed) result else null
                } else {
                    null
                }
            }
            // f is true only while operations are applied; the finally resets it even if the
            // transaction throws.
            try {
                if (operations != null && operations.isNotEmpty()) {
                    connection.b(u1.z_2.IMMEDIATE, u1.i0(operations, tracker, connection, null))
                }
            } finally {
                states.f = false
            }
        }
        return Unit
    }

    private suspend fun observeDataStoreState(receiver: Any?): Any {
        val store = third as v0.a0_2
        val collector = receiver as FlowCollector<Any?>
        // The initial state is read on the context from store.e.u(). Only c_2 emits a value; m0_2
        // rethrows its stored error; j0_2 ends the flow without emitting or subscribing to
        // updates.
        val state = withContext(store.e.u(), v0.l_2(store, null, 2) as suspend CoroutineScope.() -> v0.s0_2)
        when (state) {
            is v0.c_2 -> collector.emit(state.b)
            is v0.t0_2 -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            is v0.m0_2 -> throw state.b
            is v0.j0_2 -> return Unit
            is v0.l0_2 -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            else -> throw NoWhenBranchMatchedException()
        }
        val updates = ka.k_2(
            l.o_2(
                29,
                a1.d_2(
                    a1.d_2(25, a1.d_2(23, v0.l_2(store, null, 0), store.j.a), ka.i0(2, 1, null)),
                    SupportTask(state, null, 3)
                )
            ),
            v0.m_2(store, null)
        )
        // Updates are collected only after the initial value has been emitted.
        collector.emitAll(updates)
        return Unit
    }

    private suspend fun consumeChannel(receiver: Any?): Any? {
        val scope = receiver as CoroutineScope
        val store = second as v0.a0_2
        val ack = CompletableDeferred<Any?>()
        val current = store.j.b()
        val state = if (current is v0.c_2) v0.l0_2(current.a) else current
        val message = v0.k0_2(third as Function2<*, *, *>, ack, state, scope.coroutineContext)
        val actor = store.n
        val result = (actor.g as ja.e_2).c(message)
        if (result is ja.j_2) {
            throw result.a ?: d5.a_2("Channel was closed normally")
        }
        if (result is ja.k_2) {
            throw IllegalStateException("Check failed.")
        }
        // The first pending message starts the consumer
        if (((actor.h_2 as l.o_2).e as AtomicInteger).getAndIncrement() == 0) {
            (actor.e as CoroutineScope).launch(
                block = MessageTask(actor, null, 9) as suspend CoroutineScope.() -> Unit
            )
        }
        // Suspends until ack is completed and returns whatever it is completed with. A channel
        // that is closed or refuses the message throws before anything is queued.
        return ack.await()
    }

    private suspend fun storeResult(): Any {
        (second as Ref.ObjectRef<Any?>).element = (third as w1.v_2).a()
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
