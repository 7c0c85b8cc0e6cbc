package com.taldetor.sms.ui.mitetro

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mitetro.FragmentActionHandler
import app.mitetro.FragmentClickListener
import app.mitetro.FragmentFlagSupplier
import app.mitetro.MiteTroCollector
import app.mitetro.MiteTroScheduledAdapter
import app.mitetro.PatternAdapter
import app.mitetro.PatternPreviewViewModel
import app.schedule.ClosableUtils
import app.ui.listeners.LoadMoreScrollListener
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentMiteTroPatternsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import mitetro.model.SmsPatternSummary

@AndroidEntryPoint
class MiteTroPatternsFragment : Fragment() {

    lateinit var binding: FragmentMiteTroPatternsBinding
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    @JvmField
    var scheduledMode: Boolean = false

    private val model: PatternPreviewViewModel by viewModels()

    fun getViewModel(): PatternPreviewViewModel = model
    private var pendingResultRefresh = false

    @JvmField
    val patternAdapter = PatternAdapter(FragmentActionHandler(this, 0), FragmentActionHandler(this, 1), FragmentFlagSupplier(this, 0), FragmentFlagSupplier(this, 1))

    private val scheduledAdapter = MiteTroScheduledAdapter(FragmentActionHandler(this, 3), FragmentActionHandler(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = FragmentMiteTroPatternsBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.miteTroPatternsToolbar.listTitle.text = getString(
            if (model.fromHomeMenu) R.string.home_menu_patterns_manage
            else R.string.call_thanks_patterns_title,
        )
        binding.miteTroPatternsToolbar.listTitle.isSelected = true

        binding.miteTroPatternsToolbar.toolbarBtn.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.miteTroPatternsPickerList.layoutManager = LinearLayoutManager(requireContext())
        binding.miteTroPatternsPickerList.adapter = patternAdapter
        // Loads the next page of patterns once the list nears its end.
        binding.miteTroPatternsPickerList.addOnScrollListener(LoadMoreScrollListener(6, this))

        binding.miteTroScheduledList.layoutManager = LinearLayoutManager(requireContext())
        binding.miteTroScheduledList.adapter = scheduledAdapter

        binding.miteTroPatternsTabInstant.setOnClickListener(FragmentClickListener(this, 1))
        binding.miteTroPatternsTabScheduled.setOnClickListener(FragmentClickListener(this, 2))
        binding.miteTroPatternsBottomAdd.setOnClickListener(FragmentClickListener(this, 3))
        binding.miteTroPatternIncomingBtn.setOnClickListener(FragmentClickListener(this, 5))
        binding.miteTroPatternOutgoingBtn.setOnClickListener(FragmentClickListener(this, 6))
        binding.miteTroPatternMissedBtn.setOnClickListener(FragmentClickListener(this, 7))
        binding.miteTroPatternsConnectionRetry.setOnClickListener(FragmentClickListener(this, 4))

        // The home-menu entry never sets a mode, so neither the instant nor the scheduled section
        // is toggled for it.
        if (!model.fromHomeMenu) {
            showScheduled(scheduledMode)
        }
        updateViewState()

        // The picker screen returns its chosen pattern through this entry's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle>("call_thanks_pattern_pick_result")
            ?.observe(viewLifecycleOwner) { picked ->
                if (picked != null) FragmentActionHandler(this, 4).invoke(picked)
            }

        // Collectors run only while the view is at least STARTED and restart from current
        // values each time it comes back.
        viewLifecycleOwner.lifecycleScope.launch(block = MiteTroCollector(this, 6))
    }

    override fun onResume() {
        super.onResume()
        // Only openPatternEditor and openScheduledEditor set this, so returning from those
        // screens refreshes once; other resumes do nothing.
        if (!pendingResultRefresh) return
        pendingResultRefresh = false
        model.refresh()
        binding.miteTroPatternsPickerList.scrollToPosition(0)
        // Deferred with post rather than run inline in onResume.
        binding.miteTroPatternsConfigRoot.post { updateViewState() }
    }

    fun updateLoadingState() {
        // Loading, error and empty states only apply to the pattern list.
        if (!model.hasAssignFor() && !model.fromHomeMenu) {
            binding.miteTroPatternsLoadMore.isVisible = false
            return
        }
        val loading = model.loading.value
        val loadingMore = model.deleting.value
        val templates = model.patterns.value
        val connectionError = model.networkError.value
        binding.miteTroPatternsLoading.isVisible = loading
        // Loading takes precedence: while it is true, error and load-more are hidden. The empty
        // state shows only when no other state applies.
        binding.miteTroPatternsConnectionError.isVisible = !loading && connectionError
        binding.miteTroPatternsLoadMore.isVisible = !loading && loadingMore
        binding.miteTroPatternsEmpty.isVisible =
            !loading && !loadingMore && !connectionError && templates.isEmpty()
    }

    private fun updateViewState() {
        if (model.fromHomeMenu) {
            binding.miteTroPatternsConfigRoot.isVisible = false
            binding.miteTroPatternsPickerList.isVisible = true
            binding.miteTroPatternsBottomAdd.isVisible = true
            binding.miteTroPatternsBottomAdd.text = getString(R.string.call_thanks_pattern_new)
            return
        }
        val assigned = model.hasAssignFor()
        binding.miteTroPatternsConfigRoot.isVisible = !assigned
        binding.miteTroPatternsPickerList.isVisible = assigned
        // Without an assignment target, the add button appears only on the scheduled tab.
        binding.miteTroPatternsBottomAdd.isVisible = assigned || scheduledMode
        binding.miteTroPatternsBottomAdd.text = getString(
            if (assigned) R.string.call_thanks_pattern_new
            else R.string.call_thanks_scheduled_add,
        )
        binding.miteTroPatternsTabInstant.isSelected = !scheduledMode
        binding.miteTroPatternsTabScheduled.isSelected = scheduledMode
    }

    fun renderPatternButtons() {
        // Buttons exist only in the configuration view. Null settings leave them unchanged.
        if (model.hasAssignFor() || model.fromHomeMenu) return
        val config = model.previewText.value ?: return
        val incoming = config.patternIncoming
        val outgoing = config.patternOutgoing
        val missed = config.patternMissed
        val byCode = model.patterns.value.associateBy { it.code }

        binding.miteTroPatternIncomingBtn.text =
            resolvePatternLabel(incoming, byCode, config.attrsIncoming)
        binding.miteTroPatternOutgoingBtn.text =
            resolvePatternLabel(outgoing, byCode, config.attrsOutgoing)
        binding.miteTroPatternMissedBtn.text =
            resolvePatternLabel(missed, byCode, config.attrsMissed)

        val buttonBg = ColorStateList.valueOf(requireContext().getColor(R.color.md_surface_elevated))
        binding.miteTroPatternIncomingBtn.backgroundTintList = buttonBg
        binding.miteTroPatternOutgoingBtn.backgroundTintList = buttonBg
        binding.miteTroPatternMissedBtn.backgroundTintList = buttonBg

        // The stored scheduled messages, in their order.
        val entries = ClosableUtils.buildSchedule(config.futurePattern, config.futureAttrs, config.delayValue, config.delayIsDay)
        val empty = entries.isEmpty()
        scheduledAdapter.submitList(entries)
        binding.miteTroScheduledEmptyContainer.isVisible = empty
        binding.miteTroScheduledEmpty.isVisible = empty
        binding.miteTroScheduledList.isVisible = !empty
    }

    private fun resolvePatternLabel(
        code: String?,
        byCode: Map<String, SmsPatternSummary>,
        patternPreviewByCode: Map<String, String>,
    ): String {
        // A null or blank code shows the default "pick" label.
        val trimmed = code?.trim().orEmpty()
        if (trimmed.isEmpty()) return getString(R.string.call_thanks_pattern_pick_default)
        val summary = byCode[trimmed]
        // A missing or blank template body falls back to the "__pattern_preview" entry of the
        // per-direction params.
        var body = summary?.body.orEmpty()
            .ifBlank { patternPreviewByCode["__pattern_preview"].orEmpty() }
        // Shows at most the first two non-empty lines of the pattern body.
        val collapsed = body
            .lineSequence()
            .map { line -> line.trim().replace(Regex("\\s+"), " ") }
            .filter { line -> line.isNotEmpty() }
            .take(2)
            .joinToString("\n")
        // Fallback order is the collapsed body, then a non-blank title, then the trimmed code
        // itself.
        return collapsed.ifBlank {
            summary?.title?.takeIf { it.isNotBlank() } ?: trimmed
        }
    }

    fun showScheduled(mode: Boolean) {
        scheduledMode = mode
        binding.miteTroPatternsInstantSection.isVisible = !mode
        binding.miteTroPatternsScheduledSection.isVisible = mode
        updateViewState()
        renderPatternButtons()
    }

    fun openPatternEditor(code: String) {
        pendingResultRefresh = true
        findNavController().navigate(
            R.id.action_miteTroPatterns_to_miteTroPatternEdit,
            bundleOf(
                "patternCode" to code,
                "fromHomeMenu" to model.fromHomeMenu,
            ),
        )
    }

    fun selectCallType(assignFor: String) {
        // This navigates to this same destination with an assignFor argument, opening a new
        // instance in assignment mode.
        findNavController().navigate(
            R.id.miteTroPatternsFragment,
            bundleOf("assignFor" to assignFor),
        )
    }

    fun openScheduledEditor(index: Int) {
        pendingResultRefresh = true
        findNavController().navigate(
            R.id.action_miteTroPatterns_to_miteTroScheduledEdit,
            bundleOf(
                "isEdit" to (index >= 0),
                "editIndex" to index,
            ),
        )
    }

}
