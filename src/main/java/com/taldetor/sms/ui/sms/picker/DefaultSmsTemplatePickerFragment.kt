package com.taldetor.sms.ui.sms.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sms.picker.TemplateAdapter
import app.templates.TemplatePickerViewModel
import app.ui.ToolbarBinding
import errors.ErrorReporter
import app.util2.ViewHelper
import com.taldetor.sms.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Lets the user pick an SMS template. The chosen template's message text is returned under
 * RESULT_KEY and the screen is closed.
 */
@AndroidEntryPoint
class DefaultSmsTemplatePickerFragment : Fragment() {

    private var binding: ToolbarBinding? = null

    private val viewModel: TemplatePickerViewModel by viewModels()

    /**
     * Taps are not answered directly. The view model emits Picked, and that event delivers the
     * result.
     */
    private val adapter = TemplateAdapter { template ->
        viewModel.dispatch(SmsTemplatePickerAction.PickTemplate(template))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_default_sms_template_picker, container, false)
        // Tracks the id reported when a required child view is missing
        var missingId = R.id.template_picker_empty
        val emptyText = ViewHelper.findChildViewById(view, R.id.template_picker_empty) as MaterialTextView?
        if (emptyText != null) {
            missingId = R.id.template_picker_recycler
            val recycler = ViewHelper.findChildViewById(view, R.id.template_picker_recycler) as RecyclerView?
            if (recycler != null) {
                missingId = R.id.template_picker_toolbar
                val toolbarView = ViewHelper.findChildViewById(view, R.id.template_picker_toolbar)
                if (toolbarView != null) {
                    val toolbar = ToolbarBinding.bind(toolbarView)
                    // Assumes the layout root is a ConstraintLayout; any other root throws here.
                    val root = view as ConstraintLayout
                    binding = ToolbarBinding(root, emptyText, recycler, toolbar)
                    return root
                }
            }
        }
        // Reached only when a lookup failed. missingId names the first absent view, and a null
        // return means onViewCreated does not run.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to dereference because onViewCreated only runs after onCreateView returned a view
        // and set binding.
        val ui = binding!!.also {
            it.toolbar.title.run {
                text = getString(R.string.sms_compose_template_picker_title)
                isSelected = true
            }
            it.toolbar.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
            it.recycler.layoutManager = LinearLayoutManager(requireContext())
            it.recycler.adapter = adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collect suspends indefinitely, so events and state each need their own child
            // coroutine. Collecting one after the other would never reach the second.
            launch {
                viewModel.events.collect { event ->
                    when (event) {
                        is SmsTemplatePickerEvent.Picked -> {
                            // Only the message text is returned, not the template itself, under
                            // RESULT_VALUE_KEY.
                            setFragmentResult(
                                RESULT_KEY,
                                bundleOf(RESULT_VALUE_KEY to event.template.message),
                            )
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
            }

            launch {
                viewModel.state.collect { state ->
                    adapter.submitList(state.templates)
                    // The empty message shows only when the template list is empty.
                    ui.emptyView.isGone = state.templates.isNotEmpty()
                }
            }
        }
    }

    companion object {
        const val RESULT_KEY = "default_sms:template_pick"
        const val RESULT_VALUE_KEY = "template"
    }
}
