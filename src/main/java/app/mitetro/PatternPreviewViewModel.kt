package app.mitetro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.SmsRepository
import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSource
import mitetro.model.SmsPatternSummary
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.Collections

/** A pattern row of the list: the server's pattern summary. */
typealias DisplayPattern = SmsPatternSummary

class PatternPreviewViewModel(
    val repository: SmsRepository,
    val session: MiteTroSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing "assignFor" argument becomes an empty string, so hasAssignFor() reports false
     * rather than failing on null.
     */
    @JvmField
    val assignFor: String = savedStateHandle.get<String>("assignFor") ?: ""
    /**
     * Only an explicit true turns this on; an absent or null argument counts as false.
     */
    @JvmField
    val fromHomeMenu: Boolean = savedStateHandle.get<Boolean>("fromHomeMenu") == true

    /** Opened from the home menu to manage patterns: the list shows edit buttons. */
    @JvmField
    val editMode: Boolean = fromHomeMenu

    val patternsState = MutableStateFlow<List<DisplayPattern>>(emptyList())
    val patterns: StateFlow<List<DisplayPattern>> = patternsState.asStateFlow()

    /** The call-thanks settings, for the patterns chosen per direction. */
    @JvmField
    val previewTextState = MutableStateFlow<MiteTroSettings?>(null)
    val previewText: StateFlow<MiteTroSettings?> = previewTextState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val savingState = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = savingState.asStateFlow()

    /** A further page is loading. */
    val deletingState = MutableStateFlow(false)
    val deleting: StateFlow<Boolean> = deletingState.asStateFlow()

    /** More pages can be loaded. */
    val savedState = MutableStateFlow(false)
    val saved: StateFlow<Boolean> = savedState.asStateFlow()

    val networkErrorState = MutableStateFlow(false)
    val networkError: StateFlow<Boolean> = networkErrorState.asStateFlow()

    val loadMoreErrorState = MutableStateFlow(false)
    val loadMoreError: StateFlow<Boolean> = loadMoreErrorState.asStateFlow()

    var limit: Int = 2
    val lock = Mutex()

    /** The next page to request (limit) and the lock that keeps page loads one at a time, under the loaders' names. */
    var nextPage: Int
        get() = limit
        set(value) { limit = value }
    val mutex: Mutex get() = lock

    fun hasAssignFor(): Boolean = assignFor.isNotBlank()

    /** Opened to pick a pattern for a direction (assignFor). */
    fun isPickMode(): Boolean = hasAssignFor()

    val validState = MutableStateFlow(false)
    val valid: StateFlow<Boolean> = validState.asStateFlow()

    /**
     * With no replay, events sent while nobody collects are lost; the two extra slots let emit
     * hand off up to two events to a slow collector without suspending.
     */
    val eventBuffer = MutableSharedFlow<Any>(extraBufferCapacity = 2)
    val eventFlow: SharedFlow<Any> = eventBuffer

    var previewJob: Job? = null

    // Restarts the preview work, cancelling the one still running.
    fun startPreviewJob() {
        val existing = previewJob
        if (existing != null) {
            existing.cancel(null)
        }
        // The job is kept so the next call can cancel this run before starting a new one.
        previewJob = viewModelScope.launch(block = DashboardLoader(this, null, 1))
    }

    /** Loads the first page again. */
    fun refresh() = startPreviewJob()

    // The same state under the names the patterns screen and the first-page loader use.
    val isHomeMenuEntry: Boolean get() = fromHomeMenu
    val fromDashboard: Boolean get() = fromHomeMenu
    val source: String get() = assignFor
    val settingsRepository: MiteTroSource get() = session
    val smsTemplates: StateFlow<List<DisplayPattern>> get() = patterns
    val miteTroSettings: StateFlow<MiteTroSettings?> get() = previewText
    val loadingMore: MutableStateFlow<Boolean> get() = deletingState
    val connectionError: StateFlow<Boolean> get() = networkError
    val _patterns: MutableStateFlow<List<DisplayPattern>> get() = patternsState
    val _loading: MutableStateFlow<Boolean> get() = loadingState
    val _hasMore: MutableStateFlow<Boolean> get() = savedState
    val _networkError: MutableStateFlow<Boolean> get() = networkErrorState
    val _loadMoreError: MutableStateFlow<Boolean> get() = loadMoreErrorState
    val _messages: MutableSharedFlow<Any> get() = eventBuffer
    fun retryAllDataLoads() = refresh()
    fun refreshPatterns() = refresh()

    /** The scheduled tab was last chosen; kept here so that a recreated view reopens on it. */
    val patternsTabScheduledState = MutableStateFlow(false)
    val isPatternsTabScheduled: StateFlow<Boolean> = patternsTabScheduledState.asStateFlow()

    companion object {
        // Sets the preview entry in a copy of the map, or removes it when the value is blank.
        @JvmStatic
        fun withPatternPreview(viewModel: PatternPreviewViewModel, headers: Map<String, String?>, value: String): Map<String, String?> {
            if (value.isBlank()) {
                // Removing from a map that lacks the key still returns a new map; the input map is
                // never changed.
                return headers - "__pattern_preview"
            } else if (headers.isEmpty()) {
                // The returned single-entry map is immutable, so callers must not try to add to
                // it.
                return Collections.singletonMap("__pattern_preview", value)
            } else {
                // The copy keeps the order of the incoming entries; the preview entry goes last
                // unless it already exists, and then it keeps its place.
                val next = java.util.LinkedHashMap(headers)
                next.put("__pattern_preview", value)
                return next
            }
        }
    }

    init {
        // This load is not stored in previewJob, so later restarts of the preview never cancel it.
        viewModelScope.launch(block = DashboardLoader(this, null, 0))
        startPreviewJob()
    }
}
