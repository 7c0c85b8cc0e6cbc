package com.taldetor.sms.ui.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.SendRequestItemsBinding
import app.ui.ToolbarBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.FieldTextWatcher
import app.ui.listeners.LoadMoreScrollListener
import app.ui.listeners.SendRequestItemsAdapter
import app.ui.listeners.SendRequestItemsClickListener
import app.ui.listeners.SendRequestItemsViewModel
import app.ui.listeners.collectFragmentLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SendRequestItemsFragment : Fragment() {

    val viewModel: SendRequestItemsViewModel by viewModels()

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    @JvmField var binding: SendRequestItemsBinding? = null

    @JvmField val itemsAdapter = SendRequestItemsAdapter(SendRequestItemsAdapter.diffCallback)

    /**
     * Holds the latest search launch so a newer query or view teardown can cancel it.
     */
    @JvmField var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_send_request_items, container, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = SendRequestItemsBinding(
            view as ConstraintLayout,
            ToolbarBinding.bind(find<View>(R.id.send_request_items_toolbar)),
            find<TextInputEditText>(R.id.send_request_items_search),
            find<MaterialButton>(R.id.send_request_items_filter),
            find<FrameLayout>(R.id.send_request_items_loading),
            find<SwipeRefreshLayout>(R.id.send_request_items_swipe),
            find<RecyclerView>(R.id.send_request_items_recycler),
            find<MaterialTextView>(R.id.send_request_items_empty),
            find<LinearProgressIndicator>(R.id.send_request_items_load_more),
            find<LinearLayout>(R.id.send_request_items_error),
            find<MaterialTextView>(R.id.send_request_items_error_text),
            find<MaterialButton>(R.id.send_request_items_retry),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        b.toolbar.titleView.apply {
            text = getString(R.string.reports_items_screen_title)
            isSelected = true
        }
        b.toolbar.closeButton.setOnClickListener(SendRequestItemsClickListener(this, 0))
        b.retryButton.setOnClickListener(SendRequestItemsClickListener(this, 1))
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = itemsAdapter
        b.recyclerView.addOnScrollListener(LoadMoreScrollListener(1, this))
        b.refreshLayout.setOnRefreshListener(DispatchingCallback(1, this))
        // Each edit cancels the pending search and starts a new one (FieldTextWatcher kind 0).
        b.searchInput.addTextChangedListener(FieldTextWatcher(0, this))
        b.filterButton.setOnClickListener(SendRequestItemsClickListener(this, 2))

        // State renderer and messages, collected only while STARTED and restarted on return.
        viewLifecycleOwner.lifecycleScope.launch { collectFragmentLifecycle(this@SendRequestItemsFragment) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        // After this, binding is null until the next onCreateView.
        binding = null
    }
}
