/*
 * Holds the state of an SMS compose screen and keeps a cost estimate for the message current as
 * the user edits it. The first state comes from the navigation arguments in the SavedStateHandle:
 * recipients with their names, and an optional number-bank or phonebook range. Edits arrive
 * through the setters and sendEvent, and all of them write one MutableStateFlow. Every public
 * alias, including the mutable stateFlow, reads that same flow. setBody and selectSource call
 * sendMessage, which cancels the earlier estimate job and starts a delayed one through
 * validateMessage. Lines come from loadPhoneLines, which keeps the last successful list, and
 * one-shot messages such as errors go out through a buffered channel.
 */
package app.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.taldetor.sms.R
import android.content.Context
import app.quavovio.MiteTroUtils
import kotlinx.coroutines.delay
import n3.Language
import sms.SmsCost
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.NumberBankRange
import model.PhoneLine
import model.PhonebookRange
import app.network2.LineListRemoteSource
import app.network2.SmsRemoteSource2

class ComposeViewModel(
    application: Application,
    private val repository: LineListRemoteSource,
    private val contactsRepository: SmsRemoteSource2,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Built once at construction from the saved arguments; state, ui, uiState and stateFlow are
     * all views of this one flow, so a write through any of them is seen by all.
     */
    private val _state = MutableStateFlow(createInitialState(savedStateHandle))
    val state: StateFlow<ComposeState> = _state.asStateFlow()
    val ui: StateFlow<ComposeState> get() = state
    val uiState: StateFlow<ComposeState> get() = state

    /** The same state for the screen's listeners and tasks, which change it in place. */
    @JvmField
    val stateFlow: MutableStateFlow<ComposeState> = _state
    @JvmField
    val context: Context = application
    @JvmField
    val appContext: Application = application
    val remoteSource: SmsRemoteSource2 get() = contactsRepository

    /**
     * With BUFFERED capacity, send returns at once until the buffer fills. receiveAsFlow hands
     * each event to only one collector, so collectors of eventFlow and events split the events
     * rather than each getting all of them.
     */
    private val _eventChannel = Channel<ComposeEvent>(Channel.BUFFERED)
    val eventFlow: Flow<ComposeEvent> = _eventChannel.receiveAsFlow()
    val events: Flow<ComposeEvent> = eventFlow

    /**
     * The last successful line list; only loadPhoneLines fills it, and RefreshLines empties it.
     */
    private var cachedLines: List<PhoneLine>? = null
    /**
     * The running estimate; sendMessage cancels it before starting another, and Clear cancels it
     * outright.
     */
    private var sendJob: Job? = null
    /**
     * Read from a string resource, so it follows the app's locale; sendMessage swaps it for %var1%
     * before estimating.
     */
    @JvmField
    val placeholderToken: String = application.getString(
        R.string.sms_compose_name_placeholder_token,
    )
    @JvmField
    var recipientsJob: Job? = null
    val variableToken: String get() = placeholderToken


    private fun createInitialState(savedStateHandle: SavedStateHandle): ComposeState {
        // A value of any other type under this key gives false rather than failing.
        val fromContacts = savedStateHandle.get<Any>("from_contacts") as? Boolean ?: false

        // Accepts a Long, an Int or a numeric String: "42" gives 42 and "abc" gives 0. Zero or
        // below means no number bank.
        val numberBankId = when (val raw = savedStateHandle.get<Any>("number_bank_id")) {
            is Long -> raw
            is Int -> raw.toLong()
            is String -> raw.toLongOrNull() ?: 0L
            else -> savedStateHandle.get<Long>("number_bank_id") ?: 0L
        }
        // A range exists only when both the id and the limit are positive, and the offset defaults
        // to 0. For example, id 42 with no limit gives null.
        val numberBankRange = numberBankId.takeIf { it > 0L }?.let { id ->
            val numberBankOffset = savedStateHandle.get<Int>("number_bank_offset") ?: 0
            val numberBankLimit = savedStateHandle.get<Int>("number_bank_limit") ?: 0
            if (numberBankLimit > 0) {
                NumberBankRange(
                    id = id,
                    offset = numberBankOffset,
                    limit = numberBankLimit,
                )
            } else {
                null
            }
        }

        val phonebookId = when (val raw = savedStateHandle.get<Any>("phonebook_id")) {
            is Long -> raw
            is Int -> raw.toLong()
            is String -> raw.toLongOrNull() ?: 0L
            else -> savedStateHandle.get<Long>("phonebook_id") ?: 0L
        }
        val phonebookRange = phonebookId.takeIf { it > 0L }?.let { id ->
            val phonebookOffset = savedStateHandle.get<Int>("phonebook_offset") ?: 0
            val phonebookLimit = savedStateHandle.get<Int>("phonebook_limit") ?: 0
            if (phonebookLimit > 0) {
                // Kept only when positive; null makes sendMessage fall back to the recipient
                // count.
                val phonebookDisplayCount = savedStateHandle.get<Int>("phonebook_display_count")
                PhonebookRange(
                    id = id,
                    offset = phonebookOffset,
                    limit = phonebookLimit,
                    displayCount = phonebookDisplayCount?.takeIf { it > 0 },
                )
            } else {
                null
            }
        }

        val recipientsList = savedStateHandle.get<Array<String>>("recipients")?.toList().orEmpty()
        val recipientNamesList = savedStateHandle.get<Array<String>>("recipient_names")?.toList()
        // Names are aligned to the recipients. Recipients [a, b, c] with names [x] give [x, "",
        // ""], surplus names are dropped, and no names at all give one empty name per recipient.
        val recipientNames = if (recipientNamesList == null) {
            List(recipientsList.size) { "" }
        } else {
            recipientsList.mapIndexed { index, _ ->
                recipientNamesList.getOrNull(index) ?: ""
            }
        }
        return ComposeState(
            numberBankRange = numberBankRange,
            phonebookRange = phonebookRange,
            fromContacts = fromContacts,
            recipientNames = recipientNames,
            usePlaceholder = false,
            recipients = savedStateHandle.get<Array<String>>("recipients")?.toList().orEmpty(),
            text = "",
            phoneLine = null,
            placeholderEnabled = false,
            placeholderSelection = null,
            validationState = null,
            isLoading = false,
            validationError = null,
            isLinesLoaded = false,
        )
    }

    // ارزیابی دوباره پیام با متن، خط و تعداد گیرندگان فعلی
    private fun sendMessage() {
        val current = _state.value
        val text = current.text.trim()
        val line = current.phoneLine
        // The count used is the number-bank limit, then the phonebook display count, then the
        // recipient list size. A phonebook range whose display count is null, with no recipients,
        // gives 0 and so no estimate.
        val count = current.numberBankRange?.limit
            ?: current.phonebookRange?.displayCount
            ?: current.recipients.size
        // Cancelled before the early return as well, so emptying the text or the line stops a
        // pending estimate.
        sendJob?.cancel()
        if (text.isEmpty() || line == null || count == 0) {
            _state.value = current.copy(validationState = null, isLoading = false, validationError = null)
            return
        }
        // The trimmed text is used; the token becomes %var1% only for a send to contacts in which
        // the name token was inserted.
        val messageText = if (current.fromContacts && current.usePlaceholder) {
            text.replace(placeholderToken, "%var1%")
        } else {
            text
        }
        // A failure sets only loading and the error, so any earlier validationState stays as it
        // was.
        sendJob = viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            repository.validateMessage(line, messageText, count)
                .onSuccess { result ->
                    _state.update { it.copy(isLoading = false, validationState = result, validationError = null) }
                }
                .onFailure { error ->
                    _state.update { it.copy(isLoading = false, validationError = error.message) }
                }
        }
    }

    fun sendEvent(event: ComposeEvent) {
        // Each event runs in its own coroutine, so two line loads started together may finish in
        // either order.
        viewModelScope.launch {
            when (event) {
                is ComposeEvent.LoadLines -> {
                    _state.update { it.copy(isLoading = true) }
                    // Forcing the refresh skips the cache. The first line replaces any line chosen
                    // before, an empty list sets phoneLine to null, and no estimate follows.
                    val result = loadPhoneLines(forceRefresh = true)
                    result.onSuccess { lines ->
                        // انتخاب پیش‌فرض اولین خط
                        val defaultLine = lines.firstOrNull()
                        _state.update {
                            it.copy(
                                isLoading = false,
                                phoneLine = defaultLine,
                                isLinesLoaded = true,
                            )
                        }
                    }.onFailure { error ->
                        _state.update { it.copy(isLoading = false) }
                        // A fixed fallback text is used when the error carries no message.
                        val errorMessage = error.message ?: "خطا در بارگذاری"
                        _eventChannel.send(ComposeEvent.ShowError(errorMessage))
                    }
                }

                is ComposeEvent.RefreshLines -> {
                    cachedLines = null
                    _state.update { it.copy(isLoading = true) }
                    // The loaded lines only reach the cache; phoneLine in the state is left
                    // unchanged.
                    loadPhoneLines(forceRefresh = true)
                        .onSuccess {
                            _state.update { it.copy(isLoading = false) }
                        }
                        .onFailure {
                            _state.update { it.copy(isLoading = false) }
                            _eventChannel.send(ComposeEvent.ShowError("خطا در بارگذاری"))
                        }
                }

                is ComposeEvent.TextChanged -> {
                    // Unlike setBody, this starts no new estimate.
                    _state.update { it.copy(text = event.text, validationState = null) }
                }

                is ComposeEvent.LineSelected -> {
                    // Unlike selectSource, this starts no estimate and keeps validationError.
                    _state.update { it.copy(phoneLine = event.line, validationState = null) }
                }

                ComposeEvent.UseNamePlaceholder -> {
                    insertNamePlaceholder()
                }

                ComposeEvent.Clear -> {
                    // usePlaceholder, recipients, the line and validationError survive a Clear.
                    sendJob?.cancel()
                    _state.update { 
                        it.copy(
                            text = "", 
                            validationState = null, 
                            isLoading = false,
                            placeholderEnabled = false,
                            placeholderSelection = null,
                        ) 
                    }
                }

                ComposeEvent.Send -> {
                    // Runs LoadLines in a further coroutine, so lines are reloaded and the first
                    // one is selected again; nothing is estimated or sent here.
                    sendEvent(ComposeEvent.LoadLines)
                }
            }
        }
    }

    private fun insertNamePlaceholder() {
        val current = _state.value
        // Works only for a send to contacts that has a selection; otherwise nothing changes.
        if (!current.fromContacts) return
        val range = current.placeholderSelection ?: return
        val insertText = placeholderToken
        // The inclusive range becomes StringBuilder's exclusive end. For "Hi Sam", 3..5 gives "Hi
        // " plus the token, and an empty range such as 3..2 inserts at 3 without removing
        // anything. range.first must lie within 0..text length, or StringBuilder throws.
        val newText = StringBuilder(current.text)
            .replace(range.first, range.last + 1, insertText)
            .toString()
        // The new selection is an empty range just after the token, so a second insert lands after
        // the first. No estimate is started.
        val newSelectionStart = range.first + insertText.length
        _state.update {
            it.copy(
                text = newText,
                usePlaceholder = true,
                placeholderEnabled = true,
                placeholderSelection = newSelectionStart..(newSelectionStart - 1),
                validationState = null,
            )
        }
    }

    private suspend fun loadPhoneLines(forceRefresh: Boolean): Result<List<PhoneLine>> {
        val cached = cachedLines
        // Only loadLines(false) can reach the cache, since every internal caller forces a refresh.
        if (!forceRefresh && cached != null) {
            return Result.success(cached)
        }
        val result = repository.listAccessibleLines()
        // A failure leaves any earlier cached list in place.
        result.onSuccess { lines ->
            cachedLines = lines
        }
        return result
    }

    fun setPlaceholderEnabled(enabled: Boolean) {
        // Disabling also drops the selection, so UseNamePlaceholder does nothing until a new
        // selection is set.
        if (enabled == _state.value.placeholderEnabled) return
        _state.value = _state.value.copy(
            placeholderEnabled = enabled,
            placeholderSelection = if (enabled) _state.value.placeholderSelection else null,
        )
    }

    fun selectSource(line: PhoneLine) {
        // Compared with ==; choosing the current line again starts no estimate.
        if (line == _state.value.phoneLine) return
        _state.value = _state.value.copy(phoneLine = line, validationState = null, validationError = null)
        sendMessage()
    }

    /**
     * The cost estimate for the text, 600 ms after the last change (a newer change cancels this
     * one during the wait); a failure carries the message to show.
     */
    private suspend fun LineListRemoteSource.validateMessage(line: PhoneLine, text: String, count: Int): Result<SmsCost> {
        delay(600L)
        // The line's number and the recipient count are passed, with Language.English on every
        // call. Throwing inside recoverCatching turns any failure into one whose message is the
        // text from MiteTroUtils.
        return contactsRepository.estimateCost(text, count, line.number, Language.English)
            .recoverCatching { throw IllegalStateException(MiteTroUtils.getErrorMessage(getApplication(), it), it) }
    }

    /** The message as typed (FieldTextWatcher kind 1): an equal text changes nothing, a new one is estimated again. */
    fun setBody(text: String) {
        if (text == _state.value.message) return
        _state.value = ComposeState.withText(_state.value, text)
        sendMessage()
    }

    /** Hands an event to the screen. */
    fun handleEvent(event: ComposeEvent) {
        // Unlike sendEvent, the view model does not act on this event itself.
        viewModelScope.launch { _eventChannel.send(event) }
    }

    /** The line picker's loader. */
    suspend fun loadLines(forceRefresh: Boolean): Result<List<PhoneLine>> = loadPhoneLines(forceRefresh)

    /** Puts the name token over the selected text (start until end) of a send to contacts. */
    fun insertName(start: Int, end: Int) {
        // Start 5 and end 9 give 5..8, so four characters are replaced. An end at or before the
        // start gives an empty range, so the token is inserted at start.
        _state.value = _state.value.copy(placeholderSelection = start..(maxOf(start, end) - 1))
        insertNamePlaceholder()
    }

    /** The dedicated check as the user sets it; the screen shows it from the state. */
    fun setDedicated(dedicated: Boolean) {
        _state.update { it.copy(dedicatedMode = dedicated) }
    }

    /** Switches the schedule on or off; at is the chosen moment, or null while none is chosen. */
    fun setSchedule(scheduled: Boolean, at: Long?) {
        // scheduleAt is forced to null whenever the schedule is off.
        _state.update { it.copy(scheduled = scheduled, scheduleAt = if (scheduled) at else null) }
    }

    /** Schedules the send at the given device-local date and time (month 1-12). */
    fun setScheduleDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // Calendar months count from 0, hence month - 1; seconds and milliseconds are zeroed, and
        // the device's default time zone applies. The default lenient Calendar rolls values that
        // are out of range, so day 32 becomes the next month's first day.
        val at = java.util.Calendar.getInstance().apply { set(year, month - 1, day, hour, minute, 0); set(java.util.Calendar.MILLISECOND, 0) }
        setSchedule(true, at.timeInMillis)
    }

    companion object {
        /** Estimates the cost again for the current text, line and recipients. */
        @JvmStatic
        fun sendMessage(viewModel: ComposeViewModel) = viewModel.sendMessage()
    }
}
