/*
 * Inflates the manage-phonebook screen through inflateScreen and gathers its views into a
 * DetailScreenBinding. It passes the root cast to ConstraintLayout, fifteen child views looked up
 * by id, and a ToolbarBinding bound from the toolbar child. It then sets the binding's root to the
 * inflated view before returning it.
 */
package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.DetailScreenBinding
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R

/**
 * The manage-phonebook screen (fragment_phonebook_manage) inflated into the DetailScreenBinding that its Java
 * helpers read; the screen's own names for these views are in PhonebookViewNames.kt beside the screen.
 */
object FragmentPhonebookManageBinding {
    /**
     * JvmStatic lets Java call FragmentPhonebookManageBinding.inflate without INSTANCE. parent and
     * attachToParent are passed to inflateScreen unchanged.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DetailScreenBinding {
        val view = inflateScreen(inflater, R.layout.fragment_phonebook_manage, parent, attachToParent)
        // The arguments are positional, so the order of these lookups decides which
        // DetailScreenBinding field gets which view. The three TextInputEditText lookups for
        // phone, name and search, for example, would still compile if swapped. The also block sets
        // root to the same view after construction, so the returned binding already holds it. The
        // first cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return DetailScreenBinding(
            view as ConstraintLayout,
            view.requireChild<MaterialButton>(R.id.phonebook_manage_pick_contacts),
            view.requireChild<MaterialTextView>(R.id.phonebook_manage_members_count),
            view.requireChild<LinearProgressIndicator>(R.id.phonebook_manage_load_more),
            view.requireChild<FrameLayout>(R.id.phonebook_manage_loading),
            view.requireChild<MaterialTextView>(R.id.phonebook_manage_phonebook_title),
            view.requireChild<TextInputEditText>(R.id.phonebook_manage_phone),
            view.requireChild<TextInputEditText>(R.id.phonebook_manage_name),
            view.requireChild<TextInputLayout>(R.id.phonebook_manage_search_layout),
            view.requireChild<MaterialTextView>(R.id.phonebook_manage_empty),
            view.requireChild<MaterialButton>(R.id.phonebook_manage_pick_excel),
            view.requireChild<MaterialButton>(R.id.phonebook_manage_add_member),
            view.requireChild<RecyclerView>(R.id.phonebook_manage_recycler),
            view.requireChild<NestedScrollView>(R.id.phonebook_manage_scroll),
            view.requireChild<TextInputEditText>(R.id.phonebook_manage_search),
            view.requireChild<ImageButton>(R.id.phonebook_manage_title_edit),
            ToolbarBinding.bind(view.requireChild<View>(R.id.phonebook_manage_toolbar)),
        ).also { it.root = view }
    }
}
