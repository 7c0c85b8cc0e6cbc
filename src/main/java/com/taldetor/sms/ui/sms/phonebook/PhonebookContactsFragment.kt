package com.taldetor.sms.ui.sms.phonebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.backup.MixedRowAdapter
import app.phonebook.PhonebookContactsClickListener
import app.phonebook.PhonebookContactsJob
import app.phonebook.PhonebookContactsViewModel
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import app.ui.listeners.FieldTextWatcher
import app.ui.listeners.LambdaHandler
import app.ui.listeners.LoadMoreScrollListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhonebookContactsFragment : Fragment() {

    val viewModel by viewModels<PhonebookContactsViewModel>()

    @JvmField var binding: BulkSmsBinding? = null

    /**
     * The adapter belongs to the fragment rather than the view, so it survives view recreation.
     * Each selection change goes straight to the view model.
     */
    @JvmField val adapter = MixedRowAdapter(LambdaHandler(9, this), 'c')

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_phonebook_contacts, container, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = BulkSmsBinding(
            view as ConstraintLayout,
            find<FrameLayout>(R.id.phonebook_contacts_loading),
            find<LinearProgressIndicator>(R.id.phonebook_contacts_load_more),
            find<RecyclerView>(R.id.phonebook_contacts_recycler),
            find<MaterialTextView>(R.id.phonebook_contacts_empty),
            find<MaterialButton>(R.id.phonebook_contacts_continue),
            find<MaterialButton>(R.id.phonebook_contacts_toggle_select_all),
            find<MaterialButton>(R.id.phonebook_contacts_toggle_selected_only),
            find<MaterialTextView>(R.id.phonebook_contacts_selected_count),
            find<TextInputEditText>(R.id.phonebook_contacts_search),
            ToolbarBinding.bind(find<View>(R.id.phonebook_contacts_toolbar)),
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is non-null only between onCreateView and onDestroyView.
        val localBinding = binding!!

        localBinding.toolbar.titleView.apply {
            text = viewModel.phonebookTitle.takeIf { it.isNotBlank() }
            ?: getString(R.string.phonebook_select_contacts_title)
            isSelected = true
        }
        localBinding.toolbar.closeButton.setOnClickListener(PhonebookContactsClickListener(this, 0))

        val recycler = localBinding.actionView as RecyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        recycler.addOnScrollListener(LoadMoreScrollListener(3, this))

        (localBinding.searchInput as TextInputEditText).addTextChangedListener(FieldTextWatcher(4, this))
        localBinding.secondaryButton.setOnClickListener(PhonebookContactsClickListener(this, 1))
        localBinding.toggleButton.setOnClickListener(PhonebookContactsClickListener(this, 2))
        localBinding.actionButton.setOnClickListener(PhonebookContactsClickListener(this, 3))

        // The scope is the view lifecycle's, so collection stops in onDestroyView before the
        // captured binding goes stale.
        viewLifecycleOwner.lifecycleScope.launch { PhonebookContactsJob(this@PhonebookContactsFragment).observeEvents() }
    }
}
