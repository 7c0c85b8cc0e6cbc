package com.taldetor.sms.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.taldetor.sms.R
import app.di.singletonSession
import com.taldetor.sms.databinding.FragmentHomeBinding
import androidx.navigation.navOptions
import app.home.HomeActionSupplier
import app.home.HomeObserverCoroutine
import app.home.HomeSpanSizeLookup
import app.ui.RequestBuilder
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

    /** The same views in the RequestBuilder form the home Java helpers read (FragmentHomeBinding.requests). */
    @JvmField
    var binding = RequestBuilder(0)

    /** The open wallet charge sheet, dismissed before another opens or the view goes. */
    @JvmField
    var dialog: BottomSheetDialog? = null

    /**
     * Scoped to main_nav, so the state is shared with other destinations in that graph and
     * survives leaving this screen.
     */
    val viewModel: HomeViewModel by hiltNavGraphViewModels(R.id.main_nav)

    val sessionRepository: Session get() = session

    /**
     * Lazy because the callbacks use requireContext and findNavController; it is kept on the
     * fragment across view recreation. Built by HomeActionSupplier kind 0: tiles, charge button
     * and amount row go to their actions.
     */
    @JvmField
    val adapter: Lazy<HomeAdapter> = lazy { HomeActionSupplier(this, 0).invoke() as HomeAdapter }

    /** Hilt's member injection (the generated base class is missing): the singleton session. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        session = context.singletonSession()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding = _binding!!.requests
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(requireContext(), HomeAdapter.COLUMN_COUNT)
        // Full-span items take all COLUMN_COUNT columns; every other item takes one cell.
        layoutManager.spanSizeLookup = HomeSpanSizeLookup(this)
        binding.homeRecycler.layoutManager = layoutManager
        binding.homeRecycler.adapter = adapter.value

        binding.homeSwipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // isRefreshing follows isLoading, which is what stops the spinner started by a pull to
            // refresh.
            HomeObserverCoroutine(this@HomeFragment, 0)
        }
        viewLifecycleOwner.lifecycleScope.launch { HomeObserverCoroutine(this@HomeFragment, 1) }
    }

    fun navigateHome() {
        findNavController().navigate(R.id.homeFragment, null, navOptions { popUpTo(R.id.homeFragment) { inclusive = true } })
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
     * Every key here has a branch in UiActionCoroutine's tile routing (kind 10); a new key needs
     * one too or it only shows the coming-soon toast.
     */
    companion object {
        // Feature keys known to the home screen.
        val FEATURE_KEYS: Set<String> = setOf(
            "bulk_sms", "patterns_manage", "groups", "phonebook",
            "postal_code", "jobs_bank", "live_sms", "reports", "customer_club", "call_thanks", "inbox", "support"
        )

        /** The same keys as the Java helpers read them (HomeFragment.featureKeys). */
        @JvmField
        val featureKeys: Set<String> = FEATURE_KEYS
    }
}
