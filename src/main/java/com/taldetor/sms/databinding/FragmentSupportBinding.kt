/*
 * Gives the ticket list its own view names on top of a BulkSmsBinding. The companion's inflate
 * builds the layout through inflateScreen, fills the BulkSmsBinding from the root, ten children
 * and a bound toolbar, and wraps it. The screen's properties read their views back from that
 * binding, so both name sets reach the same views.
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
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R

/**
 * The ticket list (fragment_support) under the screen's names; views holds the same views as the
 * BulkSmsBinding that its Java helpers read (there root is the new-ticket button).
 */
class FragmentSupportBinding(@JvmField val views: BulkSmsBinding) {
    /**
     * root reads views.rootLayout, while supportNewTicketBtn reads views.root. Swapping the two
     * would give callers the button as the screen root.
     */
    val root: View get() = views.rootLayout
    /**
     * This property has no getter, so the ViewToolbarBinding is built once from views.toolbar when
     * the binding is constructed.
     */
    val supportToolbar = ViewToolbarBinding(views.toolbar)
    val supportNewTicketBtn: View get() = views.root
    /**
     * These casts run on each access and throw ClassCastException if views holds another type
     * there.
     */
    val supportRecycler: RecyclerView get() = views.recyclerView as RecyclerView
    val supportSwipe: SwipeRefreshLayout get() = views.refreshLayout as SwipeRefreshLayout
    val supportRetry: View get() = views.retryButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSupportBinding {
            val view = inflateScreen(inflater, R.layout.fragment_support, parent, attachToParent)
            // The BulkSmsBinding arguments are positional, so the order of these lookups decides
            // which field gets which view. The first cast throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return FragmentSupportBinding(BulkSmsBinding(
                view as ConstraintLayout,
                view.requireChild<FrameLayout>(R.id.support_loading),
                view.requireChild<SwipeRefreshLayout>(R.id.support_swipe),
                view.requireChild<RecyclerView>(R.id.support_recycler),
                view.requireChild<LinearLayout>(R.id.support_error),
                view.requireChild<MaterialTextView>(R.id.support_error_text),
                view.requireChild<MaterialButton>(R.id.support_retry),
                view.requireChild<LinearProgressIndicator>(R.id.support_load_more),
                view.requireChild<MaterialTextView>(R.id.support_empty),
                view.requireChild<MaterialButton>(R.id.support_new_ticket),
                ToolbarBinding.bind(view.requireChild<View>(R.id.support_toolbar)),
            ))
        }
    }
}
