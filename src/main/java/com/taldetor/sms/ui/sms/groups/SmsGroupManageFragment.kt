package com.taldetor.sms.ui.sms.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.GroupViewModel
import app.backup.ManageGroupsCoroutine
import app.backup.MixedRowAdapter
import app.backup.SmsGroupManageCallback
import app.backup.SmsGroupManageClickListener
import app.backup.SmsGroupNameWatcher
import app.ui.SettingsScreenBinding
import app.ui.listeners.DispatchingCallback
import com.taldetor.sms.R
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Manage screen for one existing group: member list, adding members by
 * hand or from the contacts picker, title editing and deleting the group.
 */
@AndroidEntryPoint
class SmsGroupManageFragment : Fragment() {

    val viewModel: GroupViewModel by viewModels()
    /**
     * Valid only between onCreateView and onDestroyView; null outside that window.
     */
    @JvmField
    var binding: SettingsScreenBinding? = null
    /**
     * Created once per fragment, so it survives view recreation. A member's remove asks first
     * (SmsGroupManageCallback kind 0).
     */
    @JvmField
    val adapter = MixedRowAdapter(SmsGroupManageCallback(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsScreenBinding.inflateSmsGroupManage(inflater, container)
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.toolbar.titleView.text = getString(R.string.sms_groups_manage_title)
        binding.toolbar.titleView.isSelected = true
        binding.toolbar.closeButton.setOnClickListener(SmsGroupManageClickListener(this, 0))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Uses the same result key as the create screen. The listener is dropped with the view.
        parentFragmentManager.setFragmentResultListener(
            "sms_contacts_pick_phones", viewLifecycleOwner, DispatchingCallback(5, this)
        )

        (binding.optionsInput as TextInputEditText).addTextChangedListener(SmsGroupNameWatcher(this, 0))
        (binding.showInput as TextInputEditText).addTextChangedListener(SmsGroupNameWatcher(this, 1))
        binding.closeButton.setOnClickListener(SmsGroupManageClickListener(this, 3))
        binding.actionButton.setOnClickListener(SmsGroupManageClickListener(this, 1))
        binding.resetButton.setOnClickListener(SmsGroupManageClickListener(this, 2))
        // The title has no text watcher on this screen; it changes only through its edit sheet.
        binding.refreshControl.setOnClickListener(SmsGroupManageClickListener(this, 4))

        // Collection stops with the view, so the binding is never read after it is cleared.
        viewLifecycleOwner.lifecycleScope.launch { ManageGroupsCoroutine(this@SmsGroupManageFragment, 2).invoke() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, because the fragment can outlive its view.
        binding = null
    }

    companion object {
        /** Avoid clobbering the user's mid-edit selection by setting text only
         *  when the value actually changed. */
        @JvmStatic
        fun setTextIfChanged(field: TextInputEditText, value: String) {
            if (field.text?.toString() == value) return
            field.setText(value)
            // Moves the caret to the end after replacing the text. Null text counts as length 0.
            field.setSelection(field.text?.length ?: 0)
        }
    }
}
