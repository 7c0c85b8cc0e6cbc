package com.taldetor.sms.ui.sms.phonebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.t0_2
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.phonebook.PagedListViewModel
import app.phonebook.PhonebookRowAdapter
import app.phonebook.PhonebooksClickListener
import app.phonebook.PhonebooksViewModelJob
import app.phonebook.collectWhileStarted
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
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

/**
 * Lists phonebooks. With pickerMode set, the pick button of a row hands its id and title back to
 * the screen that asked and pops back to it.
 */
@AndroidEntryPoint
class PhonebooksFragment : Fragment() {

    @JvmField var binding: ResultCardBinding? = null
    @JvmField var pickerMode: Boolean = false

    // The first resume does not trigger a reload
    private var skipNextResume: Boolean = true

    /**
     * Rows hold send, manage and pick actions; in picker mode only the pick button shows. Created
     * lazily because the handlers use viewModel and the navigation controller.
     */
    @JvmField val adapterLazy: Lazy<PhonebookRowAdapter> = lazy(t0_2(8, this) as () -> PhonebookRowAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both mean normal list mode.
        pickerMode = arguments?.getBoolean(ARG_PICKER_MODE, false) ?: false
    }

    val viewModel: PagedListViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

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
        val toolbar = ui.binding as ToolbarBinding
        toolbar.titleView.run {
            text = getString(R.string.phonebook_screen_title)
            isSelected = true
        }
        toolbar.closeButton.setOnClickListener(PhonebooksClickListener(this, 0))

        val recycler = ui.recyclerView as RecyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapterLazy.value
        recycler.addOnScrollListener(LoadMoreScrollListener(4, this))

        ui.messageContainer.setOnClickListener(PhonebooksClickListener(this, 1))
        ui.okayButton.setOnClickListener(PhonebooksClickListener(this, 2))

        // Collection stops with the view lifecycle, so render never touches views from a destroyed
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectWhileStarted()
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
        viewModel.viewModelScope.launch(block = PhonebooksViewModelJob(viewModel, null, 0))
    }

    companion object {
        const val ARG_PICKER_MODE = "pickerMode"
    }
}
