package com.taldetor.sms.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentHomeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import model.Session
import app.home.HomeAdapter
import home.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Fragment() {

    @Inject
    lateinit var session: Session

    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    private var dialog: BottomSheetDialog? = null

    /**
     * Scoped to nav_graph, so the state is shared with other destinations in that graph and
     * survives leaving this screen.
     */
    private val viewModel: HomeViewModel by hiltNavGraphViewModels(R.id.nav_graph)

    /**
     * Lazy because the callbacks use requireContext and findNavController; it is kept on the
     * fragment across view recreation.
     */
    private val adapter: HomeAdapter by lazy {
        HomeAdapter(
            onFeatureClick = { feature ->
                val action = when (feature.key) {
                    "bulk_sms" -> app.sms.Home2Communicate.ACTION_ID
                    "patterns_manage", "groups", "phonebook" -> app.sms.Home2Groups.ACTION_ID
                    "postal_code", "jobs_bank" -> app.sms.Home2Business.ACTION_ID
                    "live_sms" -> app.sms.Home2Activation.ACTION_ID
                    "reports" -> app.sms.Home2Reports.ACTION_ID
                    "customer_club", "call_thanks" -> app.sms.Home2Bonus.ACTION_ID
                    "inbox", "support" -> app.sms.Home2Updates.ACTION_ID
                    else -> null
                }
                if (action != null) {
                    findNavController().navigate(action)
                } else {
                    // Keys without a branch in the when above, including unknown ones, land here.
                    Toast.makeText(requireContext(), R.string.home_feature_coming_soon, Toast.LENGTH_SHORT).show()
                }
            },
            onBannerClick = { banner ->
                val link = banner.link.orEmpty().trim()
                if (link.isEmpty()) {
                    // A null, empty or whitespace-only link lands here, since the link is trimmed
                    // first.
                    Toast.makeText(requireContext(), R.string.home_feature_coming_soon, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), link, Toast.LENGTH_LONG).show()
                }
            },
            onSlideClick = { slide ->
                Toast.makeText(requireContext(), slide.link.ifEmpty { slide.title }, Toast.LENGTH_SHORT).show()
            },
            onWalletCharge = { WalletSheet().show(parentFragmentManager, "wallet") },
            onWalletCredit = { },
            onWalletDiscount = { },
            onWalletGift = {
                Toast.makeText(requireContext(), "Turbo gift card: coming soon", Toast.LENGTH_SHORT).show()
            },
            onWalletBuySim = {
                findNavController().navigate(app.sms.Home2Marketplace.ACTION_ID)
            },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(requireContext(), HomeAdapter.COLUMN_COUNT)
        // Full-span items take all COLUMN_COUNT columns; every other item takes one cell.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.itemIsFullSpan(position)) HomeAdapter.COLUMN_COUNT else 1
        }
        binding.homeRecycler.layoutManager = layoutManager
        binding.homeRecycler.adapter = adapter

        binding.homeSwipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // isRefreshing follows isLoading, which is what stops the spinner started by a pull to
            // refresh.
            viewModel.uiState.collect { state ->
                binding.homeSwipeRefresh.isRefreshing = state.isLoading
                adapter.submitList(HomeAdapter.buildItems(state))
            }
        }
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
        // Cleared after super, once the dialog is gone, so the view is not kept past
        // onDestroyView.
        _binding = null
    }

    /**
     * Every key here has a branch in the onFeatureClick mapping; a new key needs one too or it
     * only shows the coming-soon toast.
     */
    companion object {
        // Feature keys known to the home screen.
        val FEATURE_KEYS: Set<String> = setOf(
            "bulk_sms", "patterns_manage", "groups", "phonebook",
            "postal_code", "jobs_bank", "live_sms", "reports", "customer_club", "call_thanks", "inbox", "support"
        )
    }
}
