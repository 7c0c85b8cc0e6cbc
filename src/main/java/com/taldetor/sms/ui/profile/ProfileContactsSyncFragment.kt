/*
 * Lets the user choose a phonebook and sync the device contacts into it by connecting three
 * buttons, a permission request, a navigation result and a coroutine to a ContactsSyncViewModel
 * built by Hilt's factory. The binding exists from onCreateView to onDestroyView, and
 * onViewCreated depends on it being set. Button clicks go to ProfileContactsSyncClickListener by
 * kind, the permission answer goes to DispatchingCallback, and a picked phonebook Bundle goes to
 * LambdaHandler. The sync coroutine is tied to the view's lifecycle.
 */
package com.taldetor.sms.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.ContactsSyncCoroutine
import app.profile.ContactsSyncViewModel
import app.profile.ProfileContactsSyncClickListener
import app.ui.ContainerBinding
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.LambdaHandler
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

/**
 * Contacts sync from the profile menu: choose a phonebook (the phonebooks screen in picker mode),
 * then upload the device contacts into it once READ_CONTACTS is granted.
 */
@AndroidEntryPoint
class ProfileContactsSyncFragment : Fragment() {

    /**
     * Scoped to this fragment and created through the defaultViewModelProviderFactory override
     * below.
     */
    val viewModel: ContactsSyncViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Holds views only while the view exists: set in onCreateView, cleared in onDestroyView.
     */
    @JvmField
    var binding: ContainerBinding? = null

    /** READ_CONTACTS: granted syncs, refused shows a message (DispatchingCallback). */
    @JvmField
    val contactsPicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> DispatchingCallback(21, this).onActivityResult(granted) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_profile_contacts_sync, container, false)
        binding = ContainerBinding.bindContactsSync(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! assumes onCreateView has already set the binding, and the fragment lifecycle
        // always runs it before onViewCreated for the same view.
        val views = binding!!
        // All three buttons share one listener class, and the number picks the action: 0 for
        // close, 1 for sync, 2 for pick.
        views.closeButton.setOnClickListener(ProfileContactsSyncClickListener(this, 0))
        views.syncButton.setOnClickListener(ProfileContactsSyncClickListener(this, 1))
        views.pickButton.setOnClickListener(ProfileContactsSyncClickListener(this, 2))
        // The phonebook picked on the phonebooks screen comes back through this entry's saved state.
        val pickResult = LambdaHandler(27, this)
        // getBackStackEntry throws when this destination is not on the back stack. LiveData gives
        // its latest value to each new observer, so a recreated view receives the last picked
        // Bundle again. Null values are skipped.
        findNavController().getBackStackEntry(R.id.profileContactsSyncFragment).savedStateHandle
            .getLiveData<Bundle>("picked_phonebook_result")
            .observe(viewLifecycleOwner, Observer { result -> if (result != null) pickResult.invoke(result) })
        // Launched in the view's lifecycle scope, so it is cancelled in onDestroyView together
        // with the view.
        viewLifecycleOwner.lifecycleScope.launch { ContactsSyncCoroutine(2, this@ProfileContactsSyncFragment).run() }
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
