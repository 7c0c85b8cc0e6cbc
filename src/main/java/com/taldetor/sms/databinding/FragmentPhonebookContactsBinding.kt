package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R

/**
 * The phonebook contacts picker (fragment_phonebook_contacts) inflated into the BulkSmsBinding that its
 * Java helpers read; the screen's own names for these views are in PhonebookViewNames.kt beside the screen.
 */
object FragmentPhonebookContactsBinding {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BulkSmsBinding {
        val view = inflater.inflate(R.layout.fragment_phonebook_contacts, parent, false)
        if (attachToParent) parent!!.addView(view)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return BulkSmsBinding(
            view as ConstraintLayout,
            find<FrameLayout>(R.id.phonebook_contacts_loading),
            find<LinearProgressIndicator>(R.id.phonebook_contacts_load_more),
            find<RecyclerView>(R.id.phonebook_contacts_recycler),
            find<MaterialTextView>(R.id.phonebook_contacts_empty),
            find<MaterialButton>(R.id.phonebook_contacts_continue),
            find<MaterialButton>(R.id.phonebook_contacts_toggle_select_all),
            find<MaterialButton>(R.id.phonebook_contacts_toggle_selected_only),
            find<MaterialTextView>(R.id.phonebook_contacts_selected_count),
            find<TextInputEditText>(R.id.phonebook_contacts_search),
            ToolbarBinding.bind(find<View>(R.id.phonebook_contacts_toolbar)),
        )
    }
}
