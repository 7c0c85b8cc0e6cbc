package com.taldetor.sms.ui.sms.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sms.picker.DefaultSmsTemplatePickerCollector
import app.sms.picker.TemplateAdapter
import app.templates.TemplateListViewModel
import app.ui.ToolbarBinding
import app.ui.listeners.ClickHandler
import app.ui.listeners.LambdaHandler
import com.taldetor.sms.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Lets the user pick an SMS template. The chosen template's body goes back to the previous screen
 * under "sms_picker_template_body" and the screen is closed.
 */
@AndroidEntryPoint
class DefaultSmsTemplatePickerFragment : Fragment() {

    /** emptyView and recyclerView; null outside onCreateView..onDestroyView. */
    @JvmField
    var binding: ToolbarBinding? = null

    @JvmField
    val viewModel: Lazy<TemplateListViewModel> = viewModels()

    /** A tapped template is handed back by LambdaHandler kind 10. */
    @JvmField
    val adapterHolder = TemplateAdapter(LambdaHandler(10, this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_default_sms_template_picker, container, false)
        binding = ToolbarBinding(view, view.findViewById(R.id.template_picker_empty), view.findViewById(R.id.template_picker_recycler), 8)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialTextView>(R.id.template_picker_title)!!.run {
            this.text = getString(R.string.sms_compose_template_picker_title)
            isSelected = true
        }
        view.findViewById<View>(R.id.template_picker_back)!!.setOnClickListener(ClickHandler(8, this))
        val recycler = view.findViewById<RecyclerView>(R.id.template_picker_recycler)!!
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapterHolder
        // The list is collected while the view is at least started (collector variant 1).
        viewLifecycleOwner.lifecycleScope.launch { DefaultSmsTemplatePickerCollector(1, this@DefaultSmsTemplatePickerFragment).execute() }
    }
}
