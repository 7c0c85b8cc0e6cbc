/*
 * Inflates the new-ticket form and packs its views into a BulkSmsBinding: the subject, message,
 * importance and department fields, the attach and submit buttons, the file label, the progress
 * bar and the toolbar. Each view is looked up by id and passed by position, so the argument order
 * has to match BulkSmsBinding's constructor.
 */
package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R

/**
 * The new-ticket form (fragment_create_ticket) inflated into the BulkSmsBinding that its Java helpers
 * read; the screen's own names for these views are in CreateTicketViewNames.kt beside the screen.
 */
object FragmentCreateTicketBinding {
    /**
     * Lets Java code call FragmentCreateTicketBinding.inflate directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BulkSmsBinding {
        val view = inflateScreen(inflater, R.layout.fragment_create_ticket, parent, attachToParent)
        // Arguments are positional, so two of the same type, such as the subject and message
        // inputs, could be swapped without a compile error. The cast throws ClassCastException if
        // the form's root is not a ConstraintLayout.
        return BulkSmsBinding(
            view as ConstraintLayout,
            view.requireChild<TextInputEditText>(R.id.create_ticket_subject),
            view.requireChild<TextInputEditText>(R.id.create_ticket_message),
            view.requireChild<TextInputLayout>(R.id.create_ticket_importance_layout),
            view.requireChild<TextInputEditText>(R.id.create_ticket_importance_input),
            view.requireChild<TextInputLayout>(R.id.create_ticket_department_layout),
            view.requireChild<TextInputEditText>(R.id.create_ticket_department_input),
            view.requireChild<MaterialButton>(R.id.create_ticket_attach),
            view.requireChild<MaterialTextView>(R.id.create_ticket_file_label),
            view.requireChild<MaterialButton>(R.id.create_ticket_submit),
            view.requireChild<LinearProgressIndicator>(R.id.create_ticket_progress),
            ToolbarBinding.bind(view.requireChild<View>(R.id.create_ticket_toolbar)),
        )
    }
}
