package com.taldetor.sms.ui.reports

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.ListScreenBinding
import app.ui.ToolbarBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LoadMoreScrollListener
import app.ui.listeners.ReportItemsViewModel
import app.ui.listeners.ReportsClickListener
import app.ui.listeners.ReportsCollector
import app.ui.listeners.ReportsDetailFunction
import app.ui.listeners.SendRequestAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReportsFragment : Fragment() {

    @JvmField var binding: ListScreenBinding? = null

    val viewModel: ReportItemsViewModel by viewModels()

    /**
     * The adapter is a fragment field, so it survives view recreation and keeps its list. A row
     * opens that send request's detail sheet (ReportsDetailFunction variant 0).
     */
    @JvmField val adapter = SendRequestAdapter(ReportsDetailFunction(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_reports, container, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = ListScreenBinding(
            view as ConstraintLayout,
            find<MaterialTextView>(R.id.reports_empty),
            find<LinearLayout>(R.id.reports_error),
            find<MaterialTextView>(R.id.reports_error_text),
            find<LinearProgressIndicator>(R.id.reports_load_more),
            find<FrameLayout>(R.id.reports_loading),
            find<RecyclerView>(R.id.reports_recycler),
            find<MaterialButton>(R.id.reports_retry),
            find<SwipeRefreshLayout>(R.id.reports_swipe),
            ToolbarBinding.bind(find<View>(R.id.reports_toolbar)),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.content.titleView.text = getString(R.string.home_menu_reports)
        binding.content.titleView.isSelected = true
        binding.content.closeButton.setOnClickListener(ReportsClickListener(this, 0))
        binding.actionButton.setOnClickListener(ReportsClickListener(this, 1))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The next page loads within three rows of the end (LoadMoreScrollListener kind 0).
        binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(0, this))

        binding.refreshLayout.setOnRefreshListener(DispatchingCallback(0, this))

        // Collection stops when the view is destroyed, so the binding is never touched after it is
        // nulled.
        viewLifecycleOwner.lifecycleScope.launch { ReportsCollector(2, this@ReportsFragment).collect() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
