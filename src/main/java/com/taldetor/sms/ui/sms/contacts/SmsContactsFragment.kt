/*
 * Shows the device contacts as a searchable list that the user can pick from, either one contact
 * or several, with all screen state held in ContactsViewModel. View events such as typing, the
 * toggle buttons, retry, back and continue are passed to the view model or to handler objects. A
 * coroutine collects viewModel.state and redraws the list, the selected count, the button labels
 * and visibility, and the empty or permission messages on each emission. On first creation only,
 * the fragment checks READ_CONTACTS and reports the result to the view model. If the permission is
 * missing, it first shows a bottom sheet that can start the system permission request.
 */
package com.taldetor.sms.ui.sms.contacts

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentSmsContactsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import android.text.SpannableStringBuilder
import app.contacts.ContactsAdapter
import app.contacts.ContactsClickHandler
import app.contacts.ContactsCollector
import app.ui.listeners.FieldTextWatcher
import app.ui.listeners.LambdaHandler
import app.contacts.ContactsViewModel
import contacts.PermissionStatus
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SmsContactsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so any code that touches views must run while the view exists.
     */
    private var _binding: FragmentSmsContactsBinding? = null
    var binding: FragmentSmsContactsBinding
        get() = _binding!!
        set(value) { _binding = value }

    /**
     * Scoped to this fragment, so the state outlives configuration changes. For the same reason,
     * onViewCreated skips the permission check when savedInstanceState is non-null.
     */
    val viewModel: ContactsViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * Built once with the fragment and kept across view recreations; each new recycler gets this
     * same instance in onViewCreated.
     */
    @JvmField
    val adapter = ContactsAdapter(LambdaHandler(1, this))
    /**
     * Registered as a field initializer during construction, because the Activity Result API
     * requires registration before the fragment is created. The callback hands the user's answer
     * straight to the view model.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            viewModel.onPermissionGranted()
        } else {
            viewModel.onPermissionDenied()
        }
    }

    /**
     * A missing arguments bundle or a missing key both give false, so multi-pick is the default.
     */
    fun isSinglePick(): Boolean = arguments?.getBoolean("singlePick") == true

    /** Select-all, selected-only and continue are hidden when a single contact is picked. */
    fun hidesSelectionActions(): Boolean = isSinglePick()

    /** The typed search (FieldTextWatcher kind 2: normalized, and the list filtered again when it changed). */
    private fun ContactsViewModel.setQuery(text: String) =
        FieldTextWatcher(2, this@SmsContactsFragment).afterTextChanged(SpannableStringBuilder(text))

    /** Shows only the selected contacts, or all again (ContactsClickHandler kind 2). */
    private fun ContactsViewModel.toggleSelectedOnly() = ContactsClickHandler(this@SmsContactsFragment, 2).onClick(binding.root)

    /** Selects every listed contact, or none when all are selected (ContactsClickHandler kind 1). */
    private fun ContactsViewModel.toggleSelectAll() = ContactsClickHandler(this@SmsContactsFragment, 1).onClick(binding.root)

    /** Hands the picks back or opens compose with them (ContactsClickHandler kind 4). */
    private fun ContactsViewModel.savePicksAndExit() = ContactsClickHandler(this@SmsContactsFragment, 4).onClick(binding.root)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentSmsContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The picker title is used only when returnAfterPick is true; otherwise, including when
        // there are no arguments, the regular title is used.
        binding.smsContactsToolbar.titleView.text = if (arguments?.getBoolean("returnAfterPick") == true) {
            getString(R.string.sms_contacts_picker_screen_title)
        } else {
            getString(R.string.sms_contacts_screen_title)
        }
        binding.smsContactsToolbar.titleView.isSelected = true
        binding.smsContactsToolbar.backButton.setOnClickListener(ContactsClickHandler(this, 0))
        binding.smsContactsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.smsContactsRecycler.adapter = adapter

        // Runs on every edit. The editable can be null, and orEmpty turns that into "" so the
        // query is never null.
        binding.smsContactsSearch.doAfterTextChanged {
            viewModel.setQuery(it?.toString().orEmpty())
        }
        binding.smsContactsToggleSelectedOnly.setOnClickListener {
            viewModel.toggleSelectedOnly()
        }
        binding.smsContactsToggleSelectAll.setOnClickListener {
            viewModel.toggleSelectAll()
        }
        binding.smsContactsPermissionRetry.setOnClickListener {
            ContactsClickHandler(this, 3).onClick(it)
        }
        binding.smsContactsContinue.setOnClickListener {
            viewModel.savePicksAndExit()
        }

        // Both collectors run in the view lifecycle scope, so they are cancelled at onDestroyView
        // before _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch { ContactsCollector(2, this@SmsContactsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission redraws the whole screen from the state alone; nothing is kept from
            // the previous emission.
            viewModel.state.collect { state ->
                adapter.submitList(state.visibleContacts)
                binding.smsContactsSelectedCount.text = getString(
                    R.string.sms_contacts_selected_count,
                    state.selectedCount
                )
                // These three visibilities depend only on the arguments, yet they are set again on
                // each emission.
                binding.smsContactsContinue.visibility =
                    if (isSinglePick()) View.GONE else View.VISIBLE
                binding.smsContactsToggleSelectedOnly.visibility =
                    if (isSinglePick()) View.GONE else View.VISIBLE
                binding.smsContactsToggleSelectAll.visibility =
                    if (isSinglePick()) View.GONE else View.VISIBLE
                binding.smsContactsToggleSelectAll.text = getString(
                    if (state.allVisibleSelected) {
                        R.string.sms_contacts_deselect_all_visible
                    } else {
                        R.string.sms_contacts_select_all_visible
                    }
                )
                binding.smsContactsToggleSelectedOnly.text = getString(
                    if (state.showSelectedOnly) {
                        R.string.sms_contacts_show_all
                    } else {
                        R.string.sms_contacts_show_selected
                    }
                )
                // Stays enabled while in selected-only mode so the user can leave it. For example,
                // with 0 selected and all contacts shown, it is disabled.
                binding.smsContactsToggleSelectedOnly.isEnabled = state.showSelectedOnly || state.selectedCount > 0
                // Disabled when nothing is visible, for example when a search matches no contact.
                binding.smsContactsToggleSelectAll.isEnabled = state.visibleContacts.isNotEmpty()
                binding.smsContactsLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // With permission granted, text appears only after loading ends and the list is
                // empty. Selected-only mode wins first, then a blank query, and otherwise the
                // search message is used. For example, the query "zz" with no hits in normal mode
                // gives sms_contacts_empty_search.
                binding.smsContactsEmpty.visibility = when (state.permissionStatus) {
                    PermissionStatus.Granted -> if (!state.isLoading && state.visibleContacts.isEmpty()) {
                        getString(
                            if (state.showSelectedOnly) {
                                R.string.sms_contacts_empty_selected
                            } else if (state.query.isBlank()) {
                                R.string.sms_contacts_empty
                            } else {
                                R.string.sms_contacts_empty_search
                            }
                        ).let { text ->
                            binding.smsContactsEmpty.text = text
                        }
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    PermissionStatus.Denied -> {
                        binding.smsContactsEmpty.text = getString(R.string.sms_contacts_empty)
                        View.VISIBLE
                    }
                    PermissionStatus.Unknown -> View.GONE
                }
                // Runs after the when, so for Denied and Unknown the permission-denied text and
                // VISIBLE replace whatever the when set.
                if (state.permissionStatus != PermissionStatus.Granted) {
                    binding.smsContactsEmpty.text = getString(R.string.sms_contacts_permission_denied)
                    binding.smsContactsEmpty.visibility = View.VISIBLE
                }
                // The blocked panel follows its own flag, separately from the empty text.
                binding.smsContactsPermissionBlocked.visibility =
                    if (state.isPermissionBlocked) View.VISIBLE else View.GONE
            }
        }

        // Only on first creation; after recreation the view model already holds the permission
        // status.
        if (savedInstanceState == null) {
            val hasPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission) {
                viewModel.onPermissionGranted()
            } else {
                // Marks the permission as undecided while the sheet is shown, by copying the
                // current state with a new status.
                viewModel.state.value = viewModel.state.value.copy(permissionStatus = PermissionStatus.Unknown)
                showPermissionSheet(
                    onGrant = { permissionLauncher.launch(Manifest.permission.READ_CONTACTS) },
                    onDismiss = {
                        val granted = ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                        if (!granted) {
                            viewModel.onPermissionDenied()
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that the binding getter throws rather than reaching a destroyed
        // view.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Builds a new dialog on each call, with its content inflated without a parent.
     */
    private fun showPermissionSheet(onGrant: () -> Unit, onDismiss: () -> Unit) {
        val dialog = BottomSheetDialog(requireContext())
        val content = layoutInflater.inflate(R.layout.bottom_sheet_contacts_permission, null, false)
        // The non-null assertion throws if the layout lacks this id. The sheet is dismissed before
        // onGrant starts the request.
        content.findViewById<MaterialButton>(R.id.contacts_permission_grant)!!.setOnClickListener {
            dialog.dismiss()
            onGrant()
        }
        content.findViewById<MaterialButton>(R.id.contacts_permission_cancel)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(content)
        // Back press and outside taps can also close the sheet, and both reach onDismiss through
        // the listener.
        dialog.setCancelable(true)
        dialog.setOnDismissListener {
            onDismiss()
        }
        dialog.show()
    }

    /**
     * Opens the system app-details screen for this app, addressed with a package: URI built from
     * its own package name.
     */
    private fun openAppSettings() {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${requireContext().packageName}")
            )
        )
    }
}
