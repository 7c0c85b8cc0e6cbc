/*
 * Builds the form for adding or editing a scheduled message. onViewCreated reads the "editIndex"
 * and "isEdit" arguments to choose the toolbar title, fills two spinners (amounts 1 to 24, and
 * hour or day units), and sends the back, pick-pattern and submit clicks to
 * ScheduledEditClickListener with this fragment and the codes 0, 1 and 2. A pattern picked on
 * another screen comes back through the current back-stack entry's saved state and is passed to
 * LambdaHandler. ScheduledEditCoroutine then runs on the view lifecycle scope. The public fields
 * and binding accessors let code outside the class read and set this state, so binding may only be
 * used while the view exists.
 */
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
import app.mitetro.ScheduledEditClickListener
import app.mitetro.ScheduledEditCoroutine
import app.ui.listeners.LambdaHandler
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentMiteTroScheduledEditBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.util.AppUtils
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@AndroidEntryPoint
class MiteTroScheduledEditFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException from the !!.
     */
    private var _binding: FragmentMiteTroScheduledEditBinding? = null
    var binding: FragmentMiteTroScheduledEditBinding
        get() = _binding!!
        set(value) { _binding = value }

    /**
     * viewModels() is lazy and scoped to the fragment, so the same EventViewModel outlives view
     * recreation for as long as the fragment lives.
     */
    @JvmField
    val viewModelLazy: Lazy<EventViewModel> = viewModels()

    fun getViewModelLazy(): Lazy<EventViewModel> = viewModelLazy
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * Set in onViewCreated; before that it stays false.
     */
    @JvmField
    var isEditing = false
    @JvmField
    var pattern = ""
    @JvmField
    var patternText = ""
    /**
     * -1 means no index, which is also what a missing argument or missing key yields.
     */
    @JvmField
    var editIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMiteTroScheduledEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editIndex = arguments?.getInt("editIndex", -1) ?: -1
        // Editing is on with any index of 0 or more, or with "isEdit" alone. For example,
        // editIndex 3 gives true, while no editIndex with isEdit true gives editing at index -1.
        isEditing = editIndex >= 0 || arguments?.getBoolean("isEdit", false) == true

        binding.miteTroScheduledToolbar.toolbarTitle.text = if (isEditing) getString(R.string.call_thanks_scheduled_edit_title)
            else getString(R.string.call_thanks_scheduled_sheet_title)
        binding.miteTroScheduledToolbar.toolbarBack.setOnClickListener(ScheduledEditClickListener(this, 0))

        // Positions 0 to 23 hold the amounts 1 to 24 as formatted by AppUtils.formatInt, so
        // position p stands for amount p + 1.
        binding.miteTroScheduledDelayAmount.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            (1..24).map { AppUtils.formatInt(it) }
        )
        // List order fixes the positions: 0 is hour, 1 is day.
        binding.miteTroScheduledDelayUnit.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            listOf(
                getString(R.string.call_thanks_delay_unit_hour),
                getString(R.string.call_thanks_delay_unit_day)
            )
        )

        binding.miteTroScheduledPickPattern.setOnClickListener(ScheduledEditClickListener(this, 1))
        binding.miteTroScheduledSubmit.setOnClickListener(ScheduledEditClickListener(this, 2))

        // A pick result (code and body) replaces the pattern.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle>("call_thanks_pattern_pick_result")
            ?.observe(viewLifecycleOwner) { picked ->
                if (picked != null) LambdaHandler(21, this).invoke(picked)
            }

        // In edit mode the stored message fills the form; busy state and the save result follow.
        viewLifecycleOwner.lifecycleScope.launch(block = ScheduledEditCoroutine(this, 3))
    }

    // Shows up to two lines of the picked pattern; falls back to the title, then to the pick hint.
    fun setPatternText(enc: String, title: String) {
        // Blank lines are dropped before the first two are taken. For example, "  Hi\n\n there
        // \nbye" becomes "Hi\nthere".
        var text = enc.lineSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("\n")
        if (text.isBlank()) {
            // ifBlank makes a title of only whitespace fall back to the hint as well.
            text = title.ifBlank { getString(R.string.call_thanks_scheduled_sheet_pick_pattern) }
        }
        binding.miteTroScheduledPickPattern.text = text
    }

    /**
     * Clearing the reference drops the old views while the fragment itself may stay on the back
     * stack.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
