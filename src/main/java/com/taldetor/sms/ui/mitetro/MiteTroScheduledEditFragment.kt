package com.taldetor.sms.ui.mitetro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.mitetro.EventViewModel
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentMiteTroScheduledEditBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.util.AppUtils

@AndroidEntryPoint
class MiteTroScheduledEditFragment : Fragment() {

    private var _binding: FragmentMiteTroScheduledEditBinding? = null
    private val binding get() = _binding!!

    private val pickPatternViewModel: EventViewModel by viewModels()
    private var isEditing = false
    private var pattern = ""
    private var patternText = ""
    private var editIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMiteTroScheduledEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing editIndex gives -1 (new entry), but an "isEdit" flag still opens edit mode
        // with that index.
        editIndex = arguments?.getInt("editIndex", -1) ?: -1
        isEditing = editIndex >= 0 || arguments?.getBoolean("isEdit", false) == true

        binding.miteTroScheduledToolbar.toolbarTitle.text = if (isEditing) getString(R.string.call_thanks_scheduled_edit_title)
            else getString(R.string.call_thanks_scheduled_sheet_title)
        binding.miteTroScheduledToolbar.toolbarBack.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.miteTroScheduledDelayAmount.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            (1..24).map { AppUtils.formatNumber(it) }
        )
        binding.miteTroScheduledDelayUnit.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            listOf(
                getString(R.string.call_thanks_delay_unit_hour),
                getString(R.string.call_thanks_delay_unit_day)
            )
        )

        binding.miteTroScheduledPickPattern.setOnClickListener { findNavController().navigate(R.id.action_miteTroScheduledEditFragment_to_eventPickFragment) }
        binding.miteTroScheduledSubmit.setOnClickListener {
            // Disabled before the save starts so repeated taps cannot launch a second save while
            // the first runs.
            binding.miteTroScheduledSubmit.isEnabled = false
            binding.miteTroScheduledSubmitLoading.show()
            // Spinner positions 0..23 map to 1..24; position 5 saves an amount of 6.
            val amount = binding.miteTroScheduledDelayAmount.selectedItemPosition + 1
            // Saved as the spinner position: 0 is hours, 1 is days.
            val unit = binding.miteTroScheduledDelayUnit.selectedItemPosition
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so destroying the view cancels the save and
                // the back-stack pop below.
                pickPatternViewModel.saveScheduled(editIndex, pattern, patternText, amount, unit)
                parentFragmentManager.popBackStack()
            }
        }

        // A pick result replaces the pattern but keeps the current title, which setPatternText
        // uses when the pattern has no visible text.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("call_thanks_pattern_pick_result")
            ?.observe(viewLifecycleOwner) { enc ->
                pattern = enc
                setPatternText(enc, patternText)
            }

        viewLifecycleOwner.lifecycleScope.launch {
            if (!isEditing) return@launch
            // Nothing is loaded for a new entry or a missing one, so the default selections stay.
            val message = pickPatternViewModel.getScheduledForEdit(editIndex) ?: return@launch
            pattern = message.message
            patternText = message.patternTitle
            setPatternText(message.message, message.patternTitle)
            // Reverses the save mapping and clamps, so out-of-range stored values still select a
            // row; 30 gives position 23, 0 gives 0.
            binding.miteTroScheduledDelayAmount.setSelection((message.delayAmount - 1).coerceIn(0, 23))
            // Any unit other than 1 is shown as hours.
            binding.miteTroScheduledDelayUnit.setSelection(if (message.delayUnit == 1) 1 else 0)
        }
    }

    // Shows up to two lines of the picked pattern; falls back to the title, then to the pick hint.
    private fun setPatternText(enc: String, title: String) {
        // Blank lines are skipped and lines trimmed; "  a\n\n b \nc" shows as "a\nb".
        var text = enc.lineSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("\n")
        if (text.isBlank()) {
            text = title.ifBlank { getString(R.string.call_thanks_scheduled_sheet_pick_pattern) }
        }
        binding.miteTroScheduledPickPattern.text = text
    }

    /**
     * Clears the binding so the fragment holds no views after they are destroyed.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
