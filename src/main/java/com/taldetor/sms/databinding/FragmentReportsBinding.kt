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
import app.ui.ListScreenBinding
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R

/**
 * The reports screen (fragment_reports) under the screen's names; views holds the same views as the
 * ListScreenBinding that its Java helpers read.
 */
class FragmentReportsBinding(@JvmField val views: ListScreenBinding) {
    val root: ConstraintLayout get() = views.root
    val reportsToolbar: SmsToolbarBinding = SmsToolbarBinding.of(views.content.closeButton, views.content.titleView)
    val reportsRetry: MaterialButton get() = views.actionButton
    val reportsRecycler: RecyclerView get() = views.recyclerView
    val reportsSwipe: SwipeRefreshLayout get() = views.refreshLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReportsBinding {
            val view = inflater.inflate(R.layout.fragment_reports, parent, false)
            if (attachToParent) parent!!.addView(view)
            // Each required child is looked up in turn; the first one missing is named in the error.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentReportsBinding(ListScreenBinding(
                view as ConstraintLayout,
                find<MaterialTextView>(R.id.reports_empty),
                find<LinearLayout>(R.id.reports_error),
                find<MaterialTextView>(R.id.reports_error_text),
                find<LinearProgressIndicator>(R.id.reports_load_more),
                find<FrameLayout>(R.id.reports_loading),
                find<RecyclerView>(R.id.reports_recycler),
                find<MaterialButton>(R.id.reports_retry),
                find<SwipeRefreshLayout>(R.id.reports_swipe),
                ToolbarBinding.bind(find<View>(R.id.reports_toolbar)),
            ))
        }
    }
}
