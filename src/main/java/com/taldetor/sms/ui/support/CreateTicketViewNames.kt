/*
 * Maps BulkSmsBinding fields to the new-ticket form's view names. Each read of the toolbar getter
 * calls SmsToolbarBinding.of on the toolbar's close button and title.
 */
package com.taldetor.sms.ui.support

import android.view.View
import app.ui.BulkSmsBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taldetor.sms.databinding.SmsToolbarBinding

// The new-ticket form's views (FragmentCreateTicketBinding) under the screen's names.
internal val BulkSmsBinding.createTicketToolbar: SmsToolbarBinding
    get() = SmsToolbarBinding.of(toolbar.closeButton, toolbar.titleView)
/**
 * Importance and department each expose an input and its surrounding layout. Every cast throws
 * ClassCastException if the view has another type.
 */
internal val BulkSmsBinding.createTicketImportanceInput: TextInputEditText get() = importanceInput as TextInputEditText
internal val BulkSmsBinding.createTicketImportanceLayout: TextInputLayout get() = importanceLayout as TextInputLayout
internal val BulkSmsBinding.createTicketDepartmentInput: TextInputEditText get() = departmentInput as TextInputEditText
internal val BulkSmsBinding.createTicketDepartmentLayout: TextInputLayout get() = departmentLayout as TextInputLayout
internal val BulkSmsBinding.createTicketAttach: View get() = attachButton
internal val BulkSmsBinding.createTicketSubmit: View get() = submitButton
