/*
 * Gives the send-request items screen its own view names on top of a SendRequestItemsBinding. The
 * companion's inflate builds the layout through inflateScreen, fills the SendRequestItemsBinding
 * with the root, the bound toolbar and eleven children looked up by id, and wraps it. JvmField
 * exposes views to Java as a plain field.
 */
package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.SendRequestItemsBinding
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R

/**
 * The send-request items screen (fragment_send_request_items) under the screen's names; views holds the
 * same views as the SendRequestItemsBinding that its Java helpers read.
 */
class FragmentSendRequestItemsBinding(@JvmField val views: SendRequestItemsBinding) {
    val root: ConstraintLayout get() = views.root
    /**
     * This property has no getter, so SmsToolbarBinding.of runs once at construction, over
     * views.toolbar's closeButton and titleView. The other properties read through views on each
     * access.
     */
    val sendRequestItemsToolbar: SmsToolbarBinding = SmsToolbarBinding.of(views.toolbar.closeButton, views.toolbar.titleView)
    val sendRequestItemsRecycler: RecyclerView get() = views.recyclerView
    val sendRequestItemsSearch: TextInputEditText get() = views.searchInput

    companion object {
        /**
         * JvmStatic on the companion lets Java call FragmentSendRequestItemsBinding.inflate
         * without going through Companion. parent and attachToParent go straight to inflateScreen.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSendRequestItemsBinding {
            val view = inflateScreen(inflater, R.layout.fragment_send_request_items, parent, attachToParent)
            // The arguments are positional. Here the ToolbarBinding comes second, right after the
            // root, so the order of these lines alone decides which field gets which view. The
            // root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return FragmentSendRequestItemsBinding(SendRequestItemsBinding(
                view as ConstraintLayout,
                ToolbarBinding.bind(view.requireChild<View>(R.id.send_request_items_toolbar)),
                view.requireChild<TextInputEditText>(R.id.send_request_items_search),
                view.requireChild<MaterialButton>(R.id.send_request_items_filter),
                view.requireChild<FrameLayout>(R.id.send_request_items_loading),
                view.requireChild<SwipeRefreshLayout>(R.id.send_request_items_swipe),
                view.requireChild<RecyclerView>(R.id.send_request_items_recycler),
                view.requireChild<MaterialTextView>(R.id.send_request_items_empty),
                view.requireChild<LinearProgressIndicator>(R.id.send_request_items_load_more),
                view.requireChild<LinearLayout>(R.id.send_request_items_error),
                view.requireChild<MaterialTextView>(R.id.send_request_items_error_text),
                view.requireChild<MaterialButton>(R.id.send_request_items_retry),
            ))
        }
    }
}
