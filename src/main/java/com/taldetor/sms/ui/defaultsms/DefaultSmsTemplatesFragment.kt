/*
 * Shows the default SMS templates in a list. The view model's uiState stream fills the adapter and
 * toggles the empty placeholder, and its messages stream goes to a TemplateListObserver. The view
 * binding is only valid between onCreateView and onDestroyView, while the adapter lives as long as
 * the fragment. Clicks on rows and on the add button are handed to helper classes chosen by a
 * numeric kind.
 */
package com.taldetor.sms.ui.defaultsms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentDefaultSmsTemplatesBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch
import u3.DefaultSmsTemplateAdapter
import u3.FragmentClickListener
import u3.TemplateActionHandler
import u3.TemplateListObserver
import templates.DefaultSmsTemplatesViewModel

@AndroidEntryPoint
class DefaultSmsTemplatesFragment : Fragment() {

    private var _binding: FragmentDefaultSmsTemplatesBinding? = null
    /**
     * The getter throws NullPointerException before onCreateView or after onDestroyView, so only
     * touch it while the view exists.
     */
    var binding: FragmentDefaultSmsTemplatesBinding
        get() = _binding!!
        set(value) { _binding = value }

    val viewModel: DefaultSmsTemplatesViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Created once per fragment, so the same adapter is reattached to each new RecyclerView after
     * view recreation. The two handlers differ only by kind 0 and 1.
     */
    @JvmField
    val templateAdapter = DefaultSmsTemplateAdapter(
        TemplateActionHandler(this, 0), TemplateActionHandler(this, 1)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDefaultSmsTemplatesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops a fragment on the back stack from holding the destroyed view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.defaultSmsToolbar.appTitle.text = getString(R.string.default_sms_screen_title)
        binding.defaultSmsToolbar.appTitle.isSelected = true
        binding.defaultSmsToolbar.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.defaultSmsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.defaultSmsRecycler.adapter = templateAdapter
        binding.defaultSmsAddBtn.setOnClickListener {
            // A new listener of kind 1 is built on every click.
            FragmentClickListener(this, 1).onClick(it)
        }
        // Collecting in viewLifecycleOwner's scope cancels when the view is destroyed, so the
        // collector never reads the binding after it is nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                templateAdapter.submitList(state.templates)
                // The placeholder shows only once loading has finished with no templates; an empty
                // list with isLoading true keeps it hidden.
                binding.defaultSmsEmpty.isVisible = state.templates.isEmpty() && !state.isLoading
            }
        }
        // A failed save, edit or delete shows its message.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.messages.collect(TemplateListObserver(this@DefaultSmsTemplatesFragment, 1)) }
    }
}
