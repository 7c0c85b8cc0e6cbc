package com.taldetor.sms.ui.defaultsms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a0.ChildJobGroup
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import u3.DefaultSmsTemplateAdapter
import u3.DefaultSmsTemplatesFragmentCollector
import u3.FragmentClickListener
import u3.TemplateActionHandler
import templates.DefaultSmsTemplatesViewModel

@AndroidEntryPoint
class DefaultSmsTemplatesFragment : Fragment() {

    /**
     * root and, in body, the empty-list text; null outside onCreateView..onDestroyView.
     */
    @JvmField
    var binding: ChildJobGroup? = null

    val viewModel: DefaultSmsTemplatesViewModel by viewModels()

    /**
     * Edit opens the text sheet filled with the template; delete asks in a sheet first.
     */
    @JvmField
    val templateAdapter = DefaultSmsTemplateAdapter(TemplateActionHandler(this, 0), TemplateActionHandler(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_default_sms_templates, container, false)
        binding = ChildJobGroup(root, root.findViewById(R.id.default_sms_empty), null, null, 0)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped to avoid holding destroyed
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialTextView>(R.id.default_sms_title)!!.apply {
            this.text = getString(R.string.default_sms_screen_title)
            isSelected = true
        }
        view.findViewById<View>(R.id.default_sms_back)!!.setOnClickListener(FragmentClickListener(this, 0))
        view.findViewById<View>(R.id.default_sms_add_btn)!!.setOnClickListener(FragmentClickListener(this, 1))
        val recycler = view.findViewById<RecyclerView>(R.id.default_sms_recycler)!!
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = templateAdapter
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and never reads a null binding.
        viewLifecycleOwner.lifecycleScope.launch(block = DefaultSmsTemplatesFragmentCollector(this, null, 0))
        viewLifecycleOwner.lifecycleScope.launch(block = DefaultSmsTemplatesFragmentCollector(this, null, 1))
    }
}
