package com.taldetor.sms.ui.sms.lbs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import databinding.FragmentLbsCreateBinding
import app.sms.ui.AmountTextWatcher
import kotlinx.coroutines.launch
import app.lbs.LbsEditViewModel
import app.lbs.LbsCreateClickListener
import app.lbs.LbsCreateCollector
import app.lbs.LbsTextWatcher
import app.ui.LbsCreateBinding

@AndroidEntryPoint
class LbsCreateFragment : Fragment() {

    val viewModel by viewModels<LbsEditViewModel>()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /** The form's views; the listeners and the renderer (LbsCreateFunctionAdapter) read it too. */
    @JvmField var binding: LbsCreateBinding? = null

    // Kept so they can be removed in onDestroyView.
    private var smsWatcher: TextWatcher? = null
    /**
     * Attached to countInput itself. onDestroyView detaches it through its own countInput
     * reference.
     */
    @JvmField var countDebouncer: AmountTextWatcher? = null
    private var countWatcher: TextWatcher? = null
    // Turns each typed count into the form's receiver count (LbsTextWatcher kind 0).
    private var countParser: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLbsCreateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Listeners are removed before super.onDestroyView and before binding is nulled, because
        // these lines dereference binding!!.
        smsWatcher?.let { binding!!.smsInput.removeTextChangedListener(it) }
        countWatcher?.let { binding!!.countInput.removeTextChangedListener(it) }
        countDebouncer?.let { it.countInput.removeTextChangedListener(it) }
        countParser?.let { binding!!.countInput.removeTextChangedListener(it) }
        smsWatcher = null
        countWatcher = null
        countParser = null
        countDebouncer = null

        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!

        // The title depends on whether an existing LBS is being edited.
        val titleRes = if (viewModel.form.state.value.editLbsId > 0L)
            R.string.lbs_edit_title else R.string.lbs_create_title
        b.toolbar.title.text = getString(titleRes)
        b.toolbar.title.isSelected = true
        b.toolbar.back.setOnClickListener { findNavController().popBackStack() }

        smsWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string.
                viewModel.updateSms(s?.toString().orEmpty())
            }
        }
        b.smsInput.addTextChangedListener(smsWatcher)

        // Audience count input, capped at 10,000,000 and starting at 5,000.
        countDebouncer = AmountTextWatcher(
            countInput = b.countInput,
            max = 10_000_000L,
            onAmountChanged = { },
        ).also { it.setAmount(5_000L) }
        // Only handles a cleared field, pushing a count of 0. Non-empty values are formatted by
        // countDebouncer.
        countWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) viewModel.updateCount(0L)
            }
        }
        b.countInput.addTextChangedListener(countWatcher)
        countParser = LbsTextWatcher(this, 0).also { b.countInput.addTextChangedListener(it) }

        // Slider defaults.
        b.radiusSlider.value = 500f

        // Two values give two thumbs: lower bound 12, upper bound 90.
        b.ageSlider.setValues(12f, 90f)

        // Date/time pickers.
        // The Jalali picker opens on the form's current start or end time.
        b.startPick.setOnClickListener(LbsCreateClickListener(this, 4))
        b.endPick.setOnClickListener(LbsCreateClickListener(this, 1))

        // Template picker result.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("sms_picker_template_body")
            ?.observe(viewLifecycleOwner) { body ->
                if (!body.isNullOrEmpty()) {
                    // setText also fires smsWatcher, so the view model gets the template body. The
                    // selection then puts the cursor after the last character.
                    b.smsInput.setText(body)
                    b.smsInput.setSelection(body.length)
                    // The result is cleared once used, so returning here does not apply it again.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>("sms_picker_template_body")
                }
            }

        // Slider change listeners.
        b.radiusSlider.addOnChangeListener { _, value, _ ->
            viewModel.selectRadius(value)
        }

        // Both thumbs are read on every change, so the view model always gets the full range
        // rather than the one value that moved.
        b.ageSlider.addOnChangeListener { slider, _, _ ->
            viewModel.changeSliderAgeRange(slider.values[0], slider.values[1])
        }

        // device radio group
        b.deviceGroup.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                // Any other checked id, including none checked, falls back to all devices.
                R.id.lbs_create_device_android -> S_DEVICE_TYPE_ANDROID
                R.id.lbs_create_device_ios -> S_DEVICE_TYPE_IOS
                else -> S_DEVICE_TYPE_ALL
            }
            viewModel.changeSliderDeviceType(type)
        }

        // gender radio group
        b.genderGroup.setOnCheckedChangeListener { _, checkedId ->
            val gender = when (checkedId) {
                R.id.lbs_create_gender_male -> S_GENDER_MALE
                R.id.lbs_create_gender_female -> S_GENDER_FEMALE
                else -> S_GENDER_ALL
            }
            viewModel.changeSliderGender(gender)
        }

        // dispatch radio group
        b.dispatchGroup.setOnCheckedChangeListener { _, checkedId ->
            val dispatch = when (checkedId) {
                R.id.lbs_create_dispatch_entry -> S_DISPATCH_ENTRY
                R.id.lbs_create_dispatch_exit -> S_DISPATCH_EXIT
                else -> S_DISPATCH_PRESENCE
            }
            viewModel.changeSliderDispatch(dispatch)
        }

        b.submit.setOnClickListener {
            // The form is checked (each missing or wrong value has its own message) and then
            // created or updated (LbsCreateClickListener kind 2).
            LbsCreateClickListener(this, 2).onClick(it)
        }

        // "insert template" button; the picked body comes back under the
        // sms_picker_template_body key observed above.
        b.templateBtn.setOnClickListener {
            // The picker writes its body under sms_picker_template_body on this entry's
            // savedStateHandle.
            LbsCreateClickListener(this, 3).onClick(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Renders the form and handles its events while the view is started
            // (LbsCreateCollector kind 2).
            LbsCreateCollector(this@LbsCreateFragment, 2).invoke(this)
        }
    }
}
