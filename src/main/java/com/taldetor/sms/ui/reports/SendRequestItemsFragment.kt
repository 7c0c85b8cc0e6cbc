/*
 * Shows a searchable, pageable list of send-request items and hands most of its behavior to helper
 * objects that take the fragment and a kind number. onCreateView inflates the binding. The setter
 * of _b mirrors its views into binding so the Java helpers can read them. onViewCreated wires the
 * toolbar, retry, filter, refresh, paging and search, then starts the lifecycle-bound collection.
 * Each search edit cancels loadJob before launching a new one, and onDestroyView cancels it again
 * before dropping the binding.
 */
package com.taldetor.sms.ui.reports

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.SendRequestItemsBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.SmsActionLambda
import app.ui.listeners.LoadMoreScrollListener
import app.ui.listeners.SendRequestItemsAdapter
import app.ui.listeners.SendRequestItemsClickListener
import app.ui.listeners.SendRequestItemsViewModel
import app.ui.listeners.collectFragmentLifecycle
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSendRequestItemsBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SendRequestItemsFragment : Fragment() {

    val viewModel: SendRequestItemsViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Set in onCreateView and nulled in onDestroyView; the setter keeps binding in step, so
     * binding is null exactly when _b is.
     */
    private var _b: FragmentSendRequestItemsBinding? = null
        set(value) { field = value; binding = value?.views }
    /**
     * Throws outside the onCreateView to onDestroyView window, for example from a callback that
     * runs after the view is gone.
     */
    private val b get() = _b!!
    /** The same views as the Java helpers read them. */
    @JvmField var binding: SendRequestItemsBinding? = null

    /**
     * Held by the fragment rather than the view, so it outlives a destroyed view and is attached
     * again to each new recycler.
     */
    @JvmField val itemsAdapter = SendRequestItemsAdapter(SendRequestItemsAdapter.diffCallback)

    /**
     * Holds only the latest search launch, so at most one search coroutine is tracked at a time.
     */
    @JvmField var loadJob: Job? = null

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
        // This local shadows the binding field but points at the same views, taken from b.
        val binding = b.views
        b.sendRequestItemsToolbar.title.apply {
            text = getString(R.string.reports_items_screen_title)
            isSelected = true
        }
        b.sendRequestItemsToolbar.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.retryButton.setOnClickListener(SendRequestItemsClickListener(this, 1))
        b.sendRequestItemsRecycler.layoutManager = LinearLayoutManager(requireContext())
        b.sendRequestItemsRecycler.adapter = itemsAdapter
        b.sendRequestItemsRecycler.addOnScrollListener(LoadMoreScrollListener(1, this))
        binding.refreshLayout.setOnRefreshListener(DispatchingCallback(1, this))
        b.sendRequestItemsSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", so clearing the field searches for "".
                val query = s?.toString().orEmpty()
                // Typing "ab" quickly cancels the job for "a" when "b" arrives, so only the newest
                // query finishes.
                loadJob?.cancel()
                // Launching in the view lifecycle scope also ends the job when the view is
                // destroyed.
                loadJob = viewLifecycleOwner.lifecycleScope.launch {
                    SmsActionLambda(this@SendRequestItemsFragment, query, null, 1).invoke(this)
                }
            }
        })
        binding.filterButton.setOnClickListener(SendRequestItemsClickListener(this, 2))

        // State renderer and messages, collected only while STARTED and restarted on return.
        viewLifecycleOwner.lifecycleScope.launch {
            collectFragmentLifecycle(this@SendRequestItemsFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        // Through the setter this also nulls binding, so the Java helpers stop seeing the old
        // views.
        _b = null
    }
}
