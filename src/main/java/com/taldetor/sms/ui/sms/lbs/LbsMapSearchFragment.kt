/*
 * Runs a place search screen: each edit of the input goes to the view model as a query, and a
 * collector renders the view model's state into the result list while the view is started. The
 * binding is set in onViewCreated and cleared in onDestroyView, so its readers work only while the
 * view exists.
 */
package com.taldetor.sms.ui.sms.lbs

import app.backup.MixedRowAdapter
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldetor.sms.R
import app.lbs.LbsSearchCollector
import app.ui.listeners.LambdaHandler
import binding.LbsDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.lbs.LbsSearchViewModel

@AndroidEntryPoint
class LbsMapSearchFragment : Fragment(R.layout.fragment_lbs_map_search) {

    /** The screen's views; the renderer (StateRenderer kind 2) reads them too. */
    @JvmField var binding: LbsDetailBinding? = null

    val viewModel: LbsSearchViewModel by viewModels()

    /**
     * A tapped result is stored in the map screen's back stack entry before back navigation
     * (LambdaHandler kind 7), so it is set before this screen is left.
     */
    @JvmField val adapter = MixedRowAdapter(LambdaHandler(7, this), 0.toByte())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = LbsDetailBinding.bindScreen(view, 0)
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
        // The listener is added before the initial text is set, so setText below also reaches
        // onQueryChanged.
        b.searchInput.addTextChangedListener { text ->
            viewModel.onQueryChanged(text?.toString().orEmpty())
        }

        // A missing argument becomes "", and a blank one skips the prefill and the first search.
        val initial = arguments?.getString(ARG_INITIAL_QUERY).orEmpty()
        if (initial.isNotBlank()) {
            b.searchInput.setText(initial)
            // Puts the cursor after the text, so for "cafe" the selection is 4.
            b.searchInput.setSelection(initial.length)
            viewModel.search(initial)
        }
        b.searchInput.requestFocus()
        b.searchInput.post { b.searchInput.showKeyboard() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and begins again on restart, so nothing renders while
            // the screen is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The results with their progress, empty and error texts (StateRenderer kind 2).
                LbsSearchCollector(this@LbsMapSearchFragment).collectState()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not hold them after they are destroyed.
        binding = null
    }

    private companion object {
        private const val ARG_INITIAL_QUERY = "initialQuery"
    }
}
