package com.taldetor.sms.ui.sms.phonebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.MixedRowAdapter
import app.phonebook.PhonebookContactsViewModel
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentPhonebookContactsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhonebookContactsFragment : Fragment() {

    private val viewModel by viewModels<PhonebookContactsViewModel>()

    private var binding: FragmentPhonebookContactsBinding? = null

    /**
     * The adapter belongs to the fragment rather than the view, so it survives view recreation.
     * Each selection change goes straight to the view model.
     */
    private val adapter = MixedRowAdapter { viewModel.onSelectionChanged(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val localBinding = FragmentPhonebookContactsBinding.inflate(inflater, container, false)
        binding = localBinding
        return localBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is non-null only between onCreateView and onDestroyView.
        val localBinding = binding!!

        localBinding.phonebookContactsToolbar.titleView.apply {
            text = viewModel.phonebookTitle.takeIf { it.isNotBlank() }
            ?: getString(R.string.phonebook_select_contacts_title)
            isSelected = true
        }
        localBinding.phonebookContactsToolbar.backButton.setOnClickListener { findNavController().popBackStack() }

        localBinding.phonebookContactsRecycler.layoutManager = LinearLayoutManager(requireContext())
        localBinding.phonebookContactsRecycler.adapter = adapter
        localBinding.phonebookContactsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // This prefetches when the last visible row is within 4 of the end. For example,
                // with 50 rows it triggers at position 46. It fires on every scroll callback while
                // in range, in either direction, so loadMoreContacts is called repeatedly.
                if (lastVisible >= adapter.itemCount - 4) viewModel.loadMoreContacts()
            }
        })

        localBinding.phonebookContactsSearch.addTextChangedListener { text -> viewModel.onSearchChanged(text?.toString().orEmpty()) }
        localBinding.phonebookContactsToggleSelectAll.setOnClickListener { viewModel.toggleSelectAll(true) }
        localBinding.phonebookContactsToggleSelectedOnly.setOnClickListener { viewModel.toggleSelectAll(false) }
        localBinding.phonebookContactsContinue.setOnClickListener {
            val selected = viewModel.getSelectedItems()
            // With nothing selected, no result is set but the screen still closes, so the listener
            // gets no callback instead of an empty list.
            if (selected.isNotEmpty()) {
                setFragmentResult(
                    KEY_SMS_CONTACTS_PICK_RESULT,
                    bundleOf(KEY_SMS_CONTACTS_PICK_RESULT_ITEMS to ArrayList(selected)),
                )
            }
            findNavController().popBackStack()
        }

        // The scope is the view lifecycle's, so collection stops in onDestroyView before the
        // captured binding goes stale.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { state -> render(localBinding, state) }
        }
    }

    private fun render(binding: FragmentPhonebookContactsBinding, state: PhonebookContactsUiState) {
        // These three flags are mutually exclusive: a full-screen spinner before any rows, the
        // empty view after loading, and a footer spinner while more rows load.
        binding.phonebookContactsLoading.isVisible = state.isLoading && state.items.isEmpty()
        binding.phonebookContactsEmpty.isVisible = !state.isLoading && state.items.isEmpty()
        binding.phonebookContactsLoadMore.isVisible = state.isLoading && state.items.isNotEmpty()
        binding.phonebookContactsSelectedCount.text = getString(R.string.phonebook_selected_count, state.selectedCount)
        binding.phonebookContactsToggleSelectAll.text = getString(if (state.allSelected) R.string.action_unselect_all else R.string.action_select_all)
        binding.phonebookContactsToggleSelectedOnly.text = getString(R.string.phonebook_selected_only)
        binding.phonebookContactsToggleSelectAll.isEnabled = state.items.isNotEmpty()
        binding.phonebookContactsContinue.isEnabled = state.selectedCount > 0
        binding.phonebookContactsRecycler.isVisible = state.items.isNotEmpty()
        adapter.submitItems(state.items)
    }
}
