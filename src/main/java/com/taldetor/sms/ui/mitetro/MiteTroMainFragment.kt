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

@AndroidEntryPoint
class MiteTroMainFragment : Fragment() {

    private val viewModel by viewModels<SubscriptionViewModel>()
    private var _binding: FragmentMiteTroMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var patternPromptDialog: BottomSheetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMiteTroMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The dialog must be dismissed while its window is still valid. Only the sheet from
        // showBottomDialog is held here.
        patternPromptDialog?.dismiss()
        patternPromptDialog = null
        super.onDestroyView()
        // Cleared after super, so any later use of binding throws instead of touching a dead view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the balance, line or pattern screens.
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
        // showBottomDialog passes these indices to updatePolicy.
        val dupLabels = listOf(
            getString(R.string.call_thanks_dup_never),
            getString(R.string.call_thanks_dup_every),
            getString(R.string.call_thanks_dup_month),
            getString(R.string.call_thanks_dup_year),
        )
        binding.miteTroBtnDupPolicy.setOnClickListener {
            showBottomDialog(dupLabels)
        }

        binding.miteTroTimingInstant.setOnClickListener { viewModel.setTimingInstant() }
        binding.miteTroTimingScheduled.setOnClickListener { viewModel.setTimingScheduled() }
        binding.miteTroTimingBoth.setOnClickListener { viewModel.setTimingBoth() }
        binding.miteTroSimBoth.setOnClickListener { viewModel.selectBothSims() }
        binding.miteTroSim1.setOnClickListener { viewModel.selectSim1() }
        binding.miteTroSim2.setOnClickListener { viewModel.selectSim2() }
        binding.miteTroChargeBtn.setOnClickListener {
            findNavController().navigate(R.id.subscriptionBalanceFragment)
        }
        binding.miteTroBtnLine.setOnClickListener {
            findNavController().navigate(R.id.action_miteTroMain_to_lines)
        }
        binding.miteTroBtnAccessToken.setOnClickListener {
            findNavController().navigate(R.id.accessTokenManagementFragment)
        }
        binding.miteTroSwIncoming.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !hasActiveBalance()) {
                // The switch already shows checked at this point. It is turned back off without
                // telling the view model, and the prompt explains why.
                bindSimSwitchListener(binding.miteTroSwIncoming)
                showPatternPrompt(R.string.call_thanks_balance_charge_required)
            } else {
                viewModel.setIncomingEnabled(isChecked)
            }
        }
        binding.miteTroSwOutgoing.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !hasActiveBalance()) {
                bindSimSwitchListener(binding.miteTroSwOutgoing)
                showPatternPrompt(R.string.call_thanks_balance_charge_required)
            } else {
                viewModel.setOutgoingEnabled(isChecked)
            }
        }
        binding.miteTroSwMissed.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !hasActiveBalance()) {
                bindSimSwitchListener(binding.miteTroSwMissed)
                showPatternPrompt(R.string.call_thanks_balance_charge_required)
            } else {
                viewModel.setMissedEnabled(isChecked)
            }
        }
        binding.miteTroBtnPatterns.setOnClickListener {
            findNavController().navigate(R.id.subscriptionPatternsFragment)
        }
        binding.miteTroSwPhonebook.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setPhonebookEnabled(isChecked)
        }
        binding.miteTroBtnPhonebook.setOnClickListener { openPhonebookPicker() }

        // The picker reports the chosen id under this key on this entry's saved state. Observing
        // with viewLifecycleOwner stops delivery once the view is gone.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Long>("picked_phonebook_result")
            ?.observe(viewLifecycleOwner) { id ->
                if (id != null) viewModel.pickPhonebook(id)
            }
        binding.miteTroStatToday.setOnClickListener { viewModel.showTodayStats() }
        binding.miteTroStatMonth.setOnClickListener { viewModel.showMonthStats() }
        binding.miteTroStatAll.setOnClickListener { viewModel.showAllStats() }
        binding.miteTroStatFailed.setOnClickListener { viewModel.showFailedStats() }

        // Any exception, such as a missing phone-state permission, or a null manager counts as
        // fewer than two SIMs, and the SIM row is hidden.
        val hasTwoSim = runCatching {
            val sm = requireContext().getSystemService(SubscriptionManager::class.java)
            (sm?.activeSubscriptionInfoCount ?: 0) >= 2
        }.getOrDefault(false)
        binding.miteTroSimRow.visibility = if (hasTwoSim) android.view.View.VISIBLE else android.view.View.GONE

        // The collection runs in the view's lifecycle scope, so it is cancelled before _binding is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.miteTroMainLoading.isVisible = state.loading
                // Falls back to the first label when settings are null or the stored policy is
                // outside 0..3.
                binding.miteTroBtnDupPolicy.text =
                    dupLabels.getOrElse(state.settings?.duplicatePolicy ?: 0) { dupLabels[0] }
            }
        }
    }

    /**
     * True only when the current settings hold a phonebookId above zero. Null settings count as 0,
     * so the result is false.
     */
    private fun hasActiveBalance(): Boolean {
        val phonebookId = viewModel.uiState.value.settings?.phonebookId ?: 0L
        return phonebookId > 0L
    }

    private fun openPhonebookPicker() {
        findNavController().navigate(
            R.id.action_miteTroMain_to_phonebooksFragment,
            bundleOf("pickerMode" to true),
        )
    }

    // Unchecks the switch without notifying its listener, then attaches the listener again
    private fun bindSimSwitchListener(ms: MaterialSwitch) {
        // Removing the listener first keeps unchecking from calling setIncomingEnabled(false) or
        // similar, and from re-entering this method.
        ms.setOnCheckedChangeListener(null)
        ms.isChecked = false
        // Re-attaches the same rule as the listeners set in onViewCreated. An id not listed here
        // leaves the switch with no listener.
        when (ms.id) {
            R.id.call_thanks_sw_incoming -> ms.setOnCheckedChangeListener { _, c ->
                if (c && !hasActiveBalance()) {
                    bindSimSwitchListener(ms)
                    showPatternPrompt(R.string.call_thanks_balance_charge_required)
                } else {
                    viewModel.setIncomingEnabled(c)
                }
            }
            R.id.call_thanks_sw_outgoing -> ms.setOnCheckedChangeListener { _, c ->
                if (c && !hasActiveBalance()) {
                    bindSimSwitchListener(ms)
                    showPatternPrompt(R.string.call_thanks_balance_charge_required)
                } else {
                    viewModel.setOutgoingEnabled(c)
                }
            }
            R.id.call_thanks_sw_missed -> ms.setOnCheckedChangeListener { _, c ->
                if (c && !hasActiveBalance()) {
                    bindSimSwitchListener(ms)
                    showPatternPrompt(R.string.call_thanks_balance_charge_required)
                } else {
                    viewModel.setMissedEnabled(c)
                }
            }
            R.id.call_thanks_sw_phonebook -> ms.setOnCheckedChangeListener { _, c -> viewModel.setPhonebookEnabled(c) }
        }
    }

    private fun showPatternPrompt(messageRes: Int) {
        val dialog = BottomSheetDialog(requireContext())
        val promptBinding = BottomSheetMiteTroPatternPromptBinding.inflate(layoutInflater)
        dialog.setContentView(promptBinding.root)
        promptBinding.miteTroPatternPromptDesc.setText(messageRes)
        promptBinding.miteTroPatternPromptCancel.setOnClickListener { dialog.dismiss() }
        promptBinding.miteTroPatternPromptConfirm.setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(R.id.subscriptionBalanceFragment)
        }
        dialog.show()
    }

    private fun showBottomDialog(data: List<String>) {
        val modalBottomSheet = BottomSheetDialog(requireContext())

        val optionList = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        data.forEachIndexed { index, label ->
            optionList.addView(
                MaterialButton(requireContext()).apply {
                    text = label
                    setOnClickListener {
                        // The index is the position in dupLabels, and the button label is read
                        // back from it in the state collector.
                        viewModel.updatePolicy(index)
                        modalBottomSheet.dismiss()
                    }
                },
            )
        }
        modalBottomSheet.setContentView(optionList)

        // Keeps a reference so onDestroyView can dismiss this sheet.
        patternPromptDialog = modalBottomSheet
        modalBottomSheet.show()
    }

}
