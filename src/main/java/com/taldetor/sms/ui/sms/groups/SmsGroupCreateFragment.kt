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
import app.backup.SmsGroupCreateViewModel
import app.backup.SmsGroupMembersAdapter
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSmsGroupCreateBinding
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Create-a-new-group screen. Pick a title, add members from the contacts
 * picker or by hand, then submit.
 */
@AndroidEntryPoint
class SmsGroupCreateFragment : Fragment() {

    private val viewModel: SmsGroupCreateViewModel by viewModels()
    private var _binding: FragmentSmsGroupCreateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Built once per fragment instance, so it outlives view recreation. Rows are removed by phone
     * number, not by position.
     */
    private val adapter = SmsGroupMembersAdapter { contact -> viewModel.removeSelection(contact.phone) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSmsGroupCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val back = binding.smsGroupCreateToolbar.backButton
        binding.smsGroupCreateToolbar.titleView.text = getString(R.string.sms_groups_create_title)
        binding.smsGroupCreateToolbar.titleView.isSelected = true
        back.setOnClickListener { findNavController().popBackStack() }

        binding.smsGroupCreateRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.smsGroupCreateRecycler.adapter = adapter
        // Scoped to the view lifecycle, so the listener goes away with the view and is registered
        // again when the view is recreated. A result without the phones key yields an empty list
        // and adds nothing.
        parentFragmentManager.setFragmentResultListener(
            "sms_contacts_pick_phones", viewLifecycleOwner,
        ) { _, result ->
            val phones = result.getStringArrayList(SmsContactPickerFragment.KEY_PHONES).orEmpty()
            phones.forEach { viewModel.addMemberByPhone(it) }
        }

        binding.smsGroupCreateTitle.addTextChangedListener { viewModel.setTitle(it?.toString().orEmpty()) }
        binding.smsGroupCreateName.addTextChangedListener { viewModel.setName(it?.toString().orEmpty()) }
        binding.smsGroupCreatePhone.addTextChangedListener { viewModel.setPhoneInput(it?.toString().orEmpty()) }

        binding.smsGroupCreateAddMember.setOnClickListener { viewModel.addMemberFromInput() }
        binding.smsGroupCreatePickContacts.setOnClickListener {
            findNavController().navigate(R.id.sms_contact_picker)
        }
        binding.smsGroupCreateSubmit.setOnClickListener { viewModel.submitCreate() }

        // Tied to the view lifecycle, so collection stops before onDestroyView clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val currentTitle = binding.smsGroupCreateTitle.text?.toString().orEmpty()
                if (currentTitle != state.title) {
                    setTextIfChanged(binding.smsGroupCreateTitle, state.title)
                }
                val current = binding.smsGroupCreateName.text?.toString().orEmpty()
                if (current != state.name) {
                    setTextIfChanged(binding.smsGroupCreateName, state.name)
                }
                val currentPhone = binding.smsGroupCreatePhone.text?.toString().orEmpty()
                if (currentPhone != state.phoneInput) {
                    setTextIfChanged(binding.smsGroupCreatePhone, state.phoneInput)
                }
                binding.smsGroupCreateMembersCount.text = getString(
                    R.string.sms_groups_members_count, state.pendingMembers.size,
                )
                binding.smsGroupCreateLoading.visibility = if (state.isCreating) View.VISIBLE else View.GONE
                // Submit and the loading indicator are shown one at a time, so submit cannot be
                // pressed again while a create is running.
                binding.smsGroupCreateSubmit.visibility = if (state.isCreating) View.GONE else View.VISIBLE
                adapter.submitList(state.buildDisplayRows())
                if (state.pendingMembers.isEmpty()) {
                    binding.smsGroupCreateEmpty.visibility = View.VISIBLE
                    binding.smsGroupCreateEmpty.text = getString(R.string.sms_groups_create_no_members)
                } else {
                    binding.smsGroupCreateEmpty.visibility = View.GONE
                }

                if (state.createdGroupId != null) {
                    android.widget.Toast.makeText(
                        requireContext(),
                        R.string.sms_groups_create_succeeded,
                        android.widget.Toast.LENGTH_SHORT,
                    ).show()
                    // Cleared before leaving, so the same created id does not show the toast or
                    // pop a second time.
                    viewModel.clearCreated()
                    findNavController().popBackStack()
                }
                if (state.lastError != null) {
                    android.widget.Toast.makeText(
                        requireContext(),
                        R.string.sms_groups_create_failed,
                        android.widget.Toast.LENGTH_SHORT,
                    ).show()
                    // Cleared so that each error shows exactly one toast.
                    viewModel.clearError()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment itself can outlive its view.
        _binding = null
    }

    private fun setTextIfChanged(field: TextInputEditText, value: String) {
        if (field.text?.toString() == value) return
        field.setText(value)
        // Puts the caret at the end after a programmatic set. Null text counts as length 0.
        field.setSelection(field.text?.length ?: 0)
    }
}
