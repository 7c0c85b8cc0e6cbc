/*
 * Invoke ignores its receiver and returns what the chosen branch returns: Unit for the home tile
 * and the update check, and runRestore's result for kind 20. Each branch casts first and second to
 * the types it needs, so a mismatch throws ClassCastException. An unlisted kind, or kind 17 with a
 * first that is not an AppCompatActivity, throws IllegalStateException.
 */
package app.sms.ui

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.backup.RestoreBackupTask
import app.profile.ProfileViewModel
import com.taldetor.sms.R
import com.taldetor.sms.ui.home.HomeFragment
import dashboard.MenuItem

/**
 * Suspend blocks that several screens start, chosen by kind; first and second hold what the
 * caller captured (the third argument is the continuation slot of the callers and stays unused).
 * Kinds written here: 10 home tile routing, 17 the force-update check at start, 20 restore from a
 * picked file. Other kinds belong to other screens and are added with them.
 */
class UiActionCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        // first must be a HomeFragment, and second the MenuItem whose key picks the screen.
        10 -> openHomeTile(first as HomeFragment, second as MenuItem)
        // Kind 17 is also what the ticket list's load-more passes (with its view model first).
        17 -> if (first is AppCompatActivity) checkForceUpdate(first, second as NavController)
            else throw IllegalStateException("UiActionCoroutine kind 17 for ${first?.javaClass} is not written yet")
        // The same preferences object builds the task and is passed to runRestore, along with the
        // Uri in second.
        20 -> (first as ProfileViewModel).preferences.let { RestoreBackupTask(it).runRestore(it, second as Uri) }
        else -> throw IllegalStateException("UiActionCoroutine kind $kind is not written yet")
    }

    /**
     * Each home key opens its screen (live_sms: the location-based requests); keys with no screen
     * of their own (postal_code, jobs_bank) and unknown keys show the coming-soon message.
     */
    private fun openHomeTile(fragment: HomeFragment, item: MenuItem) {
        // Keys must match exactly, and any other spelling falls to else; live_sms names a
        // destination id rather than a home action.
        val action = when (item.key) {
            "sms_contacts" -> R.id.action_homeFragment_to_smsContactsFragment
            "phonebook" -> R.id.action_homeFragment_to_phonebooksFragment
            "groups" -> R.id.action_homeFragment_to_smsGroupsFragment
            "bulk_sms" -> R.id.action_homeFragment_to_bulkSmsFragment
            "live_sms" -> R.id.lbsRequestsFragment
            "sms_to_number" -> R.id.action_homeFragment_to_smsToNumberFragment
            "reports" -> R.id.action_homeFragment_to_reportsFragment
            "customer_club" -> R.id.action_homeFragment_to_soldeBexFragment
            "call_thanks" -> R.id.action_homeFragment_to_miteTroTokenFragment
            "inbox" -> R.id.action_homeFragment_to_inboxFragment
            "sample_texts" -> R.id.action_homeFragment_to_defaultSmsTemplatesFragment
            "patterns_manage" -> R.id.action_homeFragment_to_miteTroPatternsFragment
            "support" -> R.id.action_homeFragment_to_supportFragment
            else -> null
        }
        if (action == null) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when this runs.
            Toast.makeText(fragment.requireContext(), R.string.home_feature_coming_soon, Toast.LENGTH_SHORT).show()
            return
        }
        // The patterns screen opened from home pages through all patterns (fromHomeMenu).
        val args = if (item.key == "patterns_manage") Bundle().apply { putBoolean("fromHomeMenu", true) } else null
        // Navigation throws IllegalArgumentException if the action cannot be reached from the
        // current destination, for example when home is no longer on top.
        fragment.findNavController().navigate(action, args)
    }
}
