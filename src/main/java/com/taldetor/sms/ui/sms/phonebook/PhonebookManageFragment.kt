package com.taldetor.sms.ui.sms.phonebook

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.MixedRowAdapter
import app.phonebook.PhonebookViewModel
import app.phonebook.PickPhonesContract
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentPhonebookManageBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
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
        fun com.google.android.material.textfield.TextInputEditText.setTextIfChanged(value: String) {
            if (text?.toString() == value) return
            setText(value)
            setSelection(text?.length ?: 0)
        }
    }

    private val viewModel by viewModels<PhonebookViewModel>()

    private var binding: FragmentPhonebookManageBinding? = null

    private val adapter = MixedRowAdapter { member ->
        viewModel.deleteMember(viewModel.currentPhonebook().id, member.id)
    }

    private val pickContactsLauncher = registerForActivityResult(PickPhonesContract()) { items ->
        if (items.isNotEmpty()) {
            // Duplicates are dropped by exact phone string against loaded members only. For
            // example, existing {"0912"} and picked "0912","0935" adds only "0935". Repeats within
            // the picked list itself are kept.
            val existing = viewModel.currentPhonebook().members.map { it.phone }.toHashSet()
            val toAdd = items.filterNot { it.phone in existing }
            if (toAdd.isNotEmpty()) viewModel.addMembersFromPairs(viewModel.currentPhonebook().id, toAdd)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentPhonebookManageBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
        localBinding.phonebookManageScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val child = localBinding.phonebookManageScroll.getChildAt(0) ?: return@OnScrollChangeListener
                // "Near bottom" means within 200 px of the content end. For example, content 2000,
                // viewport 800 and scrollY 1000 gives 1800 >= 1800, which triggers. Only downward
                // scrolls while not loading request more.
                val nearBottom = scrollY + localBinding.phonebookManageScroll.height >= child.measuredHeight - 200
                if (scrollY > oldScrollY && nearBottom && !viewModel.isLoading) {
                    viewModel.loadMoreMembers(viewModel.currentPhonebook().id)
                }
            }
        )
        // This is tied to the view lifecycle, so results are delivered only while the view exists.
        // On API 33 and above the typed getter is used; older versions fall back to the untyped
        // one.
        parentFragmentManager.setFragmentResultListener("sms_contacts_pick_phones", viewLifecycleOwner) { _, bundle ->
            @Suppress("DEPRECATION")
            val picked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(KEY_SMS_CONTACTS_PICK_RESULT_ITEMS, ContactResult::class.java)
            } else {
                bundle.getParcelableArrayList(KEY_SMS_CONTACTS_PICK_RESULT_ITEMS)
            }
            if (picked.isNullOrEmpty()) return@setFragmentResultListener
            val pairs = picked.map { ContactPersonEntity(name = it.name, phone = it.phone) }
            val existing = viewModel.currentPhonebook().members.map { it.phone }.toHashSet()
            // Existing members are compared by phone number, the same rule as the launcher path.
            val toAdd = pairs.filterNot { it.phone in existing }
            viewModel.addMembersFromPairs(viewModel.currentPhonebook().id, toAdd)
        }

        localBinding.phonebookManageName.addTextChangedListener { text ->
            viewModel.onMemberNameChanged(text?.toString().orEmpty())
        }
        localBinding.phonebookManagePhone.addTextChangedListener { text ->
            viewModel.onMemberPhoneChanged(text?.toString().orEmpty())
        }
        localBinding.phonebookManageSearch.addTextChangedListener { text ->
            viewModel.onSearchChanged(text?.toString().orEmpty())
        }

        localBinding.phonebookManageAddMember.setOnClickListener {
            viewModel.addMember(
                viewModel.currentPhonebook().id,
                localBinding.phonebookManageName.text?.toString().orEmpty(),
                localBinding.phonebookManagePhone.text?.toString().orEmpty(),
            )
        }

        // A marquee needs single-line, horizontally scrolling text, and it runs only while the
        // view is selected. A repeat limit of -1 scrolls forever.
        localBinding.phonebookManagePickContacts.ellipsize = TextUtils.TruncateAt.MARQUEE
        localBinding.phonebookManagePickContacts.isSingleLine = true
        localBinding.phonebookManagePickContacts.maxLines = 1
        localBinding.phonebookManagePickContacts.isHorizontalScrollBarEnabled = false
        localBinding.phonebookManagePickContacts.marqueeRepeatLimit = -1
        localBinding.phonebookManagePickContacts.setHorizontallyScrolling(true)
        localBinding.phonebookManagePickContacts.isSelected = true
        localBinding.phonebookManagePickExcel.ellipsize = TextUtils.TruncateAt.MARQUEE
        localBinding.phonebookManagePickExcel.isSingleLine = true
        localBinding.phonebookManagePickExcel.maxLines = 1
        localBinding.phonebookManagePickExcel.isHorizontalScrollBarEnabled = false
        localBinding.phonebookManagePickExcel.marqueeRepeatLimit = -1
        localBinding.phonebookManagePickExcel.setHorizontallyScrolling(true)
        localBinding.phonebookManagePickExcel.isSelected = true
        localBinding.phonebookManagePickContacts.setOnClickListener {
            pickContactsLauncher.launch(PickPhonesRequest(max = SUGGESTED_MAX))
        }
        localBinding.phonebookManagePickExcel.setOnClickListener {
            pickContactsLauncher.launch(PickPhonesRequest(max = SUGGESTED_MAX))
        }
        localBinding.phonebookManageTitleEdit.setOnClickListener {
            // The title is saved only on this click, using whatever the title field shows. That
            // may be the fallback string when the stored title is blank.
            viewModel.updateField(viewModel.currentPhonebook().id, title = localBinding.phonebookManagePhonebookTitle.text?.toString().orEmpty())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->
                val localBinding = binding ?: return@collectLatest

                localBinding.phonebookManageToolbar.titleView.apply {
                    text = state.phonebook.title.takeIf { it.isNotBlank() }
                    ?: getString(R.string.phonebook_manage_title)
                    isSelected = true
                }

                // Loading and empty indicators stay hidden until a phonebook with a positive id is
                // present.
                localBinding.phonebookManageLoading.isVisible = state.isLoading && state.members.isEmpty() && state.phonebook.id > 0L
                // This counts members loaded so far, which grows as pages arrive.
                localBinding.phonebookManageMembersCount.text = state.members.size.toString()
                localBinding.phonebookManagePhonebookTitle.text = state.phonebook.title.ifBlank { getString(R.string.phonebook_manage_title) }
                localBinding.phonebookManageEmpty.isVisible = !state.isLoading && state.members.isEmpty() && state.phonebook.id > 0L
                localBinding.phonebookManageLoadMore.isVisible = state.isLoading && state.members.isNotEmpty()
                // The phonebook id and query are passed along with the rows.
                adapter.submitMembers(state.phonebook.id, state.members, state.query)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
