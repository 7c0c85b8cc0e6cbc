package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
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
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BulkSmsBinding {
        val view = inflater.inflate(R.layout.fragment_create_ticket, parent, false)
        if (attachToParent) parent!!.addView(view)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return BulkSmsBinding(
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
    }
}
