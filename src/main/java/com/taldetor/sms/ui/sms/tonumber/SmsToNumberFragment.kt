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
import app.flow.StateRenderer
import app.ui.BulkSmsBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LambdaHandler
import sms.tonumber.ui.SmsToNumberClickListener
import sms.tonumber.ui.SmsToNumberTextWatcher

/**
 * The binding is non-null only between onCreateView and onDestroyView. Every binding!! below
 * relies on running inside that window.
 */
class SmsToNumberFragment : Fragment() {

    val viewModel: SmsToNumberViewModel by viewModels()

    @JvmField var binding: FragmentSmsToNumberBinding? = null

    /**
     * Created once per fragment instance and reused when the view is recreated. Tapping a row's
     * remove action removes that row through the view model.
     */
    @JvmField
    val adapter = MixedRowAdapter(LambdaHandler(11, this), 0)
    private val contactsAdapter get() = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BulkSmsBinding.bindSmsToNumber(inflater.inflate(R.layout.fragment_sms_to_number, container, false))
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
            DispatchingCallback(9, this).onFragmentResult("sms_contacts_pick_phones", bundle)
        }

        // Manual entry.
        binding!!.smsToNumberName.doAfterTextChanged { text ->
            SmsToNumberTextWatcher(this, 1).afterTextChanged(text)
        }
        // A null Editable is passed on as "", so the view model never receives null.
        binding!!.smsToNumberPhone.doAfterTextChanged { text ->
            SmsToNumberTextWatcher(this, 0).afterTextChanged(text)
        }
        binding!!.smsToNumberAdd.setOnClickListener(SmsToNumberClickListener(this, 1))

        binding!!.smsToNumberClearAll.setOnClickListener(SmsToNumberClickListener(this, 2))

        // Footer actions.
        binding!!.smsToNumberPickContacts.setOnClickListener(SmsToNumberClickListener(this, 3))
        binding!!.smsToNumberContinue.setOnClickListener(SmsToNumberClickListener(this, 4))

        // This collection is tied to the view lifecycle, so it is cancelled before onDestroyView
        // clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Recipients list + empty hint.
            viewModel.__state.collect(StateRenderer(7, this@SmsToNumberFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Dropping the binding releases the old view hierarchy.
        binding = null
    }

}
