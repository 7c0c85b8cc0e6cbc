package com.taldetor.sms.ui.support

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.session.AppHelpersKt
import app.support.CreateTicketClickListener
import app.support.CreateTicketCollector
import app.support.CreateTicketSelectionListener
import app.support.OptionItem
import app.support.SupportViewModel
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import app.ui.listeners.DispatchingCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateTicketFragment : Fragment() {

  val viewModel: SupportViewModel by viewModels()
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
  @JvmField val filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), DispatchingCallback(10, this))

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_create_ticket, container, false)
    // Each required child is looked up in turn; the first one missing is named in the error.
    fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    binding = BulkSmsBinding(
      view as ConstraintLayout,
      find<TextInputEditText>(R.id.create_ticket_subject),
      find<TextInputEditText>(R.id.create_ticket_message),
      find<TextInputLayout>(R.id.create_ticket_importance_layout),
      find<TextInputEditText>(R.id.create_ticket_importance_input),
      find<TextInputLayout>(R.id.create_ticket_department_layout),
      find<TextInputEditText>(R.id.create_ticket_department_input),
      find<MaterialButton>(R.id.create_ticket_attach),
      find<MaterialTextView>(R.id.create_ticket_file_label),
      find<MaterialButton>(R.id.create_ticket_submit),
      find<LinearProgressIndicator>(R.id.create_ticket_progress),
      ToolbarBinding.bind(find<View>(R.id.create_ticket_toolbar)),
    )
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = binding!!
    binding.toolbar.titleView.text = getString(R.string.support_new_ticket_title)
    binding.toolbar.titleView.isSelected = true
    binding.toolbar.closeButton.setOnClickListener(CreateTicketClickListener(this, 0))
    // Refill both inputs from the indices. These outlive the view, so a recreated view shows the
    // last choice.
    updateImportanceInput()
    updateDepartmentInput()

    binding.importanceInput.setOnClickListener(CreateTicketClickListener(this, 1))
    (binding.importanceLayout as TextInputLayout).setEndIconOnClickListener(CreateTicketClickListener(this, 2))
    binding.departmentInput.setOnClickListener(CreateTicketClickListener(this, 3))
    (binding.departmentLayout as TextInputLayout).setEndIconOnClickListener(CreateTicketClickListener(this, 4))
    binding.attachButton.setOnClickListener(CreateTicketClickListener(this, 5))
    binding.submitButton.setOnClickListener(CreateTicketClickListener(this, 6))
    (binding.fileLabel as MaterialTextView).text = selectedFileName?.let { getString(R.string.support_selected_file, File(it).name) }
      ?: getString(R.string.support_attachment_action)

    viewLifecycleOwner.lifecycleScope.launch { CreateTicketCollector(this@CreateTicketFragment, 2).run() }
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
    AppHelpersKt.showSupportOptionsSheet(
      this,
      R.string.support_department_sheet_title,
      ArrayList(viewModel.departments.map { OptionItem(it.first.toString(), getString(it.second)) }),
      CreateTicketSelectionListener(this, 1),
    )
  }

  fun showImportanceSheet() {
    AppHelpersKt.showSupportOptionsSheet(
      this,
      R.string.support_importance_sheet_title,
      ArrayList(viewModel.importanceLevels.map { OptionItem(it.first, getString(it.second)) }),
      CreateTicketSelectionListener(this, 0),
    )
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
