/*
 * Drives a settings screen whose controls are bound through a view binding and handed either to a
 * Hilt-provided SubscriptionViewModel or to small listener and handler objects that receive this
 * fragment plus an integer code. onCreateView must run before onViewCreated, because every wiring
 * step reads binding, which exists only until onDestroyView clears it. A coroutine bound to the
 * view lifecycle collects state and events, and can call back into resetSwitch and the companion
 * prompt. The phonebook choice makes a round trip: openPhonebookPicker navigates away, and the
 * result comes back through this back-stack entry's saved state. onResume asks the view model for
 * its period bounds each time the screen returns.
 */
package com.taldetor.sms.ui.mitetro

import android.os.Bundle
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.mitetro.MainFragmentResultHandler
import app.mitetro.MainListCoroutine
import app.mitetro.MiteTroMainClickListener
import app.mitetro.MiteTroSwitchListener
import app.ui.listeners.ClickHandler2
import androidx.navigation.fragment.findNavController
import app.mitetro.SubscriptionViewModel
import com.taldetor.sms.R
import com.taldetor.sms.databinding.BottomSheetMiteTroPatternPromptBinding
import com.taldetor.sms.databinding.FragmentMiteTroMainBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@AndroidEntryPoint
class MiteTroMainFragment : Fragment() {

    /**
     * Scoped to this fragment, so the same view model outlives view recreation while the fragment
     * itself stays.
     */
    val viewModel by viewModels<SubscriptionViewModel>()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * Backing field for binding; it is non-null only from onCreateView until onDestroyView sets it
     * back to null.
     */
    private var _binding: FragmentMiteTroMainBinding? = null
    /**
     * Reading this outside the view's lifetime throws a NullPointerException from the !! check, so
     * callbacks must not touch it after onDestroyView.
     */
    var binding: FragmentMiteTroMainBinding
        get() = _binding!!
        set(value) { _binding = value }
    @JvmField
    var patternPromptDialog: BottomSheetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMiteTroMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The sheet is dismissed before the view goes away so that it does not outlive the screen
        // it was opened from.
        patternPromptDialog?.dismiss()
        patternPromptDialog = null
        super.onDestroyView()
        // Cleared after super so that teardown code running inside super can still read binding.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.getPeriodBounds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.miteTroMainToolbar.toolbarTitle.apply {
            text = getString(R.string.call_thanks_screen_title)
            isSelected = true
        }

        binding.miteTroMainToolbar.toolbarBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // The list order defines the policy values: index 0 is never, then every, month and year.
        // The policy sheet passes these indices on to the stored duplicate policy.
        val dupLabels = listOf(
            getString(R.string.call_thanks_dup_never),
            getString(R.string.call_thanks_dup_every),
            getString(R.string.call_thanks_dup_month),
            getString(R.string.call_thanks_dup_year),
        )
        // A new handler is built on every click, with code 19, this fragment and the labels in
        // their policy order.
        binding.miteTroBtnDupPolicy.setOnClickListener {
            ClickHandler2(19, this, dupLabels).onClick(it)
        }

        binding.miteTroTimingInstant.setOnClickListener { viewModel.setTimingInstant() }
        binding.miteTroTimingScheduled.setOnClickListener { viewModel.setTimingScheduled() }
        binding.miteTroTimingBoth.setOnClickListener { viewModel.setTimingBoth() }
        binding.miteTroSimBoth.setOnClickListener { viewModel.selectBothSims() }
        binding.miteTroSim1.setOnClickListener { viewModel.selectSim1() }
        binding.miteTroSim2.setOnClickListener { viewModel.selectSim2() }
        // The same listener class serves many controls and is told apart only by the integer it
        // receives; the switches use 0, 1, 2 and 4, and bindSimSwitchListener must attach those
        // same codes again.
        binding.miteTroChargeBtn.setOnClickListener(MiteTroMainClickListener(this, 11))
        binding.miteTroBtnLine.setOnClickListener(MiteTroMainClickListener(this, 12))
        binding.miteTroBtnAccessToken.setOnClickListener(MiteTroMainClickListener(this, 10))
        binding.miteTroSwIncoming.setOnCheckedChangeListener(MiteTroSwitchListener(this, 0))
        binding.miteTroSwOutgoing.setOnCheckedChangeListener(MiteTroSwitchListener(this, 1))
        binding.miteTroSwMissed.setOnCheckedChangeListener(MiteTroSwitchListener(this, 2))
        binding.miteTroBtnPatterns.setOnClickListener(MiteTroMainClickListener(this, 13))
        binding.miteTroSwPhonebook.setOnCheckedChangeListener(MiteTroSwitchListener(this, 4))
        binding.miteTroBtnPhonebook.setOnClickListener { openPhonebookPicker() }

        // The picker reports the chosen phonebook under this key on this entry's saved state.
        // Observing with viewLifecycleOwner stops delivery once the view is gone.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle>("picked_phonebook_result")
            ?.observe(viewLifecycleOwner) { picked ->
                if (picked != null) MainFragmentResultHandler(this, 3).invoke(picked)
            }
        // Code 15 is used here for the today tile, while 1, 2 and 3 go to the month, all and
        // failed tiles.
        binding.miteTroStatToday.setOnClickListener(MiteTroMainClickListener(this, 15))
        binding.miteTroStatMonth.setOnClickListener(MiteTroMainClickListener(this, 1))
        binding.miteTroStatAll.setOnClickListener(MiteTroMainClickListener(this, 2))
        binding.miteTroStatFailed.setOnClickListener(MiteTroMainClickListener(this, 3))

        // Any exception thrown while reading the subscription count yields false, and so does a
        // null manager, because its count is taken as 0.
        val hasTwoSim = runCatching {
            val sm = requireContext().getSystemService(SubscriptionManager::class.java)
            (sm?.activeSubscriptionInfoCount ?: 0) >= 2
        }.getOrDefault(false)
        // For example, a count of 1 hides the SIM row and a count of 2 shows it.
        binding.miteTroSimRow.visibility = if (hasTwoSim) android.view.View.VISIBLE else android.view.View.GONE

        // State and events are collected while the view is started; the dup labels name the
        // stored policy.
        viewLifecycleOwner.lifecycleScope.launch(block = MainListCoroutine(this, dupLabels.toMutableList<Any>(), 1))
    }

    fun hasActiveBalance(): Boolean {
        // If settings or its phonebookId is null, the value 0 is used, so the check returns false;
        // an id of 7 returns true.
        val phonebookId = viewModel.uiState.value.settings?.phonebookId ?: 0L
        return phonebookId > 0L
    }

    fun openPhonebookPicker() {
        // pickerMode true opens the phonebook list as a chooser, and its result is read back under
        // "picked_phonebook_result" in onViewCreated.
        findNavController().navigate(
            R.id.action_miteTroMain_to_phonebooksFragment,
            bundleOf("pickerMode" to true),
        )
    }

    // Unchecks the switch without notifying its listener, then attaches the listener again
    fun bindSimSwitchListener(ms: MaterialSwitch) {
        // The listener is removed first so that the isChecked change below does not fire it.
        ms.setOnCheckedChangeListener(null)
        ms.isChecked = false
        // A switch whose id matches none of the four branches is left with no listener.
        when (ms.id) {
            R.id.call_thanks_sw_incoming -> ms.setOnCheckedChangeListener(MiteTroSwitchListener(this, 0))
            R.id.call_thanks_sw_outgoing -> ms.setOnCheckedChangeListener(MiteTroSwitchListener(this, 1))
            R.id.call_thanks_sw_missed -> ms.setOnCheckedChangeListener(MiteTroSwitchListener(this, 2))
            R.id.call_thanks_sw_phonebook -> ms.setOnCheckedChangeListener(MiteTroSwitchListener(this, 4))
        }
    }

    /** Unchecks the switch quietly (bindSimSwitchListener), under the name the event collector calls. */
    fun resetSwitch(ms: MaterialSwitch) = bindSimSwitchListener(ms)

    private fun showPatternPrompt(messageRes: Int) {
        val dialog = BottomSheetDialog(requireContext())
        val promptBinding = BottomSheetMiteTroPatternPromptBinding.inflate(layoutInflater)
        dialog.setContentView(promptBinding.root)
        promptBinding.miteTroPatternPromptDesc.setText(messageRes)
        promptBinding.miteTroPatternPromptCancel.setOnClickListener { dialog.dismiss() }
        // The dialog is dismissed before navigating, so it does not stay above the patterns
        // screen.
        promptBinding.miteTroPatternPromptConfirm.setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(R.id.action_miteTroMain_to_miteTroPatterns)
        }
        dialog.show()
    }

    private fun showBottomDialog(data: List<String>) {
        val modalBottomSheet = BottomSheetDialog(requireContext())

        val optionList = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Each label becomes one button, and the handler receives the label's position; the third
        // label, for example, passes 2.
        data.forEachIndexed { index, label ->
            optionList.addView(
                MaterialButton(requireContext()).apply {
                    text = label
                    setOnClickListener {
                        MainFragmentResultHandler(this@MiteTroMainFragment, 2).invoke(index)
                        modalBottomSheet.dismiss()
                    }
                },
            )
        }
        modalBottomSheet.setContentView(optionList)

        patternPromptDialog = modalBottomSheet
        modalBottomSheet.show()
    }

    /**
     * Gives code outside the class a way to reach the private prompt builder.
     */
    companion object {
        /** The prompt as the event collector shows it. */
        @JvmStatic
        fun showPatternPrompt(fragment: MiteTroMainFragment, messageRes: Int) = fragment.showPatternPrompt(messageRes)
    }
}
