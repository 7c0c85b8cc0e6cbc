package com.taldetor.sms.ui.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ListScreenBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LoadMoreScrollListener
import app.ui.listeners.ReportsCollector
import app.ui.listeners.ReportsDetailFunction
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentReportsBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch
import app.ui.listeners.ReportItemsViewModel
import app.ui.listeners.SendRequestAdapter

@AndroidEntryPoint
class ReportsFragment : Fragment() {

    private var _binding: FragmentReportsBinding? = null
        set(value) { field = value; binding = value?.views }
    /** The same views as the Java helpers read them. */
    @JvmField var binding: ListScreenBinding? = null

    val viewModel: ReportItemsViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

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
        _binding = FragmentReportsBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding!!
        binding.reportsToolbar.titleView.text = getString(R.string.home_menu_reports)
        binding.reportsToolbar.titleView.isSelected = true
        binding.reportsToolbar.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.reportsRetry.setOnClickListener { viewModel.refresh() }

        binding.reportsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.reportsRecycler.adapter = adapter
        // The next page loads within three rows of the end (LoadMoreScrollListener kind 0).
        binding.reportsRecycler.addOnScrollListener(LoadMoreScrollListener(0, this))

        binding.reportsSwipe.setOnRefreshListener(DispatchingCallback(0, this))

        // Collection stops when the view is destroyed, so the binding is never touched after it is
        // nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            ReportsCollector(2, this@ReportsFragment).collect()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
