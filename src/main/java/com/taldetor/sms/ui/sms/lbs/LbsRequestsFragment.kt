package com.taldetor.sms.ui.sms.lbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.lbs.LbsPaymentViewModel
import app.lbs.LbsRequestClickListener
import app.lbs.LbsRequestsActions
import app.lbs.LbsRequestsAdapter
import app.lbs.LbsRequestsCollector
import app.lbs.LbsRequestsLambda
import app.ui.SettingsScreenBinding
import app.ui.listeners.LoadMoreScrollListener
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LbsRequestsFragment : Fragment() {

    lateinit var binding: SettingsScreenBinding
    val viewModel: LbsPaymentViewModel by viewModels()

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
        val b = binding

        b.toolbar.titleView.apply {
            text = getString(R.string.lbs_screen_title)
            isSelected = true
        }
        b.toolbar.closeButton.setOnClickListener(LbsRequestClickListener(this, 0))

        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = adapter
        // Asks for the next page once a downward scroll nears the end of the list.
        b.recyclerView.addOnScrollListener(LoadMoreScrollListener(2, this))

        (b.refreshControl as SwipeRefreshLayout).setOnRefreshListener {
            viewModel.refresh()
        }
        b.closeButton.setOnClickListener(LbsRequestClickListener(this, 1))
        b.actionButton.setOnClickListener(LbsRequestClickListener(this, 2))

        // The create screen posts "lbs_created" before it returns here.
        setFragmentResultListener("lbs_created") { key, bundle ->
            LbsRequestsLambda(0, this).invoke(key, bundle)
        }

        viewLifecycleOwner.lifecycleScope.launch(block = LbsRequestsCollector(this, 3))
    }

    override fun onDestroyView() {
        // Dialogs are dismissed before the view is torn down.
        pendingDialog?.dismiss()
        pendingDialog = null
        detailDialog?.dismiss()
        detailDialog = null
        super.onDestroyView()
    }
}
