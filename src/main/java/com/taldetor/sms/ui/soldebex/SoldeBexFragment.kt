/*
 * Binds the customer club layout, sets its toolbar title and routes four clicks to
 * SoldeBexClickListener by kind: 0 close, 1 menu, 2 secondary, 3 action. It then runs
 * SoldeBexFragmentCollector for the life of the view. The view model is activity-scoped, so this
 * screen and the settings screen share one instance.
 */
package com.taldetor.sms.ui.soldebex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.soldebex.ui.SoldeBexClickListener
import app.soldebex.ui.SoldeBexFragmentCollector
import app.soldebex.ui.SoldeBexViewModel
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Customer club: registers a customer (name and mobile) in the chosen phonebook and sends them the
 * chosen pattern. Until a phonebook and a pattern are chosen, only the way to the settings shows.
 */
@AndroidEntryPoint
class SoldeBexFragment : Fragment(R.layout.fragment_customer_club) {

    /**
     * Set on every onViewCreated. Reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BulkSmsBinding

    /** The activity's view model, shared with the settings screen. */
    @JvmField
    val viewModel: Lazy<SoldeBexViewModel> = activityViewModels()

    /**
     * Returns the same Lazy as viewModel, so both resolve to one instance.
     */
    val viewModelLazy: Lazy<SoldeBexViewModel> get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = BulkSmsBinding.bindCustomerClub(view)
        binding = b
        // Throws ClassCastException if the bound toolbar is not a ToolbarBinding.
        val toolbar = b.toolbar as ToolbarBinding
        toolbar.titleView.text = getString(R.string.customer_club_title)
        toolbar.closeButton.setOnClickListener(SoldeBexClickListener(this, 0))
        toolbar.menuButton.setOnClickListener(SoldeBexClickListener(this, 1))
        b.secondaryButton.setOnClickListener(SoldeBexClickListener(this, 2))
        b.actionButton.setOnClickListener(SoldeBexClickListener(this, 3))

        // Collection stops when the view is destroyed, because it runs in the view lifecycle
        // scope.
        viewLifecycleOwner.lifecycleScope.launch { SoldeBexFragmentCollector(this@SoldeBexFragment).observeLifecycle() }
    }
}
