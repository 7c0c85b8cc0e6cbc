package com.taldetor.sms.ui.support

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.t0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.support.TicketDetailClickListener
import app.support.TicketDetailCollector
import app.support.TicketMessagesAdapter
import app.support.TicketViewModel
import app.ui.ToolbarBinding
import app.ui.listeners.DispatchingCallback
import binding.TicketDetailBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import model.Session
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TicketDetailFragment : Fragment() {

    /** The signed-in session; its stored key goes with attachment downloads. */
    @Inject
    @JvmField var sessionRepository: Session? = null

    @JvmField var binding: TicketDetailBinding? = null
    val viewModel: TicketViewModel by viewModels()
    @JvmField val messagesAdapter: Lazy<TicketMessagesAdapter> = lazy(t0_2(10, this) as () -> TicketMessagesAdapter)

    /**
     * The path of the file picked for the next reply; the field keeps the name its helpers use.
     * Cleared once the reply is sent.
     */
    @JvmField var ticketId: String? = null

    /**
     * This must be registered while the fragment is being created, which is why it is a field. The
     * picked document goes to DispatchingCallback kind 11, which copies it for the reply.
     */
    @JvmField val attachmentPicker = registerForActivityResult(
        ActivityResultContracts.OpenDocument(), DispatchingCallback(11, this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ticket_detail, container, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = TicketDetailBinding(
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
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.rotationDefault.titleView.text = getString(R.string.support_detail_title)
        binding.rotationDefault.titleView.isSelected = true
        binding.rotationDefault.closeButton.setOnClickListener(TicketDetailClickListener(this, 0))
        // The toolbar's action button closes the ticket, after a confirmation.
        binding.rotationDefault.menuButton.setText(R.string.support_close_ticket)
        binding.rotationDefault.menuButton.setOnClickListener(TicketDetailClickListener(this, 1))
        binding.zDefault.setOnClickListener(TicketDetailClickListener(this, 2))

        binding.xDefault.run {
            // stackFromEnd fills the list from the bottom, so the latest messages show first.
            layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            adapter = messagesAdapter.value
        }

        binding.xOffset.setOnClickListener(TicketDetailClickListener(this, 3))
        binding.yOffset.setOnClickListener(TicketDetailClickListener(this, 4))

        viewLifecycleOwner.lifecycleScope.launch { TicketDetailCollector(this@TicketDetailFragment, 3).run() }
    }

    companion object {
        /**
         * Non-content URIs fall back to their last path segment. For content URIs this returns
         * null if the query gives no cursor, no rows or no DISPLAY_NAME column. use closes the
         * cursor.
         */
        fun getFileName(resolver: android.content.ContentResolver, uri: Uri): String? {
            if (uri.scheme != "content") {
                return uri.lastPathSegment
            }
            resolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                val col = it.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                if (it.moveToFirst() && col >= 0) return it.getString(col)
            }
            return null
        }
    }

    /**
     * This fires on every view teardown, including going forward or a configuration change, not
     * only when going back.
     */
    override fun onDestroyView() {
        // Lets the ticket list reload when this screen goes away
        parentFragmentManager.setFragmentResult("support_list_refresh", bundleOf())
        super.onDestroyView()
        binding = null
    }
}
