/*
 * Inflates the phonebook contacts picker through inflateScreen and gathers its views into a
 * BulkSmsBinding. It passes the root cast to ConstraintLayout, ten child views looked up by id,
 * and a ToolbarBinding bound from the toolbar child.
 */
package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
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
    /**
     * JvmStatic lets Java call FragmentPhonebookContactsBinding.inflate directly, without going
     * through INSTANCE.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BulkSmsBinding {
        val view = inflateScreen(inflater, R.layout.fragment_phonebook_contacts, parent, attachToParent)
        // The constructor arguments are positional, so the order of these lookups decides which
        // BulkSmsBinding field gets which view. Swapping two lines of the same view type still
        // compiles. The first cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return BulkSmsBinding(
            view as ConstraintLayout,
            view.requireChild<FrameLayout>(R.id.phonebook_contacts_loading),
            view.requireChild<LinearProgressIndicator>(R.id.phonebook_contacts_load_more),
            view.requireChild<RecyclerView>(R.id.phonebook_contacts_recycler),
            view.requireChild<MaterialTextView>(R.id.phonebook_contacts_empty),
            view.requireChild<MaterialButton>(R.id.phonebook_contacts_continue),
            view.requireChild<MaterialButton>(R.id.phonebook_contacts_toggle_select_all),
            view.requireChild<MaterialButton>(R.id.phonebook_contacts_toggle_selected_only),
            view.requireChild<MaterialTextView>(R.id.phonebook_contacts_selected_count),
            view.requireChild<TextInputEditText>(R.id.phonebook_contacts_search),
            ToolbarBinding.bind(view.requireChild<View>(R.id.phonebook_contacts_toolbar)),
        )
    }
}
