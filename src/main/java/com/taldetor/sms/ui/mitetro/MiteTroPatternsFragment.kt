/*
 * Manages SMS patterns for calls. It shows either a paged list of patterns or a configuration
 * view, which holds incoming, outgoing and missed-call buttons plus a list of scheduled messages.
 * Instant and scheduled tabs switch between the two halves of that configuration view. The view
 * model's flows are collected while the view is started, and each emission redraws the loading
 * indicators, the button labels or the schedule. Opening an editor sets pendingResultRefresh, so
 * the next onResume reloads the patterns once and scrolls back to the top. Two things choose what
 * is shown: isHomeMenuEntry and hasAssignFor().
 */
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
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@AndroidEntryPoint
class MiteTroPatternsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: FragmentMiteTroPatternsBinding? = null
    private val binding get() = _binding!!
    /**
     * Whether the scheduled tab is selected. It is read from model.isPatternsTabScheduled when the
     * view is created and rewritten only by setScheduledMode.
     */
    @JvmField
    var scheduledMode: Boolean = false

    private val model: PatternPreviewViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Gives callers outside the fragment the same view-model instance.
     */
    fun getViewModel(): PatternPreviewViewModel = model
    /**
     * Set just before navigating to an editor and consumed by the first onResume after that. A
     * single return from an editor therefore triggers exactly one refresh.
     */
    private var pendingResultRefresh = false

    /**
     * The rows' pick and edit buttons and their visibility (FragmentActionHandler 0 and 1,
     * FragmentFlagSupplier 0 and 1); the scheduled rows' delete and edit (FragmentActionHandler 3 and 2).
     */
    @JvmField
    val patternAdapter = PatternAdapter(FragmentActionHandler(this, 0), FragmentActionHandler(this, 1), FragmentFlagSupplier(this, 0), FragmentFlagSupplier(this, 1))

    /**
     * Filled only in renderPatternButtons, from the entries that ClosableUtils.buildSchedule
     * returns.
     */
    private val scheduledAdapter = MiteTroScheduledAdapter(FragmentActionHandler(this, 3), FragmentActionHandler(this, 2))

    /** Pages further once the list nears its end, while more pages can be loaded (kind 6). */
    private val loadMoreListener = LoadMoreScrollListener(6, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = FragmentMiteTroPatternsBinding.inflate(inflater, container, false)
        _binding = root
        return root.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the tab before any listener or section visibility depends on scheduledMode.
        scheduledMode = model.isPatternsTabScheduled.value
        binding.miteTroPatternsToolbar.listTitle.text = getString(
            if (model.isHomeMenuEntry) R.string.home_menu_patterns_manage
            else R.string.call_thanks_patterns_title,
        )
        binding.miteTroPatternsToolbar.listTitle.isSelected = true

        binding.miteTroPatternsToolbar.toolbarBtn.setOnClickListener {
            // Goes through the dispatcher so that registered back callbacks run before the
            // fragment is popped.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.miteTroPatternsPickerList.layoutManager = LinearLayoutManager(requireContext())
        binding.miteTroPatternsPickerList.adapter = patternAdapter
        // Loads the next page of templates once the list reaches its end.
        binding.miteTroPatternsPickerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                loadMoreListener.onScrolled(recyclerView, dx, dy)
            }
        })

        binding.miteTroScheduledList.layoutManager = LinearLayoutManager(requireContext())
        binding.miteTroScheduledList.adapter = scheduledAdapter

        binding.miteTroPatternsTabInstant.setOnClickListener {
            // The home-menu entry has no configuration view, so tab clicks do nothing there.
            if (model.isHomeMenuEntry) return@setOnClickListener
            setScheduledMode(false)
        }
        binding.miteTroPatternsTabScheduled.setOnClickListener {
            if (model.isHomeMenuEntry) return@setOnClickListener
            setScheduledMode(true)
        }
        // New pattern, or a new scheduled message on the scheduled tab; the direction buttons
        // pick the pattern for incoming, outgoing and missed calls.
        binding.miteTroPatternsBottomAdd.setOnClickListener(FragmentClickListener(this, 3))
        binding.miteTroPatternIncomingBtn.setOnClickListener(FragmentClickListener(this, 5))
        binding.miteTroPatternOutgoingBtn.setOnClickListener(FragmentClickListener(this, 6))
        binding.miteTroPatternMissedBtn.setOnClickListener(FragmentClickListener(this, 7))
        binding.miteTroPatternsConnectionRetry.setOnClickListener {
            model.retryAllDataLoads()
        }

        // Section visibility is applied only outside the home menu. In home mode, updateViewState
        // below is the only layout step.
        if (!model.isHomeMenuEntry) {
            setScheduledMode(scheduledMode)
        }
        updateViewState()

        // The picker screen returns its chosen pattern through this entry's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle>("call_thanks_pattern_pick_result")
            ?.observe(viewLifecycleOwner) { picked ->
                if (picked != null) FragmentActionHandler(this, 4).invoke(picked)
            }

        // Every collector below is cancelled when the view drops below STARTED and is launched
        // again when it returns, so no UI work happens while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The list is submitted before the buttons are redrawn, because
                    // renderPatternButtons looks up pattern bodies in model.smsTemplates.
                    model.smsTemplates.collect { templates ->
                        patternAdapter.submitList(templates)
                        updateLoadingState()
                        renderPatternButtons()
                    }
                }
                launch {
                    model.loading.collect { updateLoadingState() }
                }
                launch {
                    model.loadingMore.collect { updateLoadingState() }
                }
                launch {
                    model.connectionError.collect { updateLoadingState() }
                }
                launch {
                    model.miteTroSettings.collect { renderPatternButtons() }
                }
                // A failed further page, and the messages to show (MiteTroCollector 4 and 5).
                launch(block = MiteTroCollector(this@MiteTroPatternsFragment, 4))
                launch(block = MiteTroCollector(this@MiteTroPatternsFragment, 5))
            }
        }
    }

    /**
     * Returns early unless an editor was opened. Otherwise it reloads the patterns, jumps to the
     * first row and defers updateViewState to the view's message queue.
     */
    override fun onResume() {
        super.onResume()
        if (!pendingResultRefresh) return
        pendingResultRefresh = false
        model.refreshPatterns()
        binding.miteTroPatternsPickerList.scrollToPosition(0)
        binding.miteTroPatternsConfigRoot.post { updateViewState() }
    }

    private fun updateLoadingState() {
        // Loading, error and empty states only apply to the pattern list.
        if (!model.hasAssignFor() && !model.isHomeMenuEntry) {
            binding.miteTroPatternsLoadMore.isVisible = false
            return
        }
        // A worked case: loading false, loadingMore false, connectionError false and an empty
        // template list show only the empty view. If loading is true, the error, load-more and
        // empty views are all hidden and only the spinner remains.
        val loading = model.loading.value
        val loadingMore = model.loadingMore.value
        val templates = model.smsTemplates.value
        val connectionError = model.connectionError.value
        binding.miteTroPatternsLoading.isVisible = loading
        binding.miteTroPatternsConnectionError.isVisible = !loading && connectionError
        binding.miteTroPatternsLoadMore.isVisible = !loading && loadingMore
        binding.miteTroPatternsEmpty.isVisible =
            !loading && !loadingMore && !connectionError && templates.isEmpty()
    }

    /**
     * The home menu always shows the list with the new-pattern button. Otherwise, an assigned call
     * type shows the list, and an unassigned one shows the configuration view. For example, if
     * assigned is false and scheduledMode is false, the configuration view shows and the add
     * button is hidden.
     */
    private fun updateViewState() {
        if (model.isHomeMenuEntry) {
            binding.miteTroPatternsConfigRoot.isVisible = false
            binding.miteTroPatternsPickerList.isVisible = true
            binding.miteTroPatternsBottomAdd.isVisible = true
            binding.miteTroPatternsBottomAdd.text = getString(R.string.call_thanks_pattern_new)
            return
        }
        val assigned = model.hasAssignFor()
        binding.miteTroPatternsConfigRoot.isVisible = !assigned
        binding.miteTroPatternsPickerList.isVisible = assigned
        // Without an assignment, the add button appears only on the scheduled tab, where it is
        // labelled as adding a scheduled message.
        binding.miteTroPatternsBottomAdd.isVisible = assigned || scheduledMode
        binding.miteTroPatternsBottomAdd.text = getString(
            if (assigned) R.string.call_thanks_pattern_new
            else R.string.call_thanks_scheduled_add,
        )
        binding.miteTroPatternsTabInstant.isSelected = !scheduledMode
        binding.miteTroPatternsTabScheduled.isSelected = scheduledMode
    }

    /**
     * Does nothing for the list views (assigned or home menu). It also does nothing until settings
     * have loaded, because it returns when miteTroSettings.value is null.
     */
    fun renderPatternButtons() {
        if (model.hasAssignFor() || model.isHomeMenuEntry) return
        val config = model.miteTroSettings.value ?: return
        val incoming = config.patternIncoming
        val outgoing = config.patternOutgoing
        val missed = config.patternMissed
        // If two templates share a code, associateBy keeps the last one.
        val byCode = model.smsTemplates.value.associateBy { it.code }

        binding.miteTroPatternIncomingBtn.text =
            resolvePatternLabel(incoming, byCode, config.patternIncomingParams)
        binding.miteTroPatternOutgoingBtn.text =
            resolvePatternLabel(outgoing, byCode, config.patternOutgoingParams)
        binding.miteTroPatternMissedBtn.text =
            resolvePatternLabel(missed, byCode, config.patternMissedParams)

        // All three direction buttons get the same elevated-surface tint.
        val buttonBg = ColorStateList.valueOf(requireContext().getColor(R.color.md_surface_elevated))
        binding.miteTroPatternIncomingBtn.backgroundTintList = buttonBg
        binding.miteTroPatternOutgoingBtn.backgroundTintList = buttonBg
        binding.miteTroPatternMissedBtn.backgroundTintList = buttonBg

        // The stored scheduled messages, in their order.
        val entries = ClosableUtils.buildSchedule(config.futurePattern, config.futureAttrs, config.delayValue, config.delayIsDay)
        // The empty flag switches between the empty placeholder and the scheduled list, so exactly
        // one of the two is visible.
        val empty = entries.isEmpty()
        scheduledAdapter.submitList(entries)
        binding.miteTroScheduledEmptyContainer.isVisible = empty
        binding.miteTroScheduledEmpty.isVisible = empty
        binding.miteTroScheduledList.isVisible = !empty
    }

    /**
     * A blank or missing code gives the default pick label. Otherwise it takes the stored body,
     * or, if that is blank, the "__pattern_preview" entry of the params. If neither yields text,
     * it falls back to the template title and then to the trimmed code.
     */
    private fun resolvePatternLabel(
        code: String?,
        byCode: Map<String, SmsPatternSummary>,
        patternPreviewByCode: Map<String, String>,
    ): String {
        val trimmed = code?.trim().orEmpty()
        if (trimmed.isEmpty()) return getString(R.string.call_thanks_pattern_pick_default)
        val summary = byCode[trimmed]
        var body = summary?.body.orEmpty()
            .ifBlank { patternPreviewByCode["__pattern_preview"].orEmpty() }
        // Shows at most the first two non-empty lines of the pattern body.
        val collapsed = body
            .lineSequence()
            .map { line -> line.trim().replace(Regex("\\s+"), " ") }
            .filter { line -> line.isNotEmpty() }
            .take(2)
            .joinToString("\n")
        return collapsed.ifBlank {
            summary?.title?.takeIf { it.isNotBlank() } ?: trimmed
        }
    }

    private fun setScheduledMode(mode: Boolean) {
        // The fragment field and the model state are both updated, and then both views are
        // redrawn. This keeps the tab and the sections consistent.
        scheduledMode = mode
        model.patternsTabScheduledState.value = mode
        binding.miteTroPatternsInstantSection.isVisible = !mode
        binding.miteTroPatternsScheduledSection.isVisible = mode
        updateViewState()
        renderPatternButtons()
    }

    private fun navigateToEdit(code: String) {
        // Set before navigating so that onResume reloads the list after the editor closes.
        pendingResultRefresh = true
        findNavController().navigate(
            R.id.action_miteTroPatterns_to_miteTroPatternEdit,
            bundleOf(
                "patternCode" to code,
                "fromHomeMenu" to model.isHomeMenuEntry,
            ),
        )
    }

    private fun navigateToAssign(assignFor: String) {
        // Navigates to this same destination with an assignFor argument, which pushes a new
        // instance of this screen. No refresh is marked for the current one.
        findNavController().navigate(
            R.id.miteTroPatternsFragment,
            bundleOf("assignFor" to assignFor),
        )
    }

    private fun navigateToScheduledEdit(index: Int) {
        pendingResultRefresh = true
        findNavController().navigate(
            R.id.action_miteTroPatterns_to_miteTroScheduledEdit,
            bundleOf(
                "isEdit" to (index >= 0),
                "editIndex" to index,
            ),
        )
    }

    // The same actions under the names the Java helpers call (FragmentClickListener, FragmentActionHandler).
    fun showScheduled(mode: Boolean) = setScheduledMode(mode)

    fun openPatternEditor(code: String) = navigateToEdit(code)

    fun selectCallType(assignFor: String) = navigateToAssign(assignFor)

    fun openScheduledEditor(index: Int) = navigateToScheduledEdit(index)

    /**
     * Static access to the private updateLoadingState, so that code holding only a fragment
     * reference can redraw the list states.
     */
    companion object {
        /** The list's loading, error and empty states drawn again (PatternsFragmentCallback). */
        @JvmStatic
        fun updateLoadingState(fragment: MiteTroPatternsFragment) = fragment.updateLoadingState()
    }
}
