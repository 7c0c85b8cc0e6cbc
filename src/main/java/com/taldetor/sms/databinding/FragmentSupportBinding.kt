package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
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
    val root: View get() = views.rootLayout
    val supportToolbar = ViewToolbarBinding(views.toolbar)
    val supportNewTicketBtn: View get() = views.root
    val supportRecycler: RecyclerView get() = views.recyclerView as RecyclerView
    val supportSwipe: SwipeRefreshLayout get() = views.refreshLayout as SwipeRefreshLayout
    val supportRetry: View get() = views.retryButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSupportBinding {
            val view = inflater.inflate(R.layout.fragment_support, parent, false)
            if (attachToParent) parent!!.addView(view)
            // Each required child is looked up in turn; the first one missing is named in the error.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentSupportBinding(BulkSmsBinding(
                view as ConstraintLayout,
                find<FrameLayout>(R.id.support_loading),
                find<SwipeRefreshLayout>(R.id.support_swipe),
                find<RecyclerView>(R.id.support_recycler),
                find<LinearLayout>(R.id.support_error),
                find<MaterialTextView>(R.id.support_error_text),
                find<MaterialButton>(R.id.support_retry),
                find<LinearProgressIndicator>(R.id.support_load_more),
                find<MaterialTextView>(R.id.support_empty),
                find<MaterialButton>(R.id.support_new_ticket),
                ToolbarBinding.bind(find<View>(R.id.support_toolbar)),
            ))
        }
    }
}
