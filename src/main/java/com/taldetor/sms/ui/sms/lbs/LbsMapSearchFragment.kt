package com.taldetor.sms.ui.sms.lbs

import app.backup.MixedRowAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentLbsMapSearchBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.lbs.LbsSearchViewModel

@AndroidEntryPoint
class LbsMapSearchFragment : Fragment(R.layout.fragment_lbs_map_search) {

    private var binding: FragmentLbsMapSearchBinding? = null

    private val viewModel: LbsSearchViewModel by viewModels()

    /**
     * The stop is stored through LbsMapPickerFragment before back navigation, so it is set before
     * this screen is left.
     */
    private val adapter = MixedRowAdapter { stop ->
        LbsMapPickerFragment.setCachedResult(stop)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentLbsMapSearchBinding.bind(view)
        binding = b

        b.toolbar.toolbarTitle.apply {
            text = getString(R.string.lbs_search_title)
            isSelected = true
        }
        b.toolbar.toolbarBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        b.searchList.layoutManager = LinearLayoutManager(requireContext())
        b.searchList.adapter = adapter
        // The watcher is attached before the initial text is set, so setText below also reports
        // the query through onQueryChanged.
        b.searchInput.addTextChangedListener { text ->
            viewModel.onQueryChanged(text?.toString().orEmpty())
        }

        val initial = arguments?.getString(ARG_INITIAL_QUERY).orEmpty()
        if (initial.isNotBlank()) {
            b.searchInput.setText(initial)
            // The cursor goes to the end of the prefilled query so typing continues it.
            b.searchInput.setSelection(initial.length)
            viewModel.search(initial)
        }
        b.searchInput.requestFocus()
        // Posting defers the keyboard request until the queued layout work for this view has run.
        b.searchInput.post { b.searchInput.showKeyboard() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    b.searchProgress.isVisible = state.isLoading && state.stops.isEmpty()
                    adapter.submitList(SettlementBuilder.build(state.stops))
                    // The empty notice needs a finished search with no stops and no error, so the
                    // screen before the first search stays blank.
                    b.searchEmpty.isVisible = !state.isLoading &&
                        state.stops.isEmpty() && state.hasSearched && state.errorMessage == null
                    b.searchEmpty.text = getString(R.string.lbs_search_empty)
                    b.searchError.isVisible = !state.errorMessage.isNullOrBlank()
                    b.searchError.text = state.errorMessage
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here.
        binding = null
    }

    private companion object {
        private const val ARG_INITIAL_QUERY = "initialQuery"
    }
}
