package com.taldetor.sms.ui.sms.phonebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.phonebook.PagedListViewModel
import app.phonebook.PhonebookRowAdapter
import app.ui.ResultCardBinding
import app.ui.ToolbarBinding
import app.ui.listeners.LoadMoreScrollListener
import errors.ErrorReporter
import app.util2.ViewHelper
import com.taldetor.sms.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Lists phonebooks. With ARG_PICKER_MODE set, tapping a phonebook returns its id and name as a
 * fragment result and closes the screen instead of opening the edit sheet.
 */
@AndroidEntryPoint
class PhonebooksFragment : Fragment() {

    private var binding: ResultCardBinding? = null
    private var pickerMode: Boolean = false

    // The first resume does not trigger a reload
    private var skipNextResume: Boolean = true

    /**
     * Rows with id <= 0 are treated as a create entry rather than a real phonebook. Created lazily
     * because the callbacks use viewModel and parentFragmentManager.
     */
    private val adapter by lazy {
        PhonebookRowAdapter(onTap = { phonebook ->
            if (phonebook.id <= 0) {
                // In picker mode the create entry does nothing, since no new phonebook may be made
                // from the picker.
                if (pickerMode) return@PhonebookRowAdapter
                val sheet = PhonebookFormDialogFragment.newCreate()
                sheet.onSaved = { viewModel.dispatch(PhonebooksAction.Refresh) }
                sheet.show(parentFragmentManager, "pb_form")
                return@PhonebookRowAdapter
            }
            if (pickerMode) {
                // The caller reads PHONEBOOK_PICK_ID_KEY and PHONEBOOK_PICK_NAME_KEY from this
                // result. The pop follows so the result is delivered as the caller becomes visible
                // again.
                setFragmentResult(
                    PHONEBOOK_PICK_RESULT,
                    bundleOf(
                        PHONEBOOK_PICK_ID_KEY to phonebook.id,
                        PHONEBOOK_PICK_NAME_KEY to phonebook.name,
                    ),
                )
                parentFragmentManager.popBackStack()
            } else {
                val sheet = PhonebookFormDialogFragment.newRenameOrDelete(phonebook)
                sheet.onSaved = { viewModel.dispatch(PhonebooksAction.Refresh) }
                sheet.onDeleted = { viewModel.dispatch(PhonebooksAction.Refresh) }
                sheet.show(parentFragmentManager, "pb_form")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both mean normal list mode.
        pickerMode = arguments?.getBoolean(ARG_PICKER_MODE, false) ?: false
    }

    private val viewModel: PagedListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_phonebooks, container, false)
        // Tracks the id reported when a required child view is missing
        var missingId = R.id.phonebooks_add
        val addButton = ViewHelper.findChildViewById(view, R.id.phonebooks_add) as MaterialButton?
        if (addButton != null) {
            missingId = R.id.phonebooks_container
            if (ViewHelper.findChildViewById(view, R.id.phonebooks_container) as FrameLayout? != null) {
                missingId = R.id.phonebooks_empty
                val emptyText = ViewHelper.findChildViewById(view, R.id.phonebooks_empty) as MaterialTextView?
                if (emptyText != null) {
                    missingId = R.id.phonebooks_error
                    val errorLayout = ViewHelper.findChildViewById(view, R.id.phonebooks_error) as LinearLayout?
                    if (errorLayout != null) {
                        missingId = R.id.phonebooks_error_text
                        val errorText =
                            ViewHelper.findChildViewById(view, R.id.phonebooks_error_text) as MaterialTextView?
                        if (errorText != null) {
                            missingId = R.id.phonebooks_load_more
                            val loadMore =
                                ViewHelper.findChildViewById(view, R.id.phonebooks_load_more) as LinearProgressIndicator?
                            if (loadMore != null) {
                                missingId = R.id.phonebooks_loading
                                val loading = ViewHelper.findChildViewById(view, R.id.phonebooks_loading) as FrameLayout?
                                if (loading != null) {
                                    missingId = R.id.phonebooks_recycler
                                    val recycler =
                                        ViewHelper.findChildViewById(view, R.id.phonebooks_recycler) as RecyclerView?
                                    if (recycler != null) {
                                        missingId = R.id.phonebooks_retry
                                        val retryButton =
                                            ViewHelper.findChildViewById(view, R.id.phonebooks_retry) as MaterialButton?
                                        if (retryButton != null) {
                                            missingId = R.id.phonebooks_toolbar
                                            val toolbarView = ViewHelper.findChildViewById(view, R.id.phonebooks_toolbar)
                                            if (toolbarView != null) {
                                                val toolbar = ToolbarBinding.bind(toolbarView)
                                                // Assumes the layout root is a ConstraintLayout; any
                                                // other root throws here.
                                                val root = view as ConstraintLayout
                                                binding = ResultCardBinding(
                                                    root, addButton, emptyText, errorLayout, errorText,
                                                    loadMore, loading, recycler, retryButton, toolbar,
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Returning null gives the fragment no view,
        // so onViewCreated does not run.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone. render checks for null so a late state
        // emission is ignored.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Non-null here because onViewCreated runs only after onCreateView returned a view, which
        // also set binding.
        val ui = binding!!
        ui.state.title.run {
            text = getString(R.string.phonebook_screen_title)
            isSelected = true
        }
        ui.state.backButton.setOnClickListener { parentFragmentManager.popBackStack() }

        ui.emptyView.layoutManager = LinearLayoutManager(requireContext())
        ui.emptyView.adapter = adapter

        ui.footerView.setOnClickListener { viewModel.dispatch(PhonebooksAction.RetryLoadMore) }
        ui.emptyView.addOnScrollListener(LoadMoreScrollListener { viewModel.dispatch(PhonebooksAction.LoadMore) })
        ui.primaryButton.setOnClickListener {
            val sheet = PhonebookFormDialogFragment.newCreate()
            sheet.onSaved = { viewModel.dispatch(PhonebooksAction.Refresh) }
            sheet.show(parentFragmentManager, "pb_form")
        }

        // Collection stops with the view lifecycle, so render never touches views from a destroyed
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state -> render(state) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag belongs to the fragment instance, not the view. Returning from another screen
        // or from the back stack dispatches Reload; only the very first resume is skipped.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        viewModel.dispatch(PhonebooksAction.Reload)
    }

    private fun render(state: PagedListState<Phonebook>) {
        val ui = binding ?: return
        // Full-screen loading and error are shown only while no items exist. Once rows are loaded,
        // failures use the footer instead. Example: ERROR with 3 items keeps the list and shows
        // the footer retry; ERROR with 0 items shows errorView.
        val isFatalLoading = state.status == LoadStatus.LOADING && state.items.isEmpty()
        val showError = state.status == LoadStatus.ERROR && state.items.isEmpty()
        val showSynced = (state.status == LoadStatus.SUCCESS || state.status == LoadStatus.LOADING_MORE) &&
            state.items.isNotEmpty()

        ui.fatalLoadingView.isGone = !isFatalLoading
        ui.errorView.isGone = !showError
        ui.emptyView.isVisible = showSynced
        // The empty message needs a finished load. LOADING with no items shows the loader, not
        // "empty".
        ui.emptyTextView.isGone = !(state.status == LoadStatus.SUCCESS && state.items.isEmpty())
        // Creation is never offered in picker mode, and it is hidden during the initial load.
        ui.primaryButton.isVisible = !pickerMode && !isFatalLoading

        ui.loadMoreProgress.isGone = state.status != LoadStatus.LOADING_MORE
        ui.footerView.isVisible = state.status == LoadStatus.ERROR && state.items.isNotEmpty()

        if (showError) {
            ui.errorTextView.text = state.errorMessage
                ?: getString(R.string.phonebook_items_load_failed)
            // Replaced on every error render, so there is only ever one retry listener.
            ui.retryButton.setOnClickListener { viewModel.dispatch(PhonebooksAction.Reload) }
        }

        // Scrolling waits for the diff to be applied, then posts so it runs after layout. Empty
        // lists are not scrolled.
        adapter.submitList(state.items) {
            if (state.items.isNotEmpty()) ui.emptyView.post { ui.emptyView.scrollToPosition(0) }
        }
    }

    companion object {
        const val ARG_PICKER_MODE = "pickerMode"
        const val PHONEBOOK_PICK_RESULT = "phonebooks:pick:result"
        const val PHONEBOOK_PICK_ID_KEY = "phonebook_id"
        const val PHONEBOOK_PICK_NAME_KEY = "phonebook_name"
    }
}
