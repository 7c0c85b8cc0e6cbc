package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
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
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DetailScreenBinding {
        val view = inflater.inflate(R.layout.fragment_phonebook_manage, parent, false)
        if (attachToParent) parent!!.addView(view)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return DetailScreenBinding(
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
        ).also { it.root = view }
    }
}
