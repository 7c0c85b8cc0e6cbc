package com.taldetor.sms.ui.sms.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.SmsGroupManageViewModel
import app.backup.SmsGroupMembersAdapter
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSmsGroupManageBinding
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Manage screen for one existing group: member list, adding members by
 * hand or from the contacts picker, title editing and deleting the group.
 */
@AndroidEntryPoint
class SmsGroupManageFragment : Fragment() {

    private val viewModel: SmsGroupManageViewModel by viewModels()
    private var _binding: FragmentSmsGroupManageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment, so it survives view recreation. Members are removed by phone
     * number.
     */
    private val adapter = SmsGroupMembersAdapter { contact -> viewModel.removeSelection(contact.phone) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSmsGroupManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val back = binding.smsGroupManageToolbar.backButton
        binding.smsGroupManageToolbar.titleView.text = getString(R.string.sms_groups_manage_title)
        binding.smsGroupManageToolbar.titleView.isSelected = true
        back.setOnClickListener { findNavController().popBackStack() }

        binding.smsGroupManageRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.smsGroupManageRecycler.adapter = adapter
        // Uses the same result key as the create screen. The listener is dropped with the view,
        // and a result without phones adds nothing.
        parentFragmentManager.setFragmentResultListener(
            "sms_contacts_pick_phones", viewLifecycleOwner,
        ) { _, result ->
            val phones = result.getStringArrayList(SmsContactPickerFragment.KEY_PHONES).orEmpty()
            phones.forEach { viewModel.addMemberByPhone(it) }
        }

        binding.smsGroupManageName.addTextChangedListener { viewModel.setName(it?.toString().orEmpty()) }
        binding.smsGroupManagePhone.addTextChangedListener { viewModel.setPhoneInput(it?.toString().orEmpty()) }
        binding.smsGroupManageDelete.setOnClickListener { viewModel.delete() }
        binding.smsGroupManageAddMember.setOnClickListener { viewModel.addMemberFromInput() }
        binding.smsGroupManagePickContacts.setOnClickListener {
            findNavController().navigate(R.id.sms_contact_picker)
        }
        // The title has no text watcher on this screen; it changes only through editTitle.
        binding.smsGroupManageTitleEdit.setOnClickListener { viewModel.editTitle() }

        // Collection stops with the view, so the binding is never read after it is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val currentName = binding.smsGroupManageName.text?.toString().orEmpty()
                if (currentName != state.name) setTextIfChanged(binding.smsGroupManageName, state.name)
                val currentPhone = binding.smsGroupManagePhone.text?.toString().orEmpty()
                if (currentPhone != state.phoneInput) setTextIfChanged(binding.smsGroupManagePhone, state.phoneInput)
                binding.smsGroupManageMembersCount.text = getString(
                    R.string.sms_groups_members_count, state.pendingMembers.size,
                )
                binding.smsGroupManageLoading.visibility = if (state.isUpdating) View.VISIBLE else View.GONE
                adapter.submitList(state.buildDisplayRows())
                if (state.pendingMembers.isEmpty()) {
                    binding.smsGroupManageEmpty.visibility = View.VISIBLE
                    binding.smsGroupManageEmpty.text = getString(R.string.sms_group_picker_empty)
                } else {
                    binding.smsGroupManageEmpty.visibility = View.GONE
                }
                // One-shot navigation after a successful delete.
                if (state.deletedGroupId != null) {
                    // Cleared before popping, so the same deleted id is not acted on twice.
                    viewModel.clearDeleted()
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, because the fragment can outlive its view.
        _binding = null
    }

    /** Avoid clobbering the user's mid-edit selection by setting text only
     *  when the value actually changed. */
    private fun setTextIfChanged(field: TextInputEditText, value: String) {
        if (field.text?.toString() == value) return
        field.setText(value)
        // Moves the caret to the end after replacing the text. Null text counts as length 0.
        field.setSelection(field.text?.length ?: 0)
    }
}
