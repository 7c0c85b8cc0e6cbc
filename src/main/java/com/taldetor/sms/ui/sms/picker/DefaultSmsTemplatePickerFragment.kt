/*
 * Shows the templates held by TemplatePickerViewModel in a list under a toolbar, using
 * fragment_default_sms_template_picker. onCreateView confirms that the empty text, recycler and
 * toolbar exist and wraps them in a binding that lives until onDestroyView. onViewCreated sets the
 * title, close handler, layout manager and adapter, then runs DefaultSmsTemplatePickerCollector on
 * the view lifecycle scope. The adapter is created once with the fragment, so it survives view
 * recreation.
 */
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
import app.sms.picker.DefaultSmsTemplatePickerCollector
import app.ui.listeners.ClickHandler
import app.ui.listeners.LambdaHandler
import app.templates.TemplatePickerViewModel
import app.ui.ToolbarBinding
import app.util.ErrorReporter
import app.util2.ViewHelper
import com.taldetor.sms.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DefaultSmsTemplatePickerFragment : Fragment() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    @JvmField var binding: ToolbarBinding? = null

    /**
     * The Lazy itself is exposed; the view model is created on the first read of value, through
     * the Hilt factory below.
     */
    @JvmField val viewModel: Lazy<TemplatePickerViewModel> = viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Built at construction with a single handler and attached to each new recycler in
     * onViewCreated, so its state carries over when the view is rebuilt.
     */
    @JvmField
    val adapterHolder = TemplateAdapter(LambdaHandler(10, this))
    private val adapter get() = adapterHolder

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
                    val root = view as ConstraintLayout
                    binding = ToolbarBinding(root, emptyText, recycler, toolbar)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null; returning null leaves the fragment without a
        // view.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is non-null here because onViewCreated follows only a non-null onCreateView.
        val ui = binding!!.also {
            (it.toolbar as ToolbarBinding).titleView.run {
                text = getString(R.string.sms_compose_template_picker_title)
                isSelected = true
            }
            (it.toolbar as ToolbarBinding).closeButton.setOnClickListener(ClickHandler(8, this))
            // Each new recycler needs its own layout manager; an instance cannot be shared between
            // RecyclerViews.
            it.recycler.layoutManager = LinearLayoutManager(requireContext())
            it.recycler.adapter = adapter
        }

        // The list is collected while the view is at least started; a tapped template is handed
        // back by LambdaHandler kind 10.
        viewLifecycleOwner.lifecycleScope.launch { DefaultSmsTemplatePickerCollector(1, this@DefaultSmsTemplatePickerFragment).execute() }
    }

    companion object {
        /**
         * Names for a fragment result and the entry in its bundle.
         */
        const val RESULT_KEY = "default_sms:template_pick"
        const val RESULT_VALUE_KEY = "template"
    }
}
