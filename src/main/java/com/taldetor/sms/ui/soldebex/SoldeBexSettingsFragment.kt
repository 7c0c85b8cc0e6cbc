/*
 * Binds the customer club settings layout and routes its four buttons to
 * SoldeBexSettingsClickListener by kind: 0 close, 1 phonebook, 2 pattern, 3 line. Phonebook and
 * pattern picks come back through the current back stack entry's saved state, and each result
 * Bundle goes to SoldeBexSettingsResultListener with that entry and kind 0 or 1.
 * SoldeBexSettingsFragmentCollector then runs for the life of the view.
 */
package com.taldetor.sms.ui.soldebex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.soldebex.ui.SoldeBexSettingsClickListener
import app.soldebex.ui.SoldeBexSettingsFragmentCollector
import app.soldebex.ui.SoldeBexSettingsResultListener
import app.soldebex.ui.SoldeBexViewModel
import binding.LbsDetailBinding
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Customer club settings: the phonebook customers are added to, the pattern sent to them and the
 * sending line. The choices are stored in customer_club_settings and shown as they change.
 */
@AndroidEntryPoint
class SoldeBexSettingsFragment : Fragment(R.layout.fragment_customer_club_settings) {

    /**
     * Set on every onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LbsDetailBinding

    /** The activity's view model, shared with the club screen. */
    val viewModel: SoldeBexViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = LbsDetailBinding.bindScreen(view, 1)
        binding = b
        b.toolbar.titleView.text = getString(R.string.customer_club_settings_title)
        b.toolbar.closeButton.setOnClickListener(SoldeBexSettingsClickListener(this, 0))
        b.phonebookButton.setOnClickListener(SoldeBexSettingsClickListener(this, 1))
        b.patternButton.setOnClickListener(SoldeBexSettingsClickListener(this, 2))
        b.lineButton.setOnClickListener(SoldeBexSettingsClickListener(this, 3))

        // The phonebook and pattern pickers hand their choice back through this entry.
        val entry = findNavController().currentBackStackEntry
        // With no current entry, neither pick result is observed, but the buttons and the
        // collector still work.
        if (entry != null) {
            // The contacts sync screen reads the same key, but from its own back stack entry, so
            // the two results stay apart. Null values are skipped, and observers stop with the
            // view.
            entry.savedStateHandle.getLiveData<Bundle>("picked_phonebook_result")
                .observe(viewLifecycleOwner) { if (it != null) SoldeBexSettingsResultListener(this, entry, 0).invoke(it) }
            entry.savedStateHandle.getLiveData<Bundle>("call_thanks_pattern_pick_result")
                .observe(viewLifecycleOwner) { if (it != null) SoldeBexSettingsResultListener(this, entry, 1).invoke(it) }
        }

        // Collection is cancelled with the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch { SoldeBexSettingsFragmentCollector(this@SoldeBexSettingsFragment).observeLifecycle() }
    }
}
