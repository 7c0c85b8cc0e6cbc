package com.taldetor.sms.ui.sms.lbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentLbsRequestsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import l5.e_2
import app.lbs.LbsPaymentViewModel
import app.lbs.LbsRequestsAdapter

@AndroidEntryPoint
class LbsRequestsFragment : Fragment() {

    private var binding: FragmentLbsRequestsBinding? = null
    private val viewModel: LbsPaymentViewModel by viewModels()

    /**
     * pendingDialog holds only the retry dialog and activeDialog holds only the open-request and
     * transactions dialogs; both are dismissed in onDestroyView so none outlives the view.
     */
    private var pendingDialog: e_2? = null
    private var activeDialog: e_2? = null

    private var pendingRefresh = false

    private val adapter = LbsRequestsAdapter(
        onOpenRequest = { item -> activeDialog = dispatchAction(item) { LbsActionPresenter.openRequest(item) }?.also(e_2::show) },
        onViewTransactions = { item -> activeDialog = dispatchAction(item) { LbsActionPresenter.viewTransactions(item, viewModel::loadTransactions) }?.also(e_2::show) },
        onCopyLink = { item -> dispatchAction(item) { LbsActionPresenter.copyLink(item) } },
        onShare = { item -> dispatchAction(item) { LbsActionPresenter.share(item) } },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLbsRequestsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView always sets binding just before this runs.
        val b = binding!!

        b.toolbar.toolbarTitle.apply {
            text = getString(R.string.lbs_screen_title)
            isSelected = true
        }
        b.toolbar.toolbarBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        b.requestsRecycler.layoutManager = LinearLayoutManager(requireContext())
        b.requestsRecycler.adapter = adapter
        b.requestsRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // dy > 0 limits paging to downward scrolls, so an upward scroll at the bottom does
                // not load another page.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Asks for the next page once the list can no longer scroll down.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        viewModel.loadMore()
                    }
                }
            }
        )

        b.requestsSwipe.setOnRefreshListener {
            viewModel.refresh()
        }
        b.requestsRetry.setOnClickListener { viewModel.refresh() }

        b.requestsCreate.setOnClickListener {
            val nav = requireActivity() as? SmsNavigator ?: return@setOnClickListener
            nav.openLbsCreate()
        }

        setFragmentResultListener("lbs_created") { _, bundle ->
            if (bundle.getString(LbsCreateFragment.RESULT_BALANCE).isNullOrBlank()) {
                viewModel.refresh()
            } else {
                pendingRefresh = true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::renderState)
            }
        }
    }

    /**
     * Runs [action] only when the view model is ready; otherwise shows a message
     * or a retry dialog and returns null.
     */
    private inline fun dispatchAction(item: LbsRequestUiModel, action: () -> e_2): e_2? {
        // While initializing, no action runs and any open retry dialog is closed, so only the
        // message remains.
        if (viewModel.uiState.value.isInitializing) {
            pendingDialog?.dismiss()
            pendingDialog = null
            renderMessage(getString(R.string.lbs_requests_initializing))
            return null
        }

        // The previous retry dialog is closed first, so at most one is open at a time.
        pendingDialog?.dismiss()
        pendingDialog = null

        if (!viewModel.isVmReady()) {
            // With no user message in the state, the retry dialog falls back to the server-data
            // error text.
            pendingDialog = showVmRetryDialog(
                context = requireContext(),
                message = viewModel.uiState.value.userMessage ?: getString(R.string.error_ServerData),
                onRetry = {
                    if (viewModel.canUseViewModelRetry()) {
                        viewModel.retryLoad()
                    } else {
                        viewModel.handlePasskeyInvalidated()
                    }
                },
                onReauth = viewModel::handlePasskeyInvalidated,
            ).also(e_2::show)
            return null
        }

        return action()
    }

    override fun onDestroyView() {
        // Dialogs are dismissed before the view is torn down and the binding cleared.
        pendingDialog?.dismiss()
        pendingDialog = null
        activeDialog?.dismiss()
        activeDialog = null
        super.onDestroyView()
        binding = null
    }

    private fun renderState(state: LbsPaymentUiState) {
        val b = binding ?: return
        b.requestsTotalCount.text = state.totalLabel.orEmpty()
        b.requestsActiveCount.isVisible = state.activeLabel != null
        b.requestsActiveCount.text = state.activeLabel.orEmpty()

        // The empty and error views never show together, and both stay hidden while initializing,
        // when only the loading view shows.
        b.requestsEmpty.isVisible =
            state.isEmpty && !state.hasError && !state.isInitializing

        b.requestsError.isVisible = state.hasError && !state.isInitializing
        b.requestsErrorText.text = state.userMessage

        b.requestsLoading.isVisible = state.isInitializing
        b.requestsSwipe.isRefreshing = state.isRefreshing

        b.requestsRecycler.isVisible = state.hasContent
        b.requestsLoadMore.isVisible = state.isLoadingMore
        adapter.submitList(state.requests)
    }

    private fun renderMessage(message: String) {
        val b = binding ?: return

        // A server-data error while the view model is not ready goes to the
        // error banner instead of a toast.
        if (message == getString(R.string.error_ServerData) && !viewModel.isVmReady()) {
            b.requestsError.isVisible = true
            b.requestsErrorText.text = viewModel.uiState.value.userMessage ?: message
            return
        }
        ToastHelper.show(requireContext(), message)
    }
}
