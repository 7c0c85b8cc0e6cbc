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
import androidx.lifecycle.t0_2
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import model.Session
import app.di.singletonSession
import app.support.MessagesAdapter
import app.support.TicketDetailClickListener
import app.support.TicketViewModel
import app.ui.listeners.DispatchingCallback
import app.ui.listeners.FragmentLaunchCoroutine
import binding.TicketDetailBinding
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentTicketDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TicketDetailFragment : Fragment() {

    /** The signed-in session; its stored key goes with attachment downloads. */
    @Inject
    @JvmField var sessionRepository: Session? = null

    private var _binding: FragmentTicketDetailBinding? = null
        set(value) { field = value; binding = value?.views }
    /** The same views as the Java helpers read them. */
    @JvmField var binding: TicketDetailBinding? = null
    @get:JvmName("viewModelValue")
    private val viewModel: TicketViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /** The view model, for the Java helpers and the collectors. */
    fun getViewModel(): TicketViewModel = viewModel
    @JvmField val messagesAdapter: Lazy<MessagesAdapter> = lazy(t0_2(10, this) as () -> MessagesAdapter)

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
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        DispatchingCallback(11, this).onActivityResult(uri)
    }

    /** Injects the session, as the generated base of an @AndroidEntryPoint fragment does on attach. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        sessionRepository = context.singletonSession()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTicketDetailBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!

        binding.ticketDetailToolbar.toolbarTitle.text = getString(R.string.support_detail_title)
        binding.ticketDetailToolbar.toolbarTitle.isSelected = true
        binding.ticketDetailToolbar.toolbarBackBtn.setOnClickListener { findNavController().popBackStack() }
        // The toolbar's action button closes the ticket, after a confirmation.
        binding.ticketDetailToolbar.toolbarRefreshBtn.setText(R.string.support_close_ticket)
        binding.ticketDetailToolbar.toolbarRefreshBtn.setOnClickListener {
            TicketDetailClickListener(this, 1).onClick(it)
        }
        binding.ticketDetailRetry.setOnClickListener {
            TicketDetailClickListener(this, 2).onClick(it)
        }

        binding.ticketDetailMessages.run {
            // stackFromEnd fills the list from the bottom, so the latest messages show first.
            layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            adapter = messagesAdapter.value
        }

        binding.ticketDetailReplyAttach.setOnClickListener {
            TicketDetailClickListener(this, 3).onClick(it)
        }
        // A reply is sent only for a loaded ticket and a non-blank text.
        binding.ticketDetailReplySend.setOnClickListener {
            TicketDetailClickListener(this, 4).onClick(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The ticket's state and the one-off messages (FragmentLaunchCoroutine kind 20).
                FragmentLaunchCoroutine(this@TicketDetailFragment, null, 20).invoke(this)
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
