/*
 * Shows a statistics screen for the period chosen by the "period" argument, which selects the
 * toolbar title. A RecyclerView uses one MiteTroLogAdapter, built with the fragment from three
 * MiteTroStatsCallback objects holding this fragment and the codes 2, 1 and 0. Back and
 * retry-failed clicks go to MiteTroStatsClickListener with codes 0 and 1. StatsCoroutine runs on
 * the view lifecycle scope and reaches the screen through getViewModel and requireBinding.
 */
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
import app.mitetro.MiteTroStatsCallback
import app.mitetro.MiteTroStatsClickListener
import app.mitetro.StatsCoroutine
import app.mitetro.PeriodViewModel
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentMiteTroStatsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@AndroidEntryPoint
class MiteTroStatsFragment : Fragment() {

    private var _binding: FragmentMiteTroStatsBinding? = null
    /**
     * The !! makes any use before onCreateView or after onDestroyView throw.
     */
    private val binding get() = _binding!!

    /**
     * The delegate produces a JVM getter named getViewModel, which would clash with the explicit
     * getViewModel() below, so the generated one is renamed.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: PeriodViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /** The view model and the views (between onCreateView and onDestroyView) for the screen's Java helpers. */
    fun getViewModel(): PeriodViewModel = viewModel

    fun requireBinding(): FragmentMiteTroStatsBinding = binding
    /**
     * Created once with the fragment, so each recreated list gets the same adapter instance and
     * its callbacks.
     */
    @JvmField
    val adapter = MiteTroLogAdapter(MiteTroStatsCallback(this, 2), MiteTroStatsCallback(this, 1), MiteTroStatsCallback(this, 0))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMiteTroStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle or key gives 0, the "today" title.
        val period = arguments?.getInt("period", 0) ?: 0
        // Values outside 0 to 2 show the failed-stat string; for example, period 5 takes the else
        // branch.
        binding.miteTroStatsToolbar.toolbarTitle.text = getString(when (period) {
            0 -> R.string.call_thanks_stats_title_today
            1 -> R.string.call_thanks_stats_title_month
            2 -> R.string.call_thanks_stats_title_all
            else -> R.string.call_thanks_stat_failed
        })
        // A TextView scrolls a marquee only while selected, so this matters only if the layout
        // sets marquee ellipsizing.
        binding.miteTroStatsToolbar.toolbarTitle.isSelected = true
        binding.miteTroStatsToolbar.toolbarBack.setOnClickListener(MiteTroStatsClickListener(this, 0))
        binding.miteTroStatsRetryFailed.setOnClickListener(MiteTroStatsClickListener(this, 1))
        // A RecyclerView lays out no items until it has a layout manager.
        binding.miteTroStatsList.layoutManager = LinearLayoutManager(requireContext())
        binding.miteTroStatsList.adapter = adapter
        // The log, the retrying ids, the retry-running flag and retry results are collected while
        // the view is started.
        viewLifecycleOwner.lifecycleScope.launch(block = StatsCoroutine(this, 4))
    }

    /**
     * Dropping the binding keeps the detached views from being held while the fragment stays
     * alive.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
