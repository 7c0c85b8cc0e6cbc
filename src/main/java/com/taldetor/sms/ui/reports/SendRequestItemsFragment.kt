package com.taldetor.sms.ui.reports

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSendRequestItemsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.listeners.SendRequestItemsAdapter
import app.ui.listeners.SendRequestItemsViewModel

@AndroidEntryPoint
class SendRequestItemsFragment : Fragment() {

    private val viewModel: SendRequestItemsViewModel by viewModels()

    private var _b: FragmentSendRequestItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val b get() = _b!!

    private val itemsAdapter = SendRequestItemsAdapter(SendRequestItemsAdapter.diffCallback)

    /**
     * Holds the latest search launch so a newer query or view teardown can cancel it.
     */
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = FragmentSendRequestItemsBinding.inflate(inflater, container, false)
        _b = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        b.sendRequestItemsToolbar.title.apply {
            text = getString(R.string.reports_items_screen_title)
            isSelected = true
        }
        b.sendRequestItemsToolbar.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        b.sendRequestItemsRetry.setOnClickListener { viewModel.sendIntent(ReportsItemsIntent.Refresh) }
        b.sendRequestItemsRecycler.layoutManager = LinearLayoutManager(requireContext())
        b.sendRequestItemsRecycler.adapter = itemsAdapter
        b.sendRequestItemsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Page only at the bottom (no further downward scroll), while idle, with a next id
                // and more to fetch. Every scroll event at the bottom reaches here, so these
                // checks stop duplicate LoadMore intents.
                if (!recyclerView.canScrollVertically(1) &&
                    !viewModel.state.value.isLoading &&
                    viewModel.state.value.nextId != null &&
                    !viewModel.state.value.nothingMore
                ) viewModel.sendIntent(ReportsItemsIntent.LoadMore)
            }
        })
        b.sendRequestItemsSwipe.setOnRefreshListener { viewModel.sendIntent(ReportsItemsIntent.Refresh) }
        b.sendRequestItemsSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", so clearing the field sends SearchChanged("").
                val query = s?.toString().orEmpty()
                // Only the newest search launch is kept; the previous one is cancelled first.
                loadJob?.cancel()
                loadJob = viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.sendIntent(ReportsItemsIntent.SearchChanged(query))
                }
            }
        })
        b.sendRequestItemsFilter.setOnClickListener { viewModel.sendIntent(ReportsItemsIntent.FilterClicked) }

        // State renderer
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED, and restarts on return, re-rendering the current state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::render)
            }
        }
    }

    private fun render(state: ReportsItemsState) {
        b.sendRequestItemsSwipe.isRefreshing = state.refreshing
        // The full-screen loading overlay is only for the initial load with no
        // data; refreshes use the swipe indicator and the inline spinner.
        b.sendRequestItemsLoading.isVisible =
            state.isLoading && state.items.isEmpty() && !state.refreshing
        // The inline spinner shows only when a list is already on screen.
        b.sendRequestItemsLoadMore.isVisible = state.isLoading && state.items.isNotEmpty()
        // An error is shown full-screen only with no items; with items the list stays visible.
        b.sendRequestItemsError.isVisible = state.error != null && state.items.isEmpty()
        // Clears any earlier message once the error is gone.
        b.sendRequestItemsErrorText.text = state.error ?: ""

        itemsAdapter.submitList(state.items)
        // The empty view waits until loading ends, so it does not flash during the first load.
        b.sendRequestItemsEmpty.isVisible = !state.isLoading && state.items.isEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        // After this, b throws until the next onCreateView.
        _b = null
    }
}
