package com.taldetor.sms.ui.sms.lbs

import app.backup.MixedRowAdapter
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lbs.LbsSearchCollectorFragmentHook
import app.ui.listeners.ClickHandler
import app.ui.listeners.LambdaHandler
import binding.LbsDetailBinding
import com.google.android.material.textfield.TextInputEditText
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.lbs.LbsSearchViewModel

@AndroidEntryPoint
class LbsMapSearchFragment : Fragment(R.layout.fragment_lbs_map_search) {

    lateinit var binding: LbsDetailBinding

    val viewModel: LbsSearchViewModel by viewModels()

    /**
     * A tapped result is stored in the map screen's back stack entry before back navigation, so
     * it is set before this screen is left.
     */
    @JvmField val adapter = MixedRowAdapter(LambdaHandler(7, this), 0.toByte())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = LbsDetailBinding.bindScreen(view, 0)
        binding = b

        b.toolbar.titleView.apply {
            text = getString(R.string.lbs_search_title)
            isSelected = true
        }
        b.toolbar.closeButton.setOnClickListener(ClickHandler(1, this))

        val list = b.searchList as RecyclerView
        val input = b.searchInput as TextInputEditText
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The watcher is attached before the initial text is set, so setText below also reports
        // the query.
        input.addTextChangedListener { text ->
            viewModel.updateQuery(text?.toString().orEmpty())
        }

        val initial = arguments?.getString(ARG_INITIAL_QUERY).orEmpty()
        if (initial.isNotBlank()) {
            input.setText(initial)
            // The cursor goes to the end of the prefilled query so typing continues it.
            input.setSelection(initial.length)
        }
        input.requestFocus()

        viewLifecycleOwner.lifecycleScope.launch { LbsSearchCollectorFragmentHook(this@LbsMapSearchFragment).launchFragmentWork() }
    }

    private companion object {
        private const val ARG_INITIAL_QUERY = "initialQuery"
    }
}
