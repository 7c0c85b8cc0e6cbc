package com.taldetor.sms.ui.sms.lbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.lbs.LbsRequestClickListener
import app.lbs.LbsRequestsActions
import app.lbs.LbsRequestsCollector
import app.lbs.LbsRequestsLambda
import app.ui.SettingsScreenBinding
import app.ui.listeners.LoadMoreScrollListener
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch
import app.lbs.LbsPaymentViewModel
import app.lbs.LbsRequestsAdapter

@AndroidEntryPoint
class LbsRequestsFragment : Fragment() {

    /** The list's views; the renderer (StateRenderer kind 3) and the sheets read them too. */
    @JvmField var binding: SettingsScreenBinding? = null
    val viewModel: LbsPaymentViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * pendingDialog holds only the payment sheet and detailDialog holds only the detail sheet;
     * both are dismissed in onDestroyView so none outlives the view.
     */
    @JvmField var pendingDialog: AppCompatDialog? = null
    @JvmField var detailDialog: AppCompatDialog? = null

    @JvmField var pendingRefresh = false

    @JvmField val adapter = LbsRequestsAdapter(
        LbsRequestsActions(this, 0), LbsRequestsActions(this, 2), LbsRequestsActions(this, 1), LbsRequestsActions(this, 3)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SettingsScreenBinding.inflateLbsRequests(inflater, container).also { binding = it }.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView always sets binding just before this runs.
        val b = binding!!

        b.toolbar.toolbarTitle.apply {
            text = getString(R.string.lbs_screen_title)
            isSelected = true
        }
        b.toolbar.toolbarBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        b.requestsRecycler.layoutManager = LinearLayoutManager(requireContext())
        b.requestsRecycler.adapter = adapter
        b.requestsRecycler.addOnScrollListener(
            // Asks for the next page once a downward scroll nears the end of the list.
            LoadMoreScrollListener(2, this)
        )

        b.requestsSwipe.setOnRefreshListener {
            viewModel.refresh()
        }
        // The first page again from the loading state, with the error view on failure.
        b.requestsRetry.setOnClickListener(LbsRequestClickListener(this, 1))

        // A request starts on the map, where its place is picked.
        b.requestsCreate.setOnClickListener(LbsRequestClickListener(this, 2))

        // The create screen posts "lbs_created" before it returns here.
        setFragmentResultListener("lbs_created") { key, bundle ->
            LbsRequestsLambda(0, this).invoke(key, bundle)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The list state, the messages and the sheet events (LbsRequestsCollector kinds 0-2).
                launch(block = LbsRequestsCollector(this@LbsRequestsFragment, 0))
                launch(block = LbsRequestsCollector(this@LbsRequestsFragment, 1))
                launch(block = LbsRequestsCollector(this@LbsRequestsFragment, 2))
            }
        }
    }

    override fun onDestroyView() {
        // Dialogs are dismissed before the view is torn down and the binding cleared.
        pendingDialog?.dismiss()
        pendingDialog = null
        detailDialog?.dismiss()
        detailDialog = null
        super.onDestroyView()
        binding = null
    }
}
