/*
 * Shows a list of SMS recipients and passes the user's input to SmsToNumberViewModel. Text edits
 * and button taps go through private extension helpers, and each helper builds a listener object
 * from this fragment and a kind number. Numbers picked in contacts arrive as a fragment result
 * under the key "sms_contacts_pick_phones". Two coroutines tied to the view lifecycle collect
 * state: uiState drives the adapter rows and the visibility of the empty hint and clear-all
 * button, and __state goes to a StateRenderer. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access must fall within that span.
 */
package com.taldetor.sms.ui.sms.tonumber

import app.backup.MixedRowAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSmsToNumberBinding
import kotlinx.coroutines.launch
import sms.tonumber.ui.SmsToNumberViewModel
import sms.tonumber.ui.hasRecipients
import sms.tonumber.ui.rows
import sms.tonumber.ui.showEmptyHint
import android.text.SpannableStringBuilder
import app.flow.StateRenderer
import app.ui.BulkSmsBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LambdaHandler
import sms.tonumber.ui.SmsToNumberClickListener
import sms.tonumber.ui.SmsToNumberTextWatcher

class SmsToNumberFragment : Fragment() {

    /**
     * viewModels() scopes the model to this fragment, so it survives configuration changes and is
     * cleared only when the fragment itself is destroyed.
     */
    val viewModel: SmsToNumberViewModel by viewModels()

    /**
     * Null outside the view lifecycle; clearing it in onDestroyView keeps a destroyed view tree
     * from staying reachable while the fragment waits on the back stack.
     */
    @JvmField var binding: FragmentSmsToNumberBinding? = null

    @JvmField
    val adapter = MixedRowAdapter(LambdaHandler(11, this), 0)
    private val contactsAdapter get() = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = BulkSmsBinding.bindSmsToNumber(inflater.inflate(R.layout.fragment_sms_to_number, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.smsToNumberToolbar.title.text = getString(R.string.sms_to_number_screen_title)
        // If the title view uses marquee ellipsizing, it only scrolls while selected.
        binding!!.smsToNumberToolbar.title.isSelected = true
        // Goes through the activity's dispatcher so that registered back callbacks run just as
        // they do for the system back key.
        binding!!.smsToNumberToolbar.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Recipients list.
        binding!!.smsToNumberRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding!!.smsToNumberRecycler.adapter = contactsAdapter
        // Phone numbers chosen in the contacts picker come back as a fragment result.
        parentFragmentManager.setFragmentResultListener(
            "sms_contacts_pick_phones",
            viewLifecycleOwner,
        ) { _, bundle ->
            viewModel.onContactsPicked(bundle)
        }

        // Manual entry.
        binding!!.smsToNumberName.doAfterTextChanged { text ->
            viewModel.setDraftName(text?.toString().orEmpty())
        }
        binding!!.smsToNumberPhone.doAfterTextChanged { text ->
            viewModel.setDraftPhone(text?.toString().orEmpty())
        }
        binding!!.smsToNumberAdd.setOnClickListener { viewModel.addManualRecipient() }

        binding!!.smsToNumberClearAll.setOnClickListener { viewModel.clearRecipients() }

        // Footer actions.
        binding!!.smsToNumberPickContacts.setOnClickListener { viewModel.openContactPicker() }
        binding!!.smsToNumberContinue.setOnClickListener { viewModel.onContinue() }

        // The view lifecycle is destroyed before onDestroyView runs, so this collection is
        // cancelled before binding is nulled. It is not paused while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            // Recipients list + empty hint.
            viewModel.uiState.collect { state ->
                contactsAdapter.submitList(state.rows)
                binding!!.smsToNumberEmpty.isVisible = state.showEmptyHint
                binding!!.smsToNumberClearAll.isVisible = state.hasRecipients
            }
        }
        // The typed fields, the info line and continue follow the same state (StateRenderer kind 7).
        viewLifecycleOwner.lifecycleScope.launch { viewModel.__state.collect(StateRenderer(7, this@SmsToNumberFragment)) }
    }

    /** Merges the numbers picked in contacts (DispatchingCallback kind 9). */
    private fun SmsToNumberViewModel.onContactsPicked(bundle: Bundle) =
        DispatchingCallback(9, this@SmsToNumberFragment).onFragmentResult("sms_contacts_pick_phones", bundle)

    /** The typed name and number (SmsToNumberTextWatcher kinds 1 and 0). */
    private fun SmsToNumberViewModel.setDraftName(name: String) =
        SmsToNumberTextWatcher(this@SmsToNumberFragment, 1).afterTextChanged(SpannableStringBuilder(name))
    private fun SmsToNumberViewModel.setDraftPhone(phone: String) =
        SmsToNumberTextWatcher(this@SmsToNumberFragment, 0).afterTextChanged(SpannableStringBuilder(phone))

    /** Add, clear all, pick contacts and continue (SmsToNumberClickListener kinds 1-4). */
    private fun SmsToNumberViewModel.addManualRecipient() = SmsToNumberClickListener(this@SmsToNumberFragment, 1).onClick(binding!!.root)
    /**
     * Each tap builds a fresh listener and passes the binding root as the clicked view; calling
     * this after onDestroyView throws on binding!!.
     */
    private fun SmsToNumberViewModel.clearRecipients() = SmsToNumberClickListener(this@SmsToNumberFragment, 2).onClick(binding!!.root)
    private fun SmsToNumberViewModel.openContactPicker() = SmsToNumberClickListener(this@SmsToNumberFragment, 3).onClick(binding!!.root)
    private fun SmsToNumberViewModel.onContinue() = SmsToNumberClickListener(this@SmsToNumberFragment, 4).onClick(binding!!.root)

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, any binding!! access throws NullPointerException.
        binding = null
    }

}
