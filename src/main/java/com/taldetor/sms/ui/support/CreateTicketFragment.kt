package com.taldetor.sms.ui.support

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentCreateTicketBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import contract.PickFileContract
import dagger.hilt.android.AndroidEntryPoint
import helpers.showSupportOptionsSheet
import kotlinx.coroutines.launch
import app.support.OptionItem
import app.support.SupportViewModel
import util.hideKeyboard

@AndroidEntryPoint
class CreateTicketFragment : Fragment() {

  private val viewModel: SupportViewModel by viewModels()
  private var binding: FragmentCreateTicketBinding? = null
  private var selectedFileName: String? = null

  /**
   * These are plain fields that are not saved to instance state. When the fragment is recreated
   * they reset to 0, so the first option is shown again.
   */
  private var departmentIndex = 0
  private var importanceIndex = 0

  /**
   * Registered as a property initializer, which runs before the fragment is created, as
   * registerForActivityResult requires. A null uri, such as a cancelled pick, clears the selected
   * file.
   */
  private val filePickerLauncher = registerForActivityResult(PickFileContract()) { uri ->
    when {
      uri == null -> viewModel.updateSelectedFile(null, null)
      else -> viewModel.updateSelectedFile(uri, queryDisplayName(requireContext().contentResolver, uri))
    }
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
    binding!!.createTicketSubmit.setOnClickListener { viewModel.submitTicket() }

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.uiState.collect { state ->
        binding!!.createTicketProgress.isVisible = state.isLoading
        // Submitting is blocked while a request is in flight, so repeated taps cannot send
        // duplicate tickets.
        binding!!.createTicketSubmit.isEnabled = !state.isLoading
        binding!!.createTicketFileLabel.text = state.selectedFileName
          ?.let { getString(R.string.support_selected_file, it) }
          ?: getString(R.string.support_attachment_action)

        // The dialog appears for every collected state that has a non-blank message. The form is
        // reset only when that state also reports success.
        if (!state.message.isNullOrBlank()) {
          MaterialAlertDialogBuilder(requireContext())
            .setMessage(state.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
          if (state.isSuccess) {
            viewModel.clearForm()
          }
        }
      }
    }
  }

  private fun updateDepartmentInput() {
    // An out-of-range index gives null from getOrNull, so the field shows "" instead of throwing.
    binding!!.createTicketDepartmentInput.setText(
      viewModel.departments.getOrNull(departmentIndex)
        ?.let { getString(it.second) }
        .orEmpty()
    )
  }

  private fun updateImportanceInput() {
    binding!!.createTicketImportanceInput.setText(
      viewModel.importanceLevels.getOrNull(importanceIndex)
        ?.let { getString(it.second) }
        .orEmpty()
    )
  }

  private fun showDepartmentSheet() {
    hideKeyboard()
    showSupportOptionsSheet(
      fragment = this,
      titleResId = R.string.support_department_sheet_title,
      options = viewModel.departments.map { OptionItem(it.first.toString(), getString(it.second)) },
    ) { position ->
      departmentIndex = position
      updateDepartmentInput()
    }
  }

  private fun showImportanceSheet() {
    hideKeyboard()
    showSupportOptionsSheet(
      fragment = this,
      titleResId = R.string.support_importance_sheet_title,
      options = viewModel.importanceLevels.map { OptionItem(it.first, getString(it.second)) },
    ) { position ->
      importanceIndex = position
      updateImportanceInput()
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
