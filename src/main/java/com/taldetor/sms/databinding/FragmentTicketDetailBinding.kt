/*
 * Gives the ticket screen its own view names on top of a TicketDetailBinding. The companion's
 * inflate builds the layout through inflateScreen, fills the TicketDetailBinding from the root,
 * twelve children looked up by id and a bound toolbar, and wraps it. The screen's properties read
 * their views back out of that binding by the binding's own field names.
 */
package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.ToolbarBinding
import binding.TicketDetailBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.taldetor.sms.R

/**
 * The ticket screen (fragment_ticket_detail) under the screen's names; views holds the same views as
 * the TicketDetailBinding that its Java helpers read.
 */
class FragmentTicketDetailBinding(@JvmField val views: TicketDetailBinding) {
    val root: ConstraintLayout get() = views.root
    /**
     * This property has no getter, so the ViewToolbarBinding is built once, at construction, from
     * views.rotationDefault.
     */
    val ticketDetailToolbar = ViewToolbarBinding(views.rotationDefault)
    /**
     * Each of these getters reads its views field on every access. The field names do not match
     * the view names, so the mapping is kept here: retry comes from zDefault, messages from
     * xDefault, attach from xOffset and send from yOffset.
     */
    val ticketDetailRetry: MaterialButton get() = views.zDefault
    val ticketDetailMessages: RecyclerView get() = views.xDefault
    val ticketDetailReplyAttach: MaterialButton get() = views.xOffset
    val ticketDetailReplySend: MaterialButton get() = views.yOffset

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTicketDetailBinding {
            val view = inflateScreen(inflater, R.layout.fragment_ticket_detail, parent, attachToParent)
            // The TicketDetailBinding arguments are positional. Several of them are
            // MaterialButtons or MaterialTextViews, so reordering lines of the same type still
            // compiles but moves views between fields. The root cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return FragmentTicketDetailBinding(TicketDetailBinding(
                view as ConstraintLayout,
                view.requireChild<MaterialCardView>(R.id.ticket_detail_notice),
                view.requireChild<MaterialTextView>(R.id.ticket_detail_error_text),
                view.requireChild<MaterialTextView>(R.id.ticket_detail_reply_file),
                view.requireChild<LinearLayout>(R.id.ticket_detail_error),
                view.requireChild<MaterialButton>(R.id.ticket_detail_reply_attach),
                view.requireChild<MaterialButton>(R.id.ticket_detail_reply_send),
                view.requireChild<CircularProgressIndicator>(R.id.ticket_detail_sending),
                view.requireChild<FrameLayout>(R.id.ticket_detail_loading),
                view.requireChild<RecyclerView>(R.id.ticket_detail_messages),
                view.requireChild<TextInputEditText>(R.id.ticket_detail_reply_input),
                view.requireChild<MaterialButton>(R.id.ticket_detail_retry),
                ToolbarBinding.bind(view.requireChild<View>(R.id.ticket_detail_toolbar)),
            ))
        }
    }
}
