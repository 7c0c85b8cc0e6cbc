package com.taldetor.sms.ui.support

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.support.CreateTicketClickListener
import app.support.CreateTicketCollector
import app.support.OptionItem
import app.support.SupportViewModel
import app.ui.BulkSmsBinding
import app.ui.listeners.DispatchingCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentCreateTicketBinding
import contract.PickFileContract
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import helpers.showSupportOptionsSheet
import java.io.File
import kotlinx.coroutines.launch
import util.hideKeyboard

@AndroidEntryPoint
class CreateTicketFragment : Fragment() {

  @get:JvmName("viewModelValue")
  private val viewModel: SupportViewModel by viewModels()
  /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
  override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
      get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

  /** The view model, for the Java helpers and the collectors. */
  fun getViewModel(): SupportViewModel = viewModel
  @JvmField var binding: BulkSmsBinding? = null

  /** The path of the picked file's copy, sent with the ticket; the name is the one its helpers use. */
  @JvmField var selectedFileName: String? = null

  /**
   * These are plain fields that are not saved to instance state. When the fragment is recreated
   * they reset to 0, so the first option is shown again. The helpers name them the other way
   * round: departmentIndex points into viewModel.importanceLevels and importanceIndex into
   * viewModel.departments.
   */
  @JvmField var departmentIndex = 0
  @JvmField var importanceIndex = 0

  /**
   * Registered as a property initializer, which runs before the fragment is created, as
   * registerForActivityResult requires. The picked document goes to DispatchingCallback kind 10,
   * which copies it for the upload; a cancelled pick keeps the earlier file.
   */
  @JvmField val filePickerLauncher = registerForActivityResult(PickFileContract()) { uri ->
    DispatchingCallback(10, this).onActivityResult(uri)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentCreateTicketBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.createTicketToolbar.title.text = getString(R.string.support_new_ticket_title)
    binding!!.createTicketToolbar.title.isSelected = true
    binding!!.createTicketToolbar.back.setOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }
    // Refill both inputs from the indices. These outlive the view, so a recreated view shows the
    // last choice.
    updateImportanceInput()
    updateDepartmentInput()

    binding!!.createTicketImportanceInput.setOnClickListener { showImportanceSheet() }
    binding!!.createTicketImportanceLayout.setEndIconOnClickListener { showImportanceSheet() }
    binding!!.createTicketDepartmentInput.setOnClickListener { showDepartmentSheet() }
    binding!!.createTicketDepartmentLayout.setEndIconOnClickListener { showDepartmentSheet() }
    binding!!.createTicketAttach.setOnClickListener { filePickerLauncher.launch(arrayOf("*/*")) }
    // The subject and body are checked, then the ticket is sent (CreateTicketClickListener).
    binding!!.createTicketSubmit.setOnClickListener(CreateTicketClickListener(this, 6))
    (binding!!.fileLabel as MaterialTextView).text = selectedFileName?.let { getString(R.string.support_selected_file, File(it).name) }
      ?: getString(R.string.support_attachment_action)

    viewLifecycleOwner.lifecycleScope.launch {
      CreateTicketCollector(this@CreateTicketFragment, 2).run()
    }
  }

  /** Shows the importance picked through departmentIndex. */
  fun updateDepartmentInput() {
    // An out-of-range index gives null from getOrNull, so the field shows "" instead of throwing.
    (binding!!.importanceInput as TextInputEditText).setText(
      viewModel.importanceLevels.getOrNull(departmentIndex)
        ?.let { getString(it.second) }
        .orEmpty()
    )
  }

  /** Shows the department picked through importanceIndex. */
  fun updateImportanceInput() {
    (binding!!.departmentInput as TextInputEditText).setText(
      viewModel.departments.getOrNull(importanceIndex)
        ?.let { getString(it.second) }
        .orEmpty()
    )
  }

  fun showDepartmentSheet() {
    hideKeyboard()
    showSupportOptionsSheet(
      fragment = this,
      titleResId = R.string.support_department_sheet_title,
      options = viewModel.departments.map { OptionItem(it.first.toString(), getString(it.second)) },
    ) { position ->
      // The helpers keep the department in importanceIndex (see the fields above).
      importanceIndex = position
      updateImportanceInput()
    }
  }

  fun showImportanceSheet() {
    hideKeyboard()
    showSupportOptionsSheet(
      fragment = this,
      titleResId = R.string.support_importance_sheet_title,
      options = viewModel.importanceLevels.map { OptionItem(it.first, getString(it.second)) },
    ) { position ->
      departmentIndex = position
      updateDepartmentInput()
    }
  }

  companion object {
    private fun queryDisplayName(resolver: ContentResolver, uri: Uri): String? {
      // Only content URIs expose OpenableColumns. For any other scheme, the last path segment,
      // which may be null, is used as the name.
      if (uri.scheme != "content") return uri.lastPathSegment
      return resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // moveToFirst is false on an empty cursor, and getColumnIndex returns -1 when the column
        // is absent. Either case yields null.
        if (!cursor.moveToFirst() || index < 0) null else cursor.getString(index)
      }
    }
  }
}
