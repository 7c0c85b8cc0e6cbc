package com.taldetor.sms.ui.sms.phonebook

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.backup.MixedRowAdapter
import app.phonebook.PhonebookManageClickListener
import app.phonebook.PhonebookManageCollector
import app.phonebook.PhonebookManageScrollListener
import app.phonebook.PhonebookPickerCallback
import app.phonebook.PhonebookRowListener
import app.phonebook.PhonebookViewModel
import app.ui.DetailScreenBinding
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhonebookManageFragment : Fragment() {

    companion object {
        @JvmField
        val EXCEL_MIME_TYPES = arrayOf(
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel",
            "application/vnd.ms-excel.sheet.macroEnabled.12",
            "application/vnd.ms-excel.sheet.binary.macroEnabled.12",
        )

        @JvmField
        val EXCEL_EXTENSIONS = setOf("xlsx", "xls", "xlsm", "xlsb")

        /**
         * Setting identical text would fire text watchers and reset the cursor, so the call is
         * skipped. After a change, the cursor moves to the end.
         */
        @JvmStatic
        fun com.google.android.material.textfield.TextInputEditText.syncField(value: String) {
            if (text?.toString() == value) return
            setText(value)
            setSelection(text?.length ?: 0)
        }
    }

    val viewModel by viewModels<PhonebookViewModel>()

    @JvmField var binding: DetailScreenBinding? = null

    /** Contact rows; the delete button of a row goes to PhonebookRowListener. */
    @JvmField val adapter = MixedRowAdapter(PhonebookRowListener(this))

    /** Picks the Excel file to upload; the chosen document goes to PhonebookPickerCallback. */
    @JvmField val pickContactsLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        PhonebookPickerCallback(this).onActivityResult(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_phonebook_manage, container, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = DetailScreenBinding(
            view as ConstraintLayout,
            find<MaterialButton>(R.id.phonebook_manage_pick_contacts),
            find<MaterialTextView>(R.id.phonebook_manage_members_count),
            find<LinearProgressIndicator>(R.id.phonebook_manage_load_more),
            find<FrameLayout>(R.id.phonebook_manage_loading),
            find<MaterialTextView>(R.id.phonebook_manage_phonebook_title),
            find<TextInputEditText>(R.id.phonebook_manage_phone),
            find<TextInputEditText>(R.id.phonebook_manage_name),
            find<TextInputLayout>(R.id.phonebook_manage_search_layout),
            find<MaterialTextView>(R.id.phonebook_manage_empty),
            find<MaterialButton>(R.id.phonebook_manage_pick_excel),
            find<MaterialButton>(R.id.phonebook_manage_add_member),
            find<RecyclerView>(R.id.phonebook_manage_recycler),
            find<NestedScrollView>(R.id.phonebook_manage_scroll),
            find<TextInputEditText>(R.id.phonebook_manage_search),
            find<ImageButton>(R.id.phonebook_manage_title_edit),
            ToolbarBinding.bind(find<View>(R.id.phonebook_manage_toolbar)),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val localBinding = binding!!

        localBinding.topAppBar.titleView.apply {
            text = getString(R.string.phonebook_manage_title)
            isSelected = true
        }

        localBinding.topAppBar.closeButton.setOnClickListener(PhonebookManageClickListener(this, 0))

        val recycler = localBinding.listView as RecyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        // Paging runs from the scroll view that holds the form and the list.
        localBinding.scrollContainer.setOnScrollChangeListener(PhonebookManageScrollListener(this))
        // This is tied to the view lifecycle, so results are delivered only while the view exists.
        parentFragmentManager.setFragmentResultListener("sms_contacts_pick_phones", viewLifecycleOwner, PhonebookPickerCallback(this))

        (localBinding.infoCard as TextInputEditText).addTextChangedListener { text ->
            viewModel.onMemberNameChanged(text?.toString().orEmpty())
        }
        localBinding.noteInput.addTextChangedListener { text ->
            viewModel.onMemberPhoneChanged(text?.toString().orEmpty())
        }
        (localBinding.loadingView as TextInputEditText).addTextChangedListener { text ->
            viewModel.onSearchChanged(text?.toString().orEmpty())
        }

        localBinding.addButton.setOnClickListener(PhonebookManageClickListener(this, 1))

        // A marquee needs single-line, horizontally scrolling text, and it runs only while the
        // view is selected. A repeat limit of -1 scrolls forever.
        for (pickButton in listOf(localBinding.openButton, localBinding.clearButton)) {
            pickButton.ellipsize = TextUtils.TruncateAt.MARQUEE
            pickButton.isSingleLine = true
            pickButton.maxLines = 1
            pickButton.isHorizontalScrollBarEnabled = false
            pickButton.marqueeRepeatLimit = -1
            pickButton.setHorizontallyScrolling(true)
            pickButton.isSelected = true
        }
        localBinding.openButton.setOnClickListener(PhonebookManageClickListener(this, 2))
        localBinding.clearButton.setOnClickListener(PhonebookManageClickListener(this, 3))
        localBinding.contentView.setOnClickListener(PhonebookManageClickListener(this, 4))

        viewLifecycleOwner.lifecycleScope.launch(block = PhonebookManageCollector(2, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
