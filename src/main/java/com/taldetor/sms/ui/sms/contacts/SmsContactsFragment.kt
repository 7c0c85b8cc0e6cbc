package com.taldetor.sms.ui.sms.contacts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldetor.sms.R
import app.ui.SettingsScreenBinding
import app.ui.listeners.ClickHandler2
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.FieldTextWatcher
import app.ui.listeners.LambdaHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import app.contacts.ContactsAdapter
import app.contacts.ContactsClickHandler
import app.contacts.ContactsCollector
import app.contacts.ContactsViewModel
import app.contacts.DismissHandler
import app.contacts.PermissionCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SmsContactsFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; null outside that window.
     */
    @JvmField
    var binding: SettingsScreenBinding? = null

    val viewModel: ContactsViewModel by viewModels()
    /**
     * A tap picks the contact outright in single-pick mode and only toggles its selection
     * otherwise.
     */
    @JvmField
    val adapter = ContactsAdapter(LambdaHandler(1, this))
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), DispatchingCallback(3, this) as ActivityResultCallback<Boolean>
    )

    fun isSinglePick(): Boolean = arguments?.getBoolean("singlePick") == true

    /** Select-all, selected-only and continue are hidden when a single contact is picked. */
    fun hidesSelectionActions(): Boolean = isSinglePick()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsScreenBinding.inflateSmsContacts(inflater, container)
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // The title follows "returnAfterPick", which is read independently of "singlePick".
        binding.toolbar.titleView.text = if (arguments?.getBoolean("returnAfterPick") == true) {
            getString(R.string.sms_contacts_picker_screen_title)
        } else {
            getString(R.string.sms_contacts_screen_title)
        }
        binding.toolbar.titleView.isSelected = true
        binding.toolbar.closeButton.setOnClickListener(ContactsClickHandler(this, 0))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.labelView.addTextChangedListener(FieldTextWatcher(2, this))
        (binding.refreshControl as MaterialButton).setOnClickListener(ContactsClickHandler(this, 2))
        (binding.resetButton as MaterialButton).setOnClickListener(ContactsClickHandler(this, 1))
        binding.closeButton.setOnClickListener(ContactsClickHandler(this, 3))
        binding.actionButton.setOnClickListener(ContactsClickHandler(this, 4))

        // This scope belongs to the view lifecycle and is cancelled when the view is destroyed, so
        // the collectors stop reading binding once the view is gone.
        viewLifecycleOwner.lifecycleScope.launch { ContactsCollector(2, this@SmsContactsFragment).collect() }

        // Only on first creation; after recreation the ViewModel keeps its permission state, so
        // the sheet is not shown again.
        if (savedInstanceState == null) {
            val hasPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission) {
                viewModel.onPermissionGranted()
            } else {
                // Status stays Unknown while the sheet is open; the grant result or the dismiss
                // check moves it to Granted or Denied.
                showPermissionSheet()
            }
        }
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so the binding is dropped to avoid holding destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    private fun showPermissionSheet() {
        val dialog = BottomSheetDialog(requireContext())
        // Null root because the dialog attaches the content to its own container in
        // setContentView.
        val content = layoutInflater.inflate(R.layout.bottom_sheet_contacts_permission, null, false)
        content.findViewById<MaterialButton>(R.id.contacts_permission_grant)!!.setOnClickListener(
            ClickHandler2(2, dialog, PermissionCallback(this, 0))
        )
        content.findViewById<MaterialButton>(R.id.contacts_permission_cancel)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(content)
        dialog.setCancelable(true)
        // Closing the sheet without the permission counts as a denial. If it was granted
        // meanwhile, the launcher callback reports it instead.
        dialog.setOnDismissListener(DismissHandler(0, PermissionCallback(this, 1)))
        dialog.show()
    }
}
