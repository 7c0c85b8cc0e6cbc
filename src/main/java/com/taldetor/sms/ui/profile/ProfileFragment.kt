/*
 * Shows the profile list and connects its rows, header loading and file pickers to a
 * ProfileViewModel scoped to the main_nav graph, so the view model outlives this fragment's view.
 * onViewCreated sets up the list, launches the header load in the view model's scope, and starts
 * four ProfileFragmentCoroutine collectors, kinds 0 to 3, in the view's lifecycle scope. Both
 * result launchers are registered as field initializers, which the Activity Result API requires to
 * happen before the fragment is created. Their answers go to ProfilePhotoPickerCallback: kind 0
 * for restore, kind 1 for backup.
 */
package com.taldetor.sms.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.LogoutCoroutine
import app.profile.ProfileActionsCallback
import app.profile.ProfileAdapter
import app.profile.ProfileFragmentCoroutine
import app.profile.ProfilePhotoPickerCallback
import app.profile.ProfileViewModel
import app.ui.listeners.LambdaHandler
import com.taldetor.sms.R
import app.di.singletonSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.Session

/**
 * The profile tab: header (guest or signed-in), the menu sections and the logout card, with the
 * file pickers of backup (folder) and restore (file).
 */
@AndroidEntryPoint
class ProfileFragment : Fragment() {

    /**
     * lateinit: reading it before onAttach throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionRepository: Session

    /**
     * Shared by every destination inside the main_nav graph. The lookup throws if that graph is
     * not on the back stack.
     */
    val viewModel: ProfileViewModel by hiltNavGraphViewModels(R.id.main_nav)

    /** Menu rows go to LambdaHandler kind 28 (LaunchedTask kind 19); a guest header tap to login. */
    @JvmField
    val settingsAdapter = ProfileAdapter(LambdaHandler(28, this), ProfileActionsCallback(this, 0))

    /** Restore: a backup file picked with OpenDocument. */
    @JvmField
    val backupLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { ProfilePhotoPickerCallback(this, 0).onActivityResult(it) }

    /** Backup: the folder picked with OpenDocumentTree (access kept for later backups). */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<android.net.Uri?> =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { ProfilePhotoPickerCallback(this, 1).onActivityResult(it) }

    /**
     * Set in onViewCreated and cleared in onDestroyView. setLoading does nothing while it is null.
     */
    private var loadingView: View? = null

    /** The sheet on screen and its views, cleared when that sheet is dismissed (u3.DismissCleanupListener). */
    @JvmField
    var restoreSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Typed Any, so readers cast it to the sheet's binding class. It is set and cleared together
     * with restoreSheet.
     */
    @JvmField
    var restoreSheetBinding: Any? = null

    /** Hilt's member injection (the generated base class is missing): the singleton session. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned right after super.onAttach, so every later lifecycle call sees the singleton
        // Session.
        sessionRepository = context.singletonSession()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! fails fast if the inflated layout lacks profile_recycler.
        val list = view.findViewById<RecyclerView>(R.id.profile_recycler)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = settingsAdapter
        loadingView = view.findViewById<FrameLayout>(R.id.profile_loading)
        // The header load runs in viewModelScope, not the view's scope. A load already started
        // therefore continues after the view is destroyed, and every new view starts another one.
        val vm = viewModel
        // The header loads (guest strings or the fetched profile) each time the view is made.
        vm.viewModelScope.launch { LogoutCoroutine(3, vm).run() }
        // Header rows, logout flag, busy flag and events.
        for (kind in 0..3) viewLifecycleOwner.lifecycleScope.launch(block = ProfileFragmentCoroutine(this, null, kind))
    }

    /** Shows the busy overlay (restore) over the list. */
    fun setLoading(loading: Boolean) {
        // GONE removes the overlay from layout entirely, so the list is measured as if the overlay
        // were absent.
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Dropped so the fragment keeps no reference to the destroyed view.
        loadingView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Always empty, since emptySet() returns an immutable empty set.
         */
        @JvmField
        val searchableItems: Set<Any> = emptySet()
    }
}
