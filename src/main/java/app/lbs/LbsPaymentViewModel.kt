/*
 * Holds two state streams: the payment sheet's action flags and the request list, which is
 * Loading, LoadingState, ContentState or ErrorResult. It also has two buffered channels, one for
 * text effects and one for events. Init and refresh fetch page 1 with one repository call, while
 * loadFirstPage uses another and also shows the loading and error states. The cancel block drives
 * updateState, the events and refresh from outside.
 */
package app.lbs

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network2.RequestRemoteSource
import app.lbs2.LbsRequestListPage
import app.lbs2.LbsRequestSummary
import app.lbs2.LbsRequestDetail
import app.sms.ui.toMessage
import app.util2.ViewHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class LbsPaymentViewModel(
    application: Application,
    internal val repository: RequestRemoteSource
) : AndroidViewModel(application) {

    private val _state = MutableStateFlow(LbsPaymentUiState())
    /**
     * A read-only view and the mutable flow itself wrap the same state, so writes through
     * mutableUiState reach uiState collectors.
     */
    @JvmField val uiState = _state.asStateFlow()
    @JvmField val mutableUiState = _state

    internal val _effects = Channel<String>(Channel.BUFFERED)
    val effects = _effects.receiveAsFlow()
    /** The messages (effects) under the name the paging job sends on. */
    internal val eventChannel get() = _effects

    /**
     * isBusy reads this job, so a list request still running counts as busy.
     */
    @JvmField var activeRequest: Job? = null

    val mutex = Mutex()
    @JvmField var pendingRequest: Job? = null

    /**
     * The list starts loading. If the first load in init fails, it stays there and only an effect
     * message is sent.
     */
    private val _uiState = MutableStateFlow<Any>(LoadingState)
    @JvmField val state = _uiState.asStateFlow()
    @JvmField val mutableState = _uiState

    internal val _events = Channel<Any>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            repository.getLbsRequests(1).fold(
                onSuccess = { page -> _uiState.value = createSummary(page, page.items) },
                onFailure = { _effects.send(it.toMessage(getApplication<Application>().resources)) }
            )
        }
    }

    /**
     * The defaults read the current state at call time, so callers pass only the flags they
     * change. For example, updateState(isCancelling = true) keeps the discount and pay flags as
     * they were.
     */
    fun updateState(
        isApplyingDiscount: Boolean = _state.value.isApplyingDiscount,
        isPaying: Boolean = _state.value.isPaying,
        isCancelling: Boolean = _state.value.isCancelling,
        discountError: String? = _state.value.discountError
    ) {
        _state.value = _state.value.copy(
            isApplyingDiscount = isApplyingDiscount,
            isPaying = isPaying,
            isCancelling = isCancelling,
            discountError = discountError
        )
    }

    /**
     * For page 2 of 5, hasMore is true and nextPageToRequest is 3. For page 5 of 5, they are false
     * and null.
     */
    fun createSummary(page: LbsRequestListPage, list: List<LbsRequestSummary>): ContentState {
        return ContentState(
            items = list,
            totalCount = page.totalCount,
            activeCount = list.count {
                // An item counts once if either its label or its key counts as active.
                ViewHelper.isActiveStatus(it.statusLabel) || ViewHelper.isActiveStatus(it.statusKey)
            },
            isRefreshing = false,
            hasMore = page.currentPage < page.lastPage,
            isLoadingMore = false,
            nextPageToRequest = if (page.currentPage < page.lastPage) {
                page.currentPage + 1
            } else {
                null
            }
        )
    }

    // Busy while a dialog action runs or a list request is still active
    fun isBusy(): Boolean {
        val current = _state.value
        return current.isApplyingDiscount || current.isPaying || current.isCancelling ||
            activeRequest?.isActive == true
    }

    suspend fun requestFee(orderId: Long): Result<LbsRequestDetail> {
        return repository.getRequestDetail(orderId)
    }

    fun refresh() {
        // Failure is ignored here, and no loading state is shown, so the current list stays on
        // screen.
        viewModelScope.launch {
            repository.getLbsRequests(1).onSuccess { page ->
                _uiState.value = createSummary(page, page.items)
            }
        }
    }

    /** The application context, for resources and messages. */
    @JvmField val context: Context = application

    /** Loads page 1 again from the loading state; used after a request was created. */
    fun reload() {
        // Set before launching, so observers see Loading at once, before the coroutine runs.
        _uiState.value = Loading
        viewModelScope.launch { loadFirstPage() }
    }

    /** Loads page 1: the list on success, the error view with the message on failure. */
    suspend fun loadFirstPage() {
        _uiState.value = Loading
        repository.listRequests(1).fold(
            onSuccess = { page -> _uiState.value = createSummary(page, page.items) },
            onFailure = { _uiState.value = ErrorResult(it.toMessage(context.resources)) }
        )
    }
}
