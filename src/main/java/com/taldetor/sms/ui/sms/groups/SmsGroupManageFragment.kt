/*
 * Drives the screen for one existing group: the view model's state carries the shown title, name
 * and phone input, pending members and an updating flag, and this fragment feeds typed text into
 * it and redraws from it. Keystrokes go through SmsGroupNameWatcher, clicks on add, delete and
 * title edit through SmsGroupManageClickListener, and the contacts picker's answer arrives through
 * the parent fragment manager under "sms_contacts_pick_phones". After the view is created, two
 * coroutines run on its lifecycle: one invokes ManageGroupsCoroutine, the other collects state
 * into fields, counters, visibility and the adapter. The binding is only valid between
 * onCreateView and onDestroyView.
 */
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
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch
import app.backup.ManageGroupsCoroutine
import app.backup.MixedRowAdapter
import app.backup.SmsGroupManageCallback
import app.backup.SmsGroupManageClickListener
import app.backup.SmsGroupNameWatcher
import app.backup.buildDisplayRows
import app.backup.isUpdating
import app.backup.name
import app.backup.pendingMembers
import app.backup.phoneInput
import app.ui.listeners.DispatchingCallback
import android.text.SpannableStringBuilder

/**
 * Manage screen for one existing group: member list, adding members by
 * hand or from the contacts picker, title editing and deleting the group.
 */
@AndroidEntryPoint
class SmsGroupManageFragment : Fragment() {

    /**
     * Created lazily and scoped to this fragment, so it outlives view recreation; built through
     * the factory below.
     */
    val viewModel: SmsGroupManageViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * Null outside the view's lifetime; the getter's !! throws if the binding is read then.
     */
    private var _binding: FragmentSmsGroupManageBinding? = null
    var binding: FragmentSmsGroupManageBinding
        get() = _binding!!
        set(value) { _binding = value }
    /**
     * One adapter per fragment instance, reattached to each new view; it gets
     * SmsGroupManageCallback kind 0 with this fragment.
     */
    @JvmField val adapter = MixedRowAdapter(SmsGroupManageCallback(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment manager attaches the root to the container, hence false here.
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
        // Tied to the view lifecycle, so a result sent while the view is gone is delivered once
        // the view is started again; the key must match the picker's.
        parentFragmentManager.setFragmentResultListener(
            "sms_contacts_pick_phones", viewLifecycleOwner,
        ) { _, result ->
            DispatchingCallback(5, this).onFragmentResult("sms_contacts_pick_phones", result)
        }

        // Each keystroke sends the full text; the collector's equality check keeps the echoed
        // state from being written back, so no edit loop.
        binding.smsGroupManageName.addTextChangedListener { viewModel.setName(it?.toString().orEmpty()) }
        binding.smsGroupManagePhone.addTextChangedListener { viewModel.setPhoneInput(it?.toString().orEmpty()) }
        binding.smsGroupManageDelete.setOnClickListener { viewModel.delete() }
        binding.smsGroupManageAddMember.setOnClickListener { viewModel.addMemberFromInput() }
        binding.smsGroupManagePickContacts.setOnClickListener {
            SmsGroupManageClickListener(this, 2).onClick(it)
        }
        // The title is not a text field here; it is shown from state and changed only through this
        // click.
        binding.smsGroupManageTitleEdit.setOnClickListener { viewModel.editTitle() }

        // Collection stops with the view, so the binding is never read after it is cleared.
        // A message, or the group gone (deleted), comes as an event (SmsGroupManageObserver kind 1).
        viewLifecycleOwner.lifecycleScope.launch { ManageGroupsCoroutine(this@SmsGroupManageFragment, 1).invoke() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val currentName = binding.smsGroupManageName.text?.toString().orEmpty()
                // A differing state, e.g. "" while the field holds "555", replaces the text and
                // moves the cursor to 0.
                if (currentName != state.name) setTextIfChanged(binding.smsGroupManageName, state.name)
                val currentPhone = binding.smsGroupManagePhone.text?.toString().orEmpty()
                if (currentPhone != state.phoneInput) setTextIfChanged(binding.smsGroupManagePhone, state.phoneInput)
                binding.smsGroupManageMembersCount.text = getString(
                    R.string.sms_groups_members_count, state.pendingMembers.size,
                )
                // Unlike the create screen, loading does not hide any button; it only shows the
                // indicator.
                binding.smsGroupManageLoading.visibility = if (state.isUpdating) View.VISIBLE else View.GONE
                // The group's title; add, pick and delete wait while loading or saving.
                binding.smsGroupManageTitle.text = state.groupTitle
                binding.smsGroupManageAddMember.isEnabled = !state.isUpdating
                binding.smsGroupManagePickContacts.isEnabled = !state.isUpdating
                // Only add, pick and delete are disabled while updating; the title edit button
                // stays enabled.
                binding.smsGroupManageDelete.isEnabled = !state.isUpdating
                // The list and the empty text are switched on the same member count, so exactly
                // one of them shows.
                binding.smsGroupManageRecycler.visibility = if (state.pendingMembers.isEmpty()) View.GONE else View.VISIBLE
                adapter.submitList(state.buildDisplayRows())
                if (state.pendingMembers.isEmpty()) {
                    binding.smsGroupManageEmpty.visibility = View.VISIBLE
                    binding.smsGroupManageEmpty.text = getString(R.string.sms_group_picker_empty)
                } else {
                    binding.smsGroupManageEmpty.visibility = View.GONE
                }
            }
        }
    }

    /** The typed name and number (SmsGroupNameWatcher kinds 0 and 1). */
    private fun SmsGroupManageViewModel.setName(text: String) =
        SmsGroupNameWatcher(this@SmsGroupManageFragment, 0).afterTextChanged(SpannableStringBuilder(text))
    /**
     * Each call builds a fresh watcher and wraps the string in a SpannableStringBuilder to match
     * afterTextChanged's Editable parameter.
     */
    private fun SmsGroupManageViewModel.setPhoneInput(text: String) =
        SmsGroupNameWatcher(this@SmsGroupManageFragment, 1).afterTextChanged(SpannableStringBuilder(text))

    /** Add a member, delete the group after its sheet, rename through the title sheet (SmsGroupManageClickListener kinds 1, 3, 4). */
    private fun SmsGroupManageViewModel.addMemberFromInput() = SmsGroupManageClickListener(this@SmsGroupManageFragment, 1).onClick(binding.root)
    /**
     * Each helper passes the binding root as the clicked view, not the pressed button.
     */
    private fun SmsGroupManageViewModel.delete() = SmsGroupManageClickListener(this@SmsGroupManageFragment, 3).onClick(binding.root)
    private fun SmsGroupManageViewModel.editTitle() = SmsGroupManageClickListener(this@SmsGroupManageFragment, 4).onClick(binding.root)

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding read throws until onCreateView runs again.
        _binding = null
    }

    /** Avoid clobbering the user's mid-edit selection by setting text only
     *  when the value actually changed. */
    companion object {
    @JvmStatic
    fun setTextIfChanged(field: TextInputEditText, value: String) {
        // Equal text returns at once; otherwise the text is replaced and the cursor goes to its
        // end, e.g. "12" puts it at 2, and a null text gives 0.
        if (field.text?.toString() == value) return
        field.setText(value)
        field.setSelection(field.text?.length ?: 0)
    }
    }
}
