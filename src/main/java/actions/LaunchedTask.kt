/*
 * Runs one of a fixed set of suspend actions picked by kind, casting the two captured values to
 * the types that kind expects. A kind paired with the wrong values fails with ClassCastException
 * at the cast. Kind 19 turns a profile menu key into navigation, a view-model call or event, a
 * chooser intent or a sheet of social links. Keys without a branch fall back to a short
 * coming-soon toast. Unknown kinds throw IllegalStateException, so callers may pass only kinds
 * that have a branch.
 */
package actions

import android.content.Intent
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.profile.BackupRequest
import app.profile.ProfileActionsCallback
import app.profile.ProfileMenuKey
import app.profile.ProfileSocialLinkRow
import app.profile.ProfileSocialLinks
import app.soldebex.ui.SoldeBexViewModel
import n3.PhoneLine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.taldetor.sms.R
import com.taldetor.sms.ui.profile.ProfileFragment
import android.net.Uri
import android.widget.LinearLayout

/**
 * Suspend blocks started from list callbacks, chosen by kind; first and second hold what the
 * caller captured (the third argument is the callers' continuation slot and stays unused).
 * Kind 2 stores the customer club's sending line picked in the line sheet; kind 19 runs a
 * profile menu row; other kinds belong to other screens and are added with them.
 */
class LaunchedTask(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        // Only the picked line's number is stored, not the PhoneLine itself, and the setter's
        // result becomes what invoke returns.
        2 -> (first as SoldeBexViewModel).settingsRepository.setSelectedLine((second as PhoneLine).number)
        19 -> openProfileRow(first as ProfileFragment, second as ProfileMenuKey)
        else -> throw IllegalStateException("LaunchedTask kind $kind is not written yet")
    }

    /** What each profile row does; rows the app gives nothing to do show the coming-soon text. */
    private suspend fun openProfileRow(fragment: ProfileFragment, key: ProfileMenuKey) {
        val viewModel = fragment.viewModel
        when (key) {
            // These action ids start at the profile destination, so the fragment must be the
            // current destination; otherwise NavController throws IllegalArgumentException.
            ProfileMenuKey.CONTACTS_SYNC ->
                fragment.findNavController().navigate(R.id.action_profileFragment_to_profileContactsSyncFragment)
            ProfileMenuKey.DEFAULT_SMS ->
                fragment.findNavController().navigate(R.id.action_profileFragment_to_defaultSmsTemplatesFragment)
            ProfileMenuKey.REJECTION_REASONS ->
                fragment.findNavController().navigate(R.id.action_profileFragment_to_smsRejectionReasonsFragment)
            ProfileMenuKey.SUPPORT ->
                fragment.findNavController().navigate(R.id.action_profileFragment_to_supportFragment)
            // Backup runs in the view model (a missing folder is asked for first).
            ProfileMenuKey.BACKUP -> ProfileActionsCallback(fragment, 2).invoke()
            // send can suspend while the events channel has no room, which is one reason this
            // function is suspend.
            ProfileMenuKey.RESTORE_BACKUP -> viewModel.events.send(BackupRequest.INSTANCE)
            ProfileMenuKey.LOGOUT -> ProfileActionsCallback(fragment, 1).invoke()
            ProfileMenuKey.SHARE_APP -> {
                // The shared text is only the app name. createChooser makes the user pick a target
                // each time, under the share-app title.
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.app_name))
                fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.profile_menu_share_app)))
            }
            ProfileMenuKey.SOCIAL -> showSocialLinks(fragment)
            else -> Toast.makeText(fragment.requireContext(), R.string.home_feature_coming_soon, Toast.LENGTH_SHORT).show()
        }
    }

    /** A sheet with one button per social link; a tap opens the link and closes the sheet. */
    private fun showSocialLinks(fragment: ProfileFragment) {
        val context = fragment.requireContext()
        val sheet = BottomSheetDialog(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Buttons appear in the order of LINKS; the cast throws at once if the list holds anything
        // other than rows.
        for (link in ProfileSocialLinks.LINKS) {
            link as ProfileSocialLinkRow
            column.addView(MaterialButton(context).apply {
                setText(link.titleRes)
                setOnClickListener {
                    // The sheet is dismissed before the viewer starts, so it is already closed
                    // when the user comes back.
                    sheet.dismiss()
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
                }
            })
        }
        // The column is the sheet's whole content; an empty LINKS still shows an empty sheet.
        sheet.setContentView(column)
        sheet.show()
    }
}
