package com.taldetor.sms.ui.mitetro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mitetro.MiteTroLogAdapter
import app.mitetro.PeriodViewModel
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentMiteTroStatsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MiteTroStatsFragment : Fragment() {

    private var _binding: FragmentMiteTroStatsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PeriodViewModel by viewModels()
    /**
     * Built once per fragment, so it outlives recreated views; each row action goes to the view
     * model.
     */
    private val adapter = MiteTroLogAdapter(
        onRetry = { viewModel.retry(it) },
        onDelete = { viewModel.delete(it) },
        onOpen = { viewModel.open(it) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMiteTroStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives 0, the "today" title; values outside 0..2 get the failed-stat
        // title.
        val period = arguments?.getInt("period", 0) ?: 0
        binding.miteTroStatsToolbar.toolbarTitle.text = getString(when (period) {
            0 -> R.string.call_thanks_stats_title_today
            1 -> R.string.call_thanks_stats_title_month
            2 -> R.string.call_thanks_stats_title_all
            else -> R.string.call_thanks_stat_failed
        })
        // Selection lets a marquee-ellipsized title scroll.
        binding.miteTroStatsToolbar.toolbarTitle.isSelected = true
        binding.miteTroStatsToolbar.toolbarBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.miteTroStatsRetryFailed.setOnClickListener { viewModel.retryFailedToday() }
        binding.miteTroStatsList.layoutManager = LinearLayoutManager(requireContext())
        binding.miteTroStatsList.adapter = adapter
        // Collection stops when the view is destroyed, so the binding is never read after it is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.entries.collect { entries ->
                adapter.submitList(entries)
                // The empty message shows only when the list has no entries.
                binding.miteTroStatsEmptyText.isVisible = entries.isEmpty()
            }
        }
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
