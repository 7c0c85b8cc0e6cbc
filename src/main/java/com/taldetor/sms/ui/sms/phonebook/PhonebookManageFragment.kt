/*
 * Lets the user edit one phonebook: rename it, type and add a member, search the members, and
 * import numbers from device contacts or an Excel document. Typing in the name, phone and search
 * fields is forwarded to PhonebookViewModel on every change. The buttons go to
 * PhonebookManageClickListener, with a number choosing the action. Results from the document
 * picker and from the "sms_contacts_pick_phones" fragment result both come back through
 * PhonebookPickerCallback. The binding lives from onCreateView to onDestroyView, and a collector
 * launched on the view lifecycle runs alongside it. setTextIfChanged lets state be pushed into
 * fields without needless rewrites.
 */
package com.taldetor.sms.ui.sms.phonebook

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.MixedRowAdapter
import app.phonebook.PhonebookManageClickListener
import app.phonebook.PhonebookManageCollector
import app.phonebook.PhonebookManageScrollListener
import app.phonebook.PhonebookPickerCallback
import app.phonebook.PhonebookRowListener
import app.phonebook.PhonebookViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.DetailScreenBinding
import com.google.android.material.textfield.TextInputEditText
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentPhonebookManageBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhonebookManageFragment : Fragment() {

    companion object {
        /**
         * An array because ActivityResultContracts.OpenDocument takes an Array<String> of MIME
         * types as its launch input.
         */
        @JvmField
        val EXCEL_MIME_TYPES = arrayOf(
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel",
            "application/vnd.ms-excel.sheet.macroEnabled.12",
            "application/vnd.ms-excel.sheet.binary.macroEnabled.12",
        )

        /**
         * Lowercase extensions without the dot. Set.contains is case-sensitive, so "XLSX" matches
         * only if the caller lowercases it first.
         */
        @JvmField
        val EXCEL_EXTENSIONS = setOf("xlsx", "xls", "xlsm", "xlsb")

        /** The same extensions under the name the file check of the upload reads. */
        @JvmField
        val excelExtensions = EXCEL_EXTENSIONS

        /**
         * Writes value only when it differs from the current text, then puts the cursor at the
         * end. With "Ali" shown, "Ali" does nothing, while "Alia" replaces the text, fires the
         * field's text watchers and leaves the cursor at 4.
         */
        @JvmStatic
        fun com.google.android.material.textfield.TextInputEditText.setTextIfChanged(value: String) {
            // Returning early keeps the cursor where the user left it and avoids re-firing the
            // text watchers, which forward every change back to the view model.
            if (text?.toString() == value) return
            setText(value)
            setSelection(text?.length ?: 0)
        }

        /** The same, under the name the state renderer calls. */
        @JvmStatic
        fun syncField(field: TextInputEditText, value: String) = field.setTextIfChanged(value)
    }

    val viewModel by viewModels<PhonebookViewModel>()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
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
        // Stores the binding before returning its root, so onViewCreated can read it.
        return FragmentPhonebookManageBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set by onCreateView just before this call.
        val localBinding = binding!!

        localBinding.phonebookManageToolbar.titleView.apply {
            text = getString(R.string.phonebook_manage_title)
            isSelected = true
        }

        localBinding.phonebookManageToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        localBinding.phonebookManageRecycler.layoutManager = LinearLayoutManager(requireContext())
        localBinding.phonebookManageRecycler.adapter = adapter
        // Paging runs from the scroll view that holds the form and the list.
        localBinding.phonebookManageScroll.setOnScrollChangeListener(
            PhonebookManageScrollListener(this)
        )
        // This is tied to the view lifecycle, so results are delivered only while the view exists.
        parentFragmentManager.setFragmentResultListener("sms_contacts_pick_phones", viewLifecycleOwner) { _, bundle ->
            PhonebookPickerCallback(this).onFragmentResult("sms_contacts_pick_phones", bundle)
        }

        // A null Editable becomes an empty string, so the view model always gets a String. Text
        // set through setTextIfChanged also passes through here.
        localBinding.phonebookManageName.addTextChangedListener { text ->
            viewModel.onMemberNameChanged(text?.toString().orEmpty())
        }
        localBinding.phonebookManagePhone.addTextChangedListener { text ->
            viewModel.onMemberPhoneChanged(text?.toString().orEmpty())
        }
        localBinding.phonebookManageSearch.addTextChangedListener { text ->
            viewModel.onSearchChanged(text?.toString().orEmpty())
        }

        // The drafted contact is checked (number, phonebook, duplicate) before it is added.
        localBinding.phonebookManageAddMember.setOnClickListener {
            PhonebookManageClickListener(this, 1).onClick(it)
        }

        // Turns the button label into an endlessly repeating single-line marquee. A repeat limit
        // of -1 means forever, and the selected state lets it scroll without focus.
        localBinding.phonebookManagePickContacts.ellipsize = TextUtils.TruncateAt.MARQUEE
        localBinding.phonebookManagePickContacts.isSingleLine = true
        localBinding.phonebookManagePickContacts.maxLines = 1
        localBinding.phonebookManagePickContacts.isHorizontalScrollBarEnabled = false
        localBinding.phonebookManagePickContacts.marqueeRepeatLimit = -1
        localBinding.phonebookManagePickContacts.setHorizontallyScrolling(true)
        localBinding.phonebookManagePickContacts.isSelected = true
        // Same marquee setup for the Excel button.
        localBinding.phonebookManagePickExcel.ellipsize = TextUtils.TruncateAt.MARQUEE
        localBinding.phonebookManagePickExcel.isSingleLine = true
        localBinding.phonebookManagePickExcel.maxLines = 1
        localBinding.phonebookManagePickExcel.isHorizontalScrollBarEnabled = false
        localBinding.phonebookManagePickExcel.marqueeRepeatLimit = -1
        localBinding.phonebookManagePickExcel.setHorizontallyScrolling(true)
        localBinding.phonebookManagePickExcel.isSelected = true
        // Device contacts open the contacts picker; the Excel button opens the sample/upload sheet.
        localBinding.phonebookManagePickContacts.setOnClickListener {
            PhonebookManageClickListener(this, 2).onClick(it)
        }
        localBinding.phonebookManagePickExcel.setOnClickListener {
            PhonebookManageClickListener(this, 3).onClick(it)
        }
        // The title is edited in a sheet prefilled with the current title.
        localBinding.phonebookManageTitleEdit.setOnClickListener {
            PhonebookManageClickListener(this, 4).onClick(it)
        }

        // The collector is cancelled with the view lifecycle, which ends before onDestroyView
        // clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            PhonebookManageCollector(2, this@PhonebookManageFragment).execute()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the old view is not held after it is destroyed.
        binding = null
    }
}
