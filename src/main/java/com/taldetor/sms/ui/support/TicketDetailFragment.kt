package com.taldetor.sms.ui.support

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import model.Session
import app.support.MessagesAdapter
import app.support.TicketViewModel
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentTicketDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TicketDetailFragment : Fragment() {

    @Inject
    lateinit var session: Session

    private var _binding: FragmentTicketDetailBinding? = null
    private val binding get() = _binding!!
    private val viewModel: TicketViewModel by viewModels()
    private val messagesAdapter by lazy { MessagesAdapter() }
    private var ticketId: String? = null

    /**
     * This must be registered while the fragment is being created, which is why it is a field. A
     * cancelled picker delivers null, which still reaches the view model. The file label changes
     * only when a file was picked.
     */
    private val attachmentPicker = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        viewModel.setReplyAttachment(uri)
        uri?.let { binding.ticketDetailReplyFile.text = getFileName(requireContext().contentResolver, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTicketDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketDetailToolbar.toolbarTitle.text = getString(R.string.support_detail_title)
        binding.ticketDetailToolbar.toolbarTitle.isSelected = true
        binding.ticketDetailToolbar.toolbarBackBtn.setOnClickListener { findNavController().popBackStack() }
        binding.ticketDetailToolbar.toolbarRefreshBtn.setOnClickListener {
            // While ticketId is null, refresh, retry and send do nothing.
            ticketId?.let { id -> viewModel.refresh(id) }
        }
        binding.ticketDetailRetry.setOnClickListener {
            ticketId?.let { id -> viewModel.loadTicket(id) }
        }

        binding.ticketDetailMessages.run {
            // stackFromEnd fills the list from the bottom, so the latest messages show first.
            layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            adapter = messagesAdapter
        }

        binding.ticketDetailReplyAttach.setOnClickListener {
            // The picker offers only images and PDFs.
            attachmentPicker.launch(arrayOf("image/*", "application/pdf"))
        }
        binding.ticketDetailReplySend.setOnClickListener {
            ticketId?.let { id -> viewModel.sendReply(id) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect { messages ->
                    messagesAdapter.submitList(messages)
                }
            }
        }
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
        _binding = null
    }
}
