/*
 * Gives the reports screen its own view names on top of a ListScreenBinding. The companion's
 * inflate builds the layout through inflateScreen, fills the ListScreenBinding from the root, nine
 * children looked up by id and a bound toolbar, and wraps it. The screen's properties then read
 * their views back out of that one binding.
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
    /**
     * Properties with a getter read through views on every access, so they always return whatever
     * views holds at that moment.
     */
    val root: ConstraintLayout get() = views.root
    /**
     * This property has no getter, so SmsToolbarBinding.of runs only once, when the binding is
     * built, over the closeButton and titleView of views.content.
     */
    val reportsToolbar: SmsToolbarBinding = SmsToolbarBinding.of(views.content.closeButton, views.content.titleView)
    val reportsRetry: MaterialButton get() = views.actionButton
    val reportsRecycler: RecyclerView get() = views.recyclerView
    val reportsSwipe: SwipeRefreshLayout get() = views.refreshLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReportsBinding {
            val view = inflateScreen(inflater, R.layout.fragment_reports, parent, attachToParent)
            // The ListScreenBinding arguments are positional, so the order of these lines decides
            // which field gets which view. The root cast throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return FragmentReportsBinding(ListScreenBinding(
                view as ConstraintLayout,
                view.requireChild<MaterialTextView>(R.id.reports_empty),
                view.requireChild<LinearLayout>(R.id.reports_error),
                view.requireChild<MaterialTextView>(R.id.reports_error_text),
                view.requireChild<LinearProgressIndicator>(R.id.reports_load_more),
                view.requireChild<FrameLayout>(R.id.reports_loading),
                view.requireChild<RecyclerView>(R.id.reports_recycler),
                view.requireChild<MaterialButton>(R.id.reports_retry),
                view.requireChild<SwipeRefreshLayout>(R.id.reports_swipe),
                ToolbarBinding.bind(view.requireChild<View>(R.id.reports_toolbar)),
            ))
        }
    }
}
