package com.taldetor.sms.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.SupportClickListener
import app.support.SupportFragmentCallback
import app.support.TicketAdapter
import app.support.TicketListViewModel
import app.ui.BulkSmsBinding
import app.ui.listeners.FragmentLaunchCoroutine
import app.ui.listeners.LambdaHandler
import app.ui.listeners.LoadMoreScrollListener
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSupportBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SupportFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Reading binding outside
     * that window throws, because _binding is null.
     */
    private var _binding: FragmentSupportBinding? = null
        set(value) { field = value; binding = value?.views }
    /** The same views as the Java helpers read them. */
    @JvmField var binding: BulkSmsBinding? = null
    val viewModel: TicketListViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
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
        parentFragmentManager.setFragmentResultListener("support_ticket_created", this) { _, _ ->
            SupportFragmentCallback(this, 0).onFragmentResult("support_ticket_created", Bundle.EMPTY)
        }

        // Reload when coming back from a ticket's detail screen
        parentFragmentManager.setFragmentResultListener("support_list_refresh", this) { _, _ ->
            SupportFragmentCallback(this, 1).onFragmentResult("support_list_refresh", Bundle.EMPTY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!

        // Header
        binding.supportToolbar.toolbarTitle.text = getString(R.string.support_screen_title)
        binding.supportToolbar.toolbarTitle.isSelected = true
        binding.supportToolbar.toolbarBackBtn.setOnClickListener { findNavController().popBackStack() }

        // New ticket
        binding.supportNewTicketBtn.setOnClickListener {
            SupportClickListener(this, 2).onClick(it)
        }

        // RecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        binding.supportRecycler.run {
            this.layoutManager = layoutManager
            adapter = this@SupportFragment.adapter
            addOnScrollListener(LoadMoreScrollListener(5, this@SupportFragment))
        }

        // Swipe refresh
        binding.supportSwipe.setOnRefreshListener { viewModel.loadTickets(isRefresh = true) }

        // Retry
        binding.supportRetry.setOnClickListener { viewModel.loadTickets() }

        // Collection runs only while the view is at least STARTED and stops before onDestroyView
        // clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The list state and the one-off messages (FragmentLaunchCoroutine kind 19).
                FragmentLaunchCoroutine(this@SupportFragment, null, 19).invoke(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to release the view tree.
        _binding = null
    }
}
