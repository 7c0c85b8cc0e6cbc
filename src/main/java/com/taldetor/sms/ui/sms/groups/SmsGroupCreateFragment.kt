package com.taldetor.sms.ui.sms.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.DetailViewModel
import app.backup.MixedRowAdapter
import app.backup.SmsGroupCreateClickListener
import app.backup.SmsGroupTextWatcher
import app.backup.runGroupCreate
import app.backup.GroupCreateBinding
import app.ui.ToolbarBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LambdaHandler
import com.taldetor.sms.R
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Create-a-new-group screen. Pick a title, add members from the contacts
 * picker or by hand, then submit.
 */
@AndroidEntryPoint
class SmsGroupCreateFragment : Fragment() {

    val viewModel: DetailViewModel by viewModels()
    /**
     * Valid only between onCreateView and onDestroyView; null outside that window. xSpring is the
     * root, zDefault/yDefault/rotationSpring the title, name and phone fields, xOffset/yOffset/zOffset
     * the add, pick-contacts and save buttons, xDefault the list, ySpring its empty text, zSpring the
     * member count and rotationOffset the saving overlay.
     */
    @JvmField
    var binding: GroupCreateBinding? = null
    /**
     * Built once per fragment instance, so it outlives view recreation. A row's remove asks first
     * (LambdaHandler kind 3).
     */
    @JvmField
    val adapter = MixedRowAdapter(LambdaHandler(3, this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_sms_group_create, container, false)
        binding = GroupCreateBinding().apply {
            xSpring = view
            zDefault = view.findViewById(R.id.sms_group_create_title)
            yDefault = view.findViewById(R.id.sms_group_create_name)
            rotationSpring = view.findViewById(R.id.sms_group_create_phone)
            xOffset = view.findViewById(R.id.sms_group_create_add_member)
            yOffset = view.findViewById(R.id.sms_group_create_pick_contacts)
            zOffset = view.findViewById(R.id.sms_group_create_submit)
            xDefault = view.findViewById(R.id.sms_group_create_recycler)
            ySpring = view.findViewById(R.id.sms_group_create_empty)
            zSpring = view.findViewById(R.id.sms_group_create_members_count)
            rotationOffset = view.findViewById(R.id.sms_group_create_loading)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = ToolbarBinding.bind(view.findViewById(R.id.sms_group_create_toolbar)!!)
        toolbar.titleView.text = getString(R.string.sms_groups_create_title)
        toolbar.titleView.isSelected = true
        toolbar.closeButton.setOnClickListener(SmsGroupCreateClickListener(this, 0))

        val binding = binding!!
        (binding.xDefault as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding.xDefault as RecyclerView).adapter = adapter
        // Scoped to the view lifecycle, so the listener goes away with the view and is registered
        // again when the view is recreated.
        parentFragmentManager.setFragmentResultListener(
            "sms_contacts_pick_phones", viewLifecycleOwner, DispatchingCallback(4, this)
        )

        (binding.zDefault as TextInputEditText).addTextChangedListener(SmsGroupTextWatcher(this, 0))
        (binding.yDefault as TextInputEditText).addTextChangedListener(SmsGroupTextWatcher(this, 1))
        (binding.rotationSpring as TextInputEditText).addTextChangedListener(SmsGroupTextWatcher(this, 2))

        (binding.xOffset as View).setOnClickListener(SmsGroupCreateClickListener(this, 1))
        (binding.yOffset as View).setOnClickListener(SmsGroupCreateClickListener(this, 2))
        (binding.zOffset as View).setOnClickListener(SmsGroupCreateClickListener(this, 3))

        // Tied to the view lifecycle, so collection stops before onDestroyView clears the binding.
        viewLifecycleOwner.lifecycleScope.launch { runGroupCreate(this@SmsGroupCreateFragment, 2) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment itself can outlive its view.
        binding = null
    }

    companion object {
        @JvmStatic
        fun setTextIfChanged(field: TextInputEditText, value: String) {
            if (field.text?.toString() == value) return
            field.setText(value)
            // Puts the caret at the end after a programmatic set. Null text counts as length 0.
            field.setSelection(field.text?.length ?: 0)
        }
    }
}
