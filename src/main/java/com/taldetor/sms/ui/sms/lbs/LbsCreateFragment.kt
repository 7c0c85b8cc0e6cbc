package com.taldetor.sms.ui.sms.lbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.home.CurrencyFormatter
import app.lbs.LbsCreateCallback
import app.lbs.LbsCreateClickListener
import app.lbs.LbsCreateCollector
import app.lbs.LbsRadioListener
import app.lbs.LbsSliderListener
import app.lbs.LbsTextWatcher
import app.ui.LbsCreateBinding
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import app.sms.ui.AmountTextWatcher
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import app.lbs.LbsEditViewModel

@AndroidEntryPoint
class LbsCreateFragment : Fragment() {

    val viewModel by viewModels<LbsEditViewModel>()

    lateinit var binding: LbsCreateBinding

    /**
     * Attached to the receiver count input itself; render pushes the state's count through it.
     * onDestroyView detaches it.
     */
    @JvmField var countDebouncer: AmountTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LbsCreateBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        countDebouncer?.let { binding.phoneInput.removeTextChangedListener(it) }
        countDebouncer = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding

        // The title depends on whether an existing LBS is being edited.
        val titleRes = if (viewModel.state.value.editLbsId > 0L)
            R.string.lbs_edit_title else R.string.lbs_create_title
        b.toolbar.titleView.text = getString(titleRes)
        b.toolbar.titleView.isSelected = true
        b.toolbar.closeButton.setOnClickListener(LbsCreateClickListener(this, 0))

        b.textInput.addTextChangedListener(LbsTextWatcher(this, 1))

        // Audience count input, capped at 10,000,000 and grouped as Persian digits.
        countDebouncer = AmountTextWatcher(b.phoneInput, 10_000_000L, CurrencyFormatter(NumberFormat.getNumberInstance(Locale("fa", "IR")), 0))
        b.phoneInput.addTextChangedListener(LbsTextWatcher(this, 0))

        b.radiusSlider.addOnChangeListener { slider, value, fromUser -> LbsSliderListener(this, 0).onValueChange(slider, value, fromUser) }
        b.rangeSlider.addOnChangeListener { slider, value, fromUser -> LbsSliderListener(this, 1).onValueChange(slider, value, fromUser) }
        b.dispatchGroup.setOnCheckedChangeListener(LbsRadioListener(this, 0))
        b.genderGroup.setOnCheckedChangeListener(LbsRadioListener(this, 1))
        b.deviceGroup.setOnCheckedChangeListener(LbsRadioListener(this, 2))

        // Date/time pickers.
        b.startPickButton.setOnClickListener(LbsCreateClickListener(this, 4))
        b.endPickButton.setOnClickListener(LbsCreateClickListener(this, 1))

        // Template picker result.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("sms_picker_template_body")
            ?.observe(viewLifecycleOwner) { body -> LbsCreateCallback(this, 2).invoke(body) }

        b.submitButton.setOnClickListener(LbsCreateClickListener(this, 2))

        // "insert template" button; the picked body comes back under the
        // sms_picker_template_body key observed above.
        b.templateButton.setOnClickListener(LbsCreateClickListener(this, 3))

        viewLifecycleOwner.lifecycleScope.launch(block = LbsCreateCollector(this, 2))
    }
}
