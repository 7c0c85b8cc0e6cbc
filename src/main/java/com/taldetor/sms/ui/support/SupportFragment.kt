package com.taldetor.sms.ui.support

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
import app.support.SupportClickListener
import app.support.SupportFragmentCallback
import app.support.SupportScreenCoroutine
import app.support.TicketAdapter
import app.support.TicketListViewModel
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import app.ui.listeners.LambdaHandler
import app.ui.listeners.LoadMoreScrollListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SupportFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView.
     */
    @JvmField var binding: BulkSmsBinding? = null
    val viewModel: TicketListViewModel by viewModels()
    /**
     * The adapter lives as long as the fragment, not the view, so it survives view re-creation. A
     * click opens the ticket (LambdaHandler kind 12).
     */
    @JvmField val adapter = TicketAdapter(LambdaHandler(12, this))

    /** Set when the list is refreshed on a result, so the refreshed list starts at its top. */
    @JvmField var needsInjection: Boolean = false

    /**
     * Both listeners are registered in onCreate with the fragment as owner, so results set while
     * this screen is in the back stack arrive once it is started again. The keys must match the
     * ones the senders set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reload after a ticket has been created
        parentFragmentManager.setFragmentResultListener("support_ticket_created", this, SupportFragmentCallback(this, 0))

        // Reload when coming back from a ticket's detail screen
        parentFragmentManager.setFragmentResultListener("support_list_refresh", this, SupportFragmentCallback(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_support, container, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = BulkSmsBinding(
            view as ConstraintLayout,
            find<FrameLayout>(R.id.support_loading),
            find<SwipeRefreshLayout>(R.id.support_swipe),
            find<RecyclerView>(R.id.support_recycler),
            find<LinearLayout>(R.id.support_error),
            find<MaterialTextView>(R.id.support_error_text),
            find<MaterialButton>(R.id.support_retry),
            find<LinearProgressIndicator>(R.id.support_load_more),
            find<MaterialTextView>(R.id.support_empty),
            find<MaterialButton>(R.id.support_new_ticket),
            ToolbarBinding.bind(find<View>(R.id.support_toolbar)),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        // Header
        binding.toolbar.titleView.text = getString(R.string.support_screen_title)
        binding.toolbar.titleView.isSelected = true
        binding.toolbar.closeButton.setOnClickListener(SupportClickListener(this, 0))

        // New ticket
        binding.root.setOnClickListener(SupportClickListener(this, 2))

        // RecyclerView
        val recycler = binding.recyclerView as RecyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        recycler.addOnScrollListener(LoadMoreScrollListener(5, this))

        // Swipe refresh
        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(SupportFragmentCallback(this, 0))

        // Retry
        binding.retryButton.setOnClickListener(SupportClickListener(this, 1))

        // Collection runs only while the view is at least STARTED and stops before onDestroyView
        // clears the binding.
        viewLifecycleOwner.lifecycleScope.launch(block = SupportScreenCoroutine.observeViewLifecycle(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to release the view tree.
        binding = null
    }
}
