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

/**
 * The binding is non-null only between onCreateView and onDestroyView. Every binding!! below
 * relies on running inside that window.
 */
class SmsToNumberFragment : Fragment() {

    private val viewModel: SmsToNumberViewModel by viewModels()

    private var binding: FragmentSmsToNumberBinding? = null

    /**
     * Created once per fragment instance and reused when the view is recreated. Tapping a row's
     * remove action removes that row through the view model.
     */
    private val contactsAdapter = MixedRowAdapter { row ->
        viewModel.removeRecipient(row)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSmsToNumberBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.smsToNumberToolbar.title.text = getString(R.string.sms_to_number_screen_title)
        // A marquee-ellipsized TextView only scrolls while it is selected.
        binding!!.smsToNumberToolbar.title.isSelected = true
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
        // A null Editable is passed on as "", so the view model never receives null.
        binding!!.smsToNumberPhone.doAfterTextChanged { text ->
            viewModel.setDraftPhone(text?.toString().orEmpty())
        }
        binding!!.smsToNumberAdd.setOnClickListener { viewModel.addManualRecipient() }

        binding!!.smsToNumberClearAll.setOnClickListener { viewModel.clearRecipients() }

        // Footer actions.
        binding!!.smsToNumberPickContacts.setOnClickListener { viewModel.openContactPicker() }
        binding!!.smsToNumberContinue.setOnClickListener { viewModel.onContinue() }

        // This collection is tied to the view lifecycle, so it is cancelled before onDestroyView
        // clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Recipients list + empty hint.
            viewModel.uiState.collect { state ->
                contactsAdapter.submitList(state.rows)
                binding!!.smsToNumberEmpty.isVisible = state.showEmptyHint
                binding!!.smsToNumberClearAll.isVisible = state.hasRecipients
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Dropping the binding releases the old view hierarchy.
        binding = null
    }

}
