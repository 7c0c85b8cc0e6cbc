/*
 * Inbox screen. onCreateView inflates fragment_inbox and binds ten required views, including the
 * included toolbar, into a ListScreenBinding. onViewCreated sets the title, wires the close and
 * action buttons, the list with its paging scroll listener and pull to refresh, then starts the
 * inbox collector in the view's lifecycle scope. Every listener and the collector are given this
 * fragment. binding is non-null only between onCreateView and onDestroyView.
 */
package com.taldetor.sms.ui.inbox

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
import app.inbox2.InboxClickListener
import app.inbox2.InboxMessageAdapter
import app.inbox2.InboxViewModel
import app.inbox2.collectInboxFragment
import app.ui.ListScreenBinding
import app.ui.ToolbarBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LambdaHandler
import app.ui.listeners.LoadMoreScrollListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

/**
 * Received messages, page by page: pull to refresh, the next page near the end of the list, and a
 * reply button on each message that opens the composer addressed to its sender.
 */
@AndroidEntryPoint
class InboxFragment : Fragment() {

    /**
     * onViewCreated asserts this with !!, so it relies on onCreateView having set it.
     */
    @JvmField var binding: ListScreenBinding? = null

    /**
     * Created lazily on first access, through the Hilt factory below.
     */
    val viewModel: InboxViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /** A message's reply button goes to LambdaHandler kind 26. */
    @JvmField val adapter = InboxMessageAdapter(LambdaHandler(26, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the fragment manager adds the returned root.
        val view = inflater.inflate(R.layout.fragment_inbox, container, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast assumes fragment_inbox's root is a ConstraintLayout; the lookups run in the
        // constructor's argument order.
        binding = ListScreenBinding(
            view as ConstraintLayout,
            find<MaterialTextView>(R.id.inbox_empty),
            find<LinearLayout>(R.id.inbox_error),
            find<MaterialTextView>(R.id.inbox_error_text),
            find<LinearProgressIndicator>(R.id.inbox_load_more),
            find<FrameLayout>(R.id.inbox_loading),
            find<RecyclerView>(R.id.inbox_recycler),
            find<MaterialButton>(R.id.inbox_retry),
            find<SwipeRefreshLayout>(R.id.inbox_swipe),
            ToolbarBinding.bind(find<View>(R.id.inbox_toolbar)),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // content is the binding of the included inbox_toolbar view, so this title and close
        // button belong to that toolbar.
        binding.content.titleView.text = getString(R.string.inbox_screen_title)
        binding.content.titleView.isSelected = true
        binding.content.closeButton.setOnClickListener(InboxClickListener(this, 0))
        binding.actionButton.setOnClickListener(InboxClickListener(this, 1))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is a field created with the fragment, so it outlives view recreation and is
        // set on each new list.
        binding.recyclerView.adapter = adapter
        // Any kind outside 0 to 7 is the inbox's next-page check.
        binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(8, this))
        // DispatchingCallback is also used by the permissions screen with kind 16; kind 8 picks
        // what runs here on a pull to refresh.
        binding.refreshLayout.setOnRefreshListener(DispatchingCallback(8, this))

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { collectInboxFragment(this@InboxFragment, 2) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view hierarchy be freed while the fragment stays on
        // the back stack.
        binding = null
    }
}
