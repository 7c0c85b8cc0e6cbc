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
    val sendRequestItemsToolbar: SmsToolbarBinding = SmsToolbarBinding.of(views.toolbar.closeButton, views.toolbar.titleView)
    val sendRequestItemsRecycler: RecyclerView get() = views.recyclerView
    val sendRequestItemsSearch: TextInputEditText get() = views.searchInput

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSendRequestItemsBinding {
            val view = inflater.inflate(R.layout.fragment_send_request_items, parent, false)
            if (attachToParent) parent!!.addView(view)
            // Each required child is looked up in turn; the first one missing is named in the error.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentSendRequestItemsBinding(SendRequestItemsBinding(
                view as ConstraintLayout,
                ToolbarBinding.bind(find<View>(R.id.send_request_items_toolbar)),
                find<TextInputEditText>(R.id.send_request_items_search),
                find<MaterialButton>(R.id.send_request_items_filter),
                find<FrameLayout>(R.id.send_request_items_loading),
                find<SwipeRefreshLayout>(R.id.send_request_items_swipe),
                find<RecyclerView>(R.id.send_request_items_recycler),
                find<MaterialTextView>(R.id.send_request_items_empty),
                find<LinearProgressIndicator>(R.id.send_request_items_load_more),
                find<LinearLayout>(R.id.send_request_items_error),
                find<MaterialTextView>(R.id.send_request_items_error_text),
                find<MaterialButton>(R.id.send_request_items_retry),
            ))
        }
    }
}
