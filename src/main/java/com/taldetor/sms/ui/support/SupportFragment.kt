package com.taldetor.sms.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.TicketAdapter
import app.support.TicketListViewModel
import app.ui.listeners.LoadMoreScrollListener
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSupportBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SupportFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Reading binding outside
     * that window throws, because _binding is null.
     */
    private var _binding: FragmentSupportBinding? = null
    private val binding get() = _binding!!
    private val viewModel: TicketListViewModel by viewModels()
    /**
     * The adapter lives as long as the fragment, not the view, so it survives view re-creation. A
     * click passes the ticket id under the "ticketId" key.
     */
    private val adapter = TicketAdapter { ticket ->
        findNavController().navigate(R.id.ticketDetailFragment, bundleOf("ticketId" to ticket.id))
    }

    /**
     * Both listeners are registered in onCreate with the fragment as owner, so results set while
     * this screen is in the back stack arrive once it is started again. The keys must match the
     * ones the senders set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reload after a ticket has been created
        parentFragmentManager.setFragmentResultListener("support_ticket_created", this) { _, _ ->
            viewModel.loadTickets(isRefresh = true)
        }

        // Reload when coming back from a ticket's detail screen
        parentFragmentManager.setFragmentResultListener("support_list_refresh", this) { _, _ ->
            viewModel.loadTickets(isRefresh = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Header
        binding.supportToolbar.toolbarTitle.text = getString(R.string.support_screen_title)
        binding.supportToolbar.toolbarTitle.isSelected = true
        binding.supportToolbar.toolbarBackBtn.setOnClickListener { findNavController().popBackStack() }

        // New ticket
        binding.supportNewTicketBtn.setOnClickListener {
            findNavController().navigate(R.id.ticketCreateFragment)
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
        // clears the binding. Each emission also ends the swipe spinner.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tickets.collect { tickets ->
                    binding.supportSwipe.isRefreshing = false
                    adapter.submitList(tickets)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to release the view tree.
        _binding = null
    }
}
