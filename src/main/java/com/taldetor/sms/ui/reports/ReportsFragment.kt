package com.taldetor.sms.ui.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentReportsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ui.listeners.ReportItemsViewModel
import app.ui.listeners.SendRequestAdapter

@AndroidEntryPoint
class ReportsFragment : Fragment() {

    private var _binding: FragmentReportsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ReportItemsViewModel by viewModels()

    /**
     * The adapter is a fragment field, so it survives view recreation and keeps its list. The item
     * id is passed on as a string.
     */
    private val adapter = SendRequestAdapter { item ->
        findNavController().navigate(
            R.id.action_reports_to_report_detail,
            ReportDetailFragment.bundle(item.id.toString())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.reportsToolbar.titleView.text = getString(R.string.home_menu_reports)
        binding.reportsToolbar.titleView.isSelected = true
        binding.reportsToolbar.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.reportsRetry.setOnClickListener { viewModel.refresh() }

        binding.reportsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.reportsRecycler.adapter = adapter
        binding.reportsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                // Trigger when the user is at the second-to-last row.
                val total = adapter.itemCount
                // This runs on every scroll callback, so loadMore can be called many times near
                // the end. With 20 rows it fires once the last visible row is 18 or later. With an
                // empty list, NO_POSITION (-1) still passes the check.
                if (lastVisible >= total - 2) viewModel.loadMore()
            }
        })

        binding.reportsSwipe.setOnRefreshListener { viewModel.refresh() }

        // Collection stops when the view is destroyed, so the binding is never touched after it is
        // nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.reportsLoading.visibility = if (state.isLoading && state.items.isEmpty()) View.VISIBLE else View.GONE
                binding.reportsSwipe.isRefreshing = state.isLoading && state.items.isNotEmpty()
                binding.reportsErrorText.text = state.error
                // An error replaces the content only while the list is empty. With rows present,
                // the text is set but stays hidden.
                binding.reportsError.visibility = if (state.error != null && state.items.isEmpty()) View.VISIBLE else View.GONE

                adapter.submitList(state.items)
                // The empty message shows only when nothing is loading and there is no error.
                binding.reportsEmpty.visibility =
                    if (!state.isLoading && state.items.isEmpty() && state.error == null) View.VISIBLE else View.GONE
                binding.reportsLoadMore.visibility = if (state.isLoading && state.items.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
