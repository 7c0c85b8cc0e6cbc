package com.taldetor.sms.ui.sms.tonumber

import app.backup.MixedRowAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flow.StateRenderer
import app.ui.BulkSmsBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LambdaHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import kotlinx.coroutines.launch
import sms.tonumber.ui.SmsToNumberClickListener
import sms.tonumber.ui.SmsToNumberTextWatcher
import sms.tonumber.ui.SmsToNumberViewModel

/**
 * The binding is non-null only between onCreateView and onDestroyView; the listeners and the
 * renderer read it only inside that window.
 */
class SmsToNumberFragment : Fragment() {

    val viewModel: SmsToNumberViewModel by viewModels()

    @JvmField
    var binding: BulkSmsBinding? = null

    /**
     * Created once per fragment instance and reused when the view is recreated. Tapping a row's
     * remove action asks first (LambdaHandler kind 11).
     */
    @JvmField
    val adapter = MixedRowAdapter(LambdaHandler(11, this), 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_sms_to_number, container, false)
        binding = BulkSmsBinding.bindSmsToNumber(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialTextView>(R.id.sms_to_number_title)!!.apply {
            this.text = getString(R.string.sms_to_number_screen_title)
            // A marquee-ellipsized TextView only scrolls while it is selected.
            isSelected = true
        }
        view.findViewById<View>(R.id.sms_to_number_back)!!.setOnClickListener(SmsToNumberClickListener(this, 0))

        // Recipients list.
        view.findViewById<RecyclerView>(R.id.sms_to_number_recycler)!!.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.sms_to_number_recycler)!!.adapter = adapter
        // Phone numbers chosen in the contacts picker come back as a fragment result.
        parentFragmentManager.setFragmentResultListener("sms_contacts_pick_phones", viewLifecycleOwner, DispatchingCallback(9, this))

        // Manual entry.
        view.findViewById<TextInputEditText>(R.id.sms_to_number_phone)!!.addTextChangedListener(SmsToNumberTextWatcher(this, 0))
        view.findViewById<TextInputEditText>(R.id.sms_to_number_name)!!.addTextChangedListener(SmsToNumberTextWatcher(this, 1))
        view.findViewById<View>(R.id.sms_to_number_add)!!.setOnClickListener(SmsToNumberClickListener(this, 1))

        view.findViewById<View>(R.id.sms_to_number_clear_all)!!.setOnClickListener(SmsToNumberClickListener(this, 2))

        // Footer actions.
        view.findViewById<View>(R.id.sms_to_number_pick_contacts)!!.setOnClickListener(SmsToNumberClickListener(this, 3))
        view.findViewById<View>(R.id.sms_to_number_continue)!!.setOnClickListener(SmsToNumberClickListener(this, 4))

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
