/*
 * Maps generic DetailScreenBinding and BulkSmsBinding fields onto the names used by the phonebook
 * manage and contacts screens. Each toolbar getter calls SmsToolbarBinding.of with the shared
 * close button and title every time it is read, so it builds on those same two views.
 */
package com.taldetor.sms.ui.sms.phonebook

import android.widget.ImageButton
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BulkSmsBinding
import app.ui.DetailScreenBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.taldetor.sms.databinding.SmsToolbarBinding

// The manage screen's views (FragmentPhonebookManageBinding) under the screen's names.
internal val DetailScreenBinding.phonebookManageToolbar: SmsToolbarBinding
    get() = SmsToolbarBinding.of(topAppBar.closeButton, topAppBar.titleView)
/**
 * The as casts here run on every read and throw ClassCastException if the layout holds a different
 * view type under that field.
 */
internal val DetailScreenBinding.phonebookManageRecycler: RecyclerView get() = listView as RecyclerView
internal val DetailScreenBinding.phonebookManageScroll: NestedScrollView get() = scrollContainer as NestedScrollView
/**
 * infoCard and loadingView are read as the name and search text inputs, whatever their names
 * suggest.
 */
internal val DetailScreenBinding.phonebookManageName: TextInputEditText get() = infoCard as TextInputEditText
/**
 * noteInput is already typed as TextInputEditText, so no cast is needed.
 */
internal val DetailScreenBinding.phonebookManagePhone: TextInputEditText get() = noteInput
internal val DetailScreenBinding.phonebookManageSearch: TextInputEditText get() = loadingView as TextInputEditText
internal val DetailScreenBinding.phonebookManageAddMember: MaterialButton get() = addButton
internal val DetailScreenBinding.phonebookManagePickContacts: MaterialButton get() = openButton
internal val DetailScreenBinding.phonebookManagePickExcel: MaterialButton get() = clearButton
internal val DetailScreenBinding.phonebookManageTitleEdit: ImageButton get() = contentView as ImageButton

// The contacts picker's views (FragmentPhonebookContactsBinding) under the screen's names.
internal val BulkSmsBinding.phonebookContactsToolbar: SmsToolbarBinding
    get() = SmsToolbarBinding.of(toolbar.closeButton, toolbar.titleView)
/**
 * Throws ClassCastException if actionView is not a RecyclerView.
 */
internal val BulkSmsBinding.phonebookContactsRecycler: RecyclerView get() = actionView as RecyclerView
internal val BulkSmsBinding.phonebookContactsContinue: MaterialButton get() = actionButton
