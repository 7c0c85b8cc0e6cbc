/*
 * Shows the contacts of a phonebook as a scrolling list with a search field and buttons, using a
 * view model supplied through Hilt's factory. The view binding exists only from onCreateView to
 * onDestroyView. In between, onViewCreated wires the toolbar, recycler, search field and buttons
 * to helper listeners, and each of those listeners receives the fragment itself. A coroutine tied
 * to the view lifecycle runs PhonebookContactsJob, so it starts with each new view and is
 * cancelled when that view is destroyed.
 */
package com.taldetor.sms.ui.sms.phonebook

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
import app.backup.MixedRowAdapter
import app.phonebook.PhonebookContactsClickListener
import app.phonebook.PhonebookContactsJob
import app.phonebook.PhonebookContactsViewModel
import app.ui.BulkSmsBinding
import app.ui.listeners.FieldTextWatcher
import app.ui.listeners.LambdaHandler
import app.ui.listeners.LoadMoreScrollListener
import com.google.android.material.textfield.TextInputEditText
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentPhonebookContactsBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhonebookContactsFragment : Fragment() {

    /**
     * Created on first access through the factory below. Since that factory calls
     * requireActivity(), the first read must come after the fragment is attached.
     */
    val viewModel by viewModels<PhonebookContactsViewModel>()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Set in onCreateView and cleared in onDestroyView, so any listener or job that reads it must
     * run while the view exists.
     */
    @JvmField var binding: BulkSmsBinding? = null

    /**
     * Built once per fragment, so it outlives a destroyed view and is reattached to each new
     * recycler in onViewCreated.
     */
    @JvmField val adapter = MixedRowAdapter(LambdaHandler(9, this), 'c')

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
        // Non-null here because onCreateView has just stored the inflated binding.
        val localBinding = binding!!

        localBinding.phonebookContactsToolbar.titleView.apply {
            // A blank title, such as "" or "   ", falls back to the default string resource.
            text = viewModel.phonebookTitle.takeIf { it.isNotBlank() }
            ?: getString(R.string.phonebook_select_contacts_title)
            isSelected = true
        }
        localBinding.phonebookContactsToolbar.backButton.setOnClickListener { findNavController().popBackStack() }

        localBinding.phonebookContactsRecycler.layoutManager = LinearLayoutManager(requireContext())
        localBinding.phonebookContactsRecycler.adapter = adapter
        localBinding.phonebookContactsRecycler.addOnScrollListener(LoadMoreScrollListener(3, this))

        (localBinding.searchInput as TextInputEditText).addTextChangedListener(FieldTextWatcher(4, this))
        localBinding.secondaryButton.setOnClickListener(PhonebookContactsClickListener(this, 1))
        localBinding.toggleButton.setOnClickListener(PhonebookContactsClickListener(this, 2))
        // The selected contacts go to the composer (PhonebookContactsClickListener).
        localBinding.phonebookContactsContinue.setOnClickListener {
            PhonebookContactsClickListener(this, 3).onClick(it)
        }

        // The job is cancelled with the view lifecycle, which ends before onDestroyView clears the
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            PhonebookContactsJob(this@PhonebookContactsFragment).observeEvents()
        }
    }
}
