/*
 * Permission screen for the call monitor. Buttons ask for the runtime permissions and the battery
 * exemption; onResume and the permission result both re-check. Once everything is granted, it
 * opens the call-thanks settings and removes itself from the back stack. renderState disables each
 * button whose permission or exemption is already in place. batteryPromptShown lets the automatic
 * battery prompt fire at most once per fragment instance, and both the button and the automatic
 * path set it.
 */
package com.taldetor.sms.ui.mitetro

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.mitetro.PermissionsCheckCoroutine
import app.mitetro.PermissionsClickListener
import app.ui.listeners.DispatchingCallback
import app.util.AppUtils
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentMiteTroPermissionsBinding
import kotlinx.coroutines.launch

/**
 * Asks for what the call monitor needs: phone state, call log and (API 33+) notifications, then
 * the battery-optimisation exemption, and moves on to the call-thanks settings once they are
 * granted.
 */
class MiteTroPermissionsFragment : Fragment() {

    /**
     * renderState tolerates null here, but onViewCreated asserts it with !!.
     */
    @JvmField
    var binding: FragmentMiteTroPermissionsBinding? = null

    /** The permission request; its result refreshes the screen (DispatchingCallback kind 16). */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result -> DispatchingCallback(16, this).onActivityResult(result) }

    /** Set once the battery exemption prompt was opened; returning from it moves on. */
    @JvmField
    var batteryPromptShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This value is the binding, not a View; its root is what gets returned and attached.
        val view = FragmentMiteTroPermissionsBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = binding!!
        views.toolbar.toolbarTitle.text = getString(R.string.call_thanks_permissions_title)
        views.toolbar.toolbarBack.setOnClickListener(PermissionsClickListener(this, 0))
        views.grantButton.setOnClickListener(PermissionsClickListener(this, 1))
        views.batteryButton.setOnClickListener {
            // Set before the click is handled so that refreshPermissionState will not open the
            // prompt a second time.
            batteryPromptShown = true
            PermissionsClickListener(this, 2).onClick(it)
        }
        // The buttons start enabled or disabled from the current grants before any check runs.
        renderState()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts PermissionsCheckCoroutine variant 0 in the view's scope, so coming
        // back to this screen re-checks the grants.
        viewLifecycleOwner.lifecycleScope.launch(block = PermissionsCheckCoroutine(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** After the permission request: ask for the battery exemption once, or move on. */
    fun refreshPermissionState() {
        renderState()
        // While any runtime permission is still missing, nothing moves on and only the buttons are
        // updated.
        if (!AppUtils.hasCallMonitorPermissions(requireContext())) return
        // Example: permissions granted, exemption missing and prompt not yet shown, so the prompt
        // opens and the coroutine is skipped; on a later call the flag lets it go straight to the
        // coroutine.
        if (!ignoresBatteryOptimizations() && !batteryPromptShown) {
            batteryPromptShown = true
            // The fragment's root view is passed as the clicked view.
            PermissionsClickListener(this, 2).onClick(requireView())
            return
        }
        viewLifecycleOwner.lifecycleScope.launch(block = PermissionsCheckCoroutine(this, 1))
    }

    /** Opens the call-thanks settings once the permissions are granted; this screen leaves the back stack. */
    suspend fun navigateByState() {
        // isAdded is checked first because requireContext throws once the fragment is detached,
        // which a suspend caller may reach after resuming.
        if (!isAdded || !AppUtils.hasCallMonitorPermissions(requireContext())) {
            renderState()
            return
        }
        findNavController().navigate(
            R.id.miteTroMainFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.miteTroPermissionsFragment, true).build(),
        )
    }

    private fun renderState() {
        val views = binding ?: return
        // Enabled only while something is missing, so a step already granted cannot be requested
        // again.
        views.grantButton.isEnabled = !AppUtils.hasCallMonitorPermissions(requireContext())
        views.batteryButton.isEnabled = !ignoresBatteryOptimizations()
    }

    private fun ignoresBatteryOptimizations(): Boolean {
        // With no PowerManager the exemption counts as held, which disables the battery button and
        // lets refreshPermissionState move on.
        val powerManager = requireContext().getSystemService(PowerManager::class.java) ?: return true
        return powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)
    }

    companion object {
        /** The runtime permissions the call monitor needs on this API level. */
        @JvmStatic
        fun requiredPermissions(): Array<String> =
            if (Build.VERSION.SDK_INT >= 33) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested
                // only there.
                arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS)
            } else {
                arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
            }
    }
}
