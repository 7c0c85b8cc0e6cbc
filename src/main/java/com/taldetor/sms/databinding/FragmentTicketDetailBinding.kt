package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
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
    val ticketDetailToolbar = ViewToolbarBinding(views.rotationDefault)
    val ticketDetailRetry: MaterialButton get() = views.zDefault
    val ticketDetailMessages: RecyclerView get() = views.xDefault
    val ticketDetailReplyAttach: MaterialButton get() = views.xOffset
    val ticketDetailReplySend: MaterialButton get() = views.yOffset

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTicketDetailBinding {
            val view = inflater.inflate(R.layout.fragment_ticket_detail, parent, false)
            if (attachToParent) parent!!.addView(view)
            // Each required child is looked up in turn; the first one missing is named in the error.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentTicketDetailBinding(TicketDetailBinding(
                view as ConstraintLayout,
                find<MaterialCardView>(R.id.ticket_detail_notice),
                find<MaterialTextView>(R.id.ticket_detail_error_text),
                find<MaterialTextView>(R.id.ticket_detail_reply_file),
                find<LinearLayout>(R.id.ticket_detail_error),
                find<MaterialButton>(R.id.ticket_detail_reply_attach),
                find<MaterialButton>(R.id.ticket_detail_reply_send),
                find<CircularProgressIndicator>(R.id.ticket_detail_sending),
                find<FrameLayout>(R.id.ticket_detail_loading),
                find<RecyclerView>(R.id.ticket_detail_messages),
                find<TextInputEditText>(R.id.ticket_detail_reply_input),
                find<MaterialButton>(R.id.ticket_detail_retry),
                ToolbarBinding.bind(find<View>(R.id.ticket_detail_toolbar)),
            ))
        }
    }
}
