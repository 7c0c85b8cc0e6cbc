/*
 * Drives the screen for creating a group: the view model's state carries the title, name, phone
 * input, pending members and a creating flag, and this fragment both feeds typed text into it and
 * redraws from it. Keystrokes go through private extension helpers to SmsGroupTextWatcher, button
 * clicks to SmsGroupCreateClickListener, and the contacts picker's answer arrives through the
 * parent fragment manager under "sms_contacts_pick_phones". Once the view exists, two coroutines
 * start on its lifecycle: one runs runGroupCreate, the other collects state and rewrites fields,
 * counters, visibility and the adapter's rows. The binding is only valid between onCreateView and
 * onDestroyView, and everything that touches it is tied to that span.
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
import app.backup.SmsGroupCreateViewModel
import app.backup.SmsGroupMembersAdapter
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSmsGroupCreateBinding
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch
import app.backup.MixedRowAdapter
import app.backup.SmsGroupCreateClickListener
import app.backup.SmsGroupTextWatcher
import app.backup.buildDisplayRows
import app.backup.isCreating
import app.backup.name
import app.backup.pendingMembers
import app.backup.phoneInput
import app.backup.runGroupCreate
import app.backup.title
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LambdaHandler
import android.text.SpannableStringBuilder

/**
 * Create-a-new-group screen. Pick a title, add members from the contacts
 * picker or by hand, then submit.
 */
@AndroidEntryPoint
class SmsGroupCreateFragment : Fragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives view recreation;
     * it is built through the factory below.
     */
    val viewModel: SmsGroupCreateViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * Null outside the view's lifetime, so reading the binding getter before onCreateView or after
     * onDestroyView fails with a NullPointerException from the !!.
     */
    private var _binding: FragmentSmsGroupCreateBinding? = null
    var binding: FragmentSmsGroupCreateBinding
        get() = _binding!!
        set(value) { _binding = value }
    /**
     * Made once with the fragment, not per view, so the same instance is attached again each time
     * the view is recreated.
     */
    @JvmField val adapter = MixedRowAdapter(LambdaHandler(3, this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false for attaching because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSmsGroupCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val back = binding.smsGroupCreateToolbar.backButton
        binding.smsGroupCreateToolbar.titleView.text = getString(R.string.sms_groups_create_title)
        // A TextView only scrolls a marquee-ellipsized text while it is selected, so this matters
        // if the title view is set up that way.
        binding.smsGroupCreateToolbar.titleView.isSelected = true
        back.setOnClickListener { findNavController().popBackStack() }

        binding.smsGroupCreateRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.smsGroupCreateRecycler.adapter = adapter
        // Because it is registered with the view lifecycle owner, the listener is removed with the
        // view, and a result set while the view is gone waits until the view is started again; the
        // key must match the one the picker sends.
        parentFragmentManager.setFragmentResultListener(
            "sms_contacts_pick_phones", viewLifecycleOwner,
        ) { _, result ->
            DispatchingCallback(4, this).onFragmentResult("sms_contacts_pick_phones", result)
        }

        // Every keystroke sends the whole text to the view model; when the state echoes the same
        // text back, the collector sees equal strings and leaves the field alone, so no second
        // change event and no loop.
        binding.smsGroupCreateTitle.addTextChangedListener { viewModel.setTitle(it?.toString().orEmpty()) }
        binding.smsGroupCreateName.addTextChangedListener { viewModel.setName(it?.toString().orEmpty()) }
        binding.smsGroupCreatePhone.addTextChangedListener { viewModel.setPhoneInput(it?.toString().orEmpty()) }

        binding.smsGroupCreateAddMember.setOnClickListener { viewModel.addMemberFromInput() }
        binding.smsGroupCreatePickContacts.setOnClickListener {
            SmsGroupCreateClickListener(this, 2).onClick(it)
        }
        binding.smsGroupCreateSubmit.setOnClickListener { viewModel.submitCreate() }

        // Tied to the view lifecycle, so collection stops before onDestroyView clears the binding.
        // A message, or the group saved (a note, then back), comes as an event (SmsGroupCreateBinder kind 1).
        viewLifecycleOwner.lifecycleScope.launch { runGroupCreate(this@SmsGroupCreateFragment, 1) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val currentTitle = binding.smsGroupCreateTitle.text?.toString().orEmpty()
                // Only a state that differs from the field is written back; for example, state ""
                // while the field shows "555" sets "" and puts the cursor at 0.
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
                // Loading and submit swap, so exactly one of them is visible at a time.
                binding.smsGroupCreateLoading.visibility = if (state.isCreating) View.VISIBLE else View.GONE
                binding.smsGroupCreateSubmit.visibility = if (state.isCreating) View.GONE else View.VISIBLE
                // Add and pick wait while saving; save needs at least one member, the rule the
                // click listener checks.
                binding.smsGroupCreateAddMember.isEnabled = !state.isCreating
                binding.smsGroupCreatePickContacts.isEnabled = !state.isCreating
                // With 0 pending members the button stays disabled even when idle; with 1 or more
                // it follows only the creating flag.
                binding.smsGroupCreateSubmit.isEnabled = !state.isCreating && state.pendingMembers.isNotEmpty()
                // The list and the empty text below are switched on the same condition, so exactly
                // one of them shows.
                binding.smsGroupCreateRecycler.visibility = if (state.pendingMembers.isEmpty()) View.GONE else View.VISIBLE
                // The rows are rebuilt from the full state on every emission, not patched.
                adapter.submitList(state.buildDisplayRows())
                if (state.pendingMembers.isEmpty()) {
                    binding.smsGroupCreateEmpty.visibility = View.VISIBLE
                    binding.smsGroupCreateEmpty.text = getString(R.string.sms_groups_create_no_members)
                } else {
                    binding.smsGroupCreateEmpty.visibility = View.GONE
                }

            }
        }
    }

    /** The typed title, name and number (SmsGroupTextWatcher kinds 0, 1 and 2). */
    private fun SmsGroupCreateViewModel.setTitle(text: String) =
        SmsGroupTextWatcher(this@SmsGroupCreateFragment, 0).afterTextChanged(SpannableStringBuilder(text))
    /**
     * Each call makes a new watcher and wraps the string in a SpannableStringBuilder, since
     * afterTextChanged takes an Editable.
     */
    private fun SmsGroupCreateViewModel.setName(text: String) =
        SmsGroupTextWatcher(this@SmsGroupCreateFragment, 1).afterTextChanged(SpannableStringBuilder(text))
    private fun SmsGroupCreateViewModel.setPhoneInput(text: String) =
        SmsGroupTextWatcher(this@SmsGroupCreateFragment, 2).afterTextChanged(SpannableStringBuilder(text))

    /** Add the typed member, and save the group (SmsGroupCreateClickListener kinds 1 and 3). */
    private fun SmsGroupCreateViewModel.addMemberFromInput() = SmsGroupCreateClickListener(this@SmsGroupCreateFragment, 1).onClick(binding.root)
    /**
     * Both helpers pass the binding root as the clicked view rather than the button that was
     * pressed.
     */
    private fun SmsGroupCreateViewModel.submitCreate() = SmsGroupCreateClickListener(this@SmsGroupCreateFragment, 3).onClick(binding.root)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the superclass call; from here on the binding getter throws until the next
        // onCreateView.
        _binding = null
    }

    companion object {
    @JvmStatic
    fun setTextIfChanged(field: TextInputEditText, value: String) {
        if (field.text?.toString() == value) return
        field.setText(value)
        field.setSelection(field.text?.length ?: 0)
    }
    }
}
