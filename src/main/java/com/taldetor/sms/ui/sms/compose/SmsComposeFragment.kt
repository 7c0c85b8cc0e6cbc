package com.taldetor.sms.ui.sms.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import app.dashboard.ComposeActionHandler
import app.dashboard.ComposeViewModel
import app.dashboard.confirmSmsComposeSend
import app.dashboard.observeSmsComposeWhileStarted
import app.dashboard.openSmsComposeLinePicker
import app.dashboard.openSmsComposeTemplatePicker

import app.ui.BulkSmsViewModel
import app.ui.ToolbarBinding
import app.ui.listeners.FieldTextWatcher

import com.taldetor.sms.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import model.AuthType
import model.Session
import n3.PhoneLine

@AndroidEntryPoint
class SmsComposeFragment : Fragment() {

    @Inject
    lateinit var sessionRepository: Session

    /**
     * Valid only between onCreateView and onDestroyView; null outside that window.
     */
    @JvmField
    var binding: BulkSmsViewModel? = null
    val viewModel: ComposeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_sms_compose, container, false)
        binding = BulkSmsViewModel.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = ToolbarBinding.bind(view.findViewById(R.id.sms_compose_toolbar)!!)
        toolbar.titleView.apply {
            this.text = getString(R.string.sms_compose_screen_title)
            // A TextView only runs a marquee while it is selected, so this lets a long title
            // scroll.
            isSelected = true
        }
        toolbar.closeButton.setOnClickListener { findNavController().popBackStack() }
        binding!!.input.addTextChangedListener(FieldTextWatcher(1, this))
        view.findViewById<View>(R.id.sms_compose_line_pick)!!.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { openSmsComposeLinePicker(this@SmsComposeFragment) }
        }
        view.findViewById<View>(R.id.sms_compose_template_btn)!!.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { openSmsComposeTemplatePicker(this@SmsComposeFragment) }
        }
        // The name token is offered only for a send to contacts, whose names replace it.
        view.findViewById<View>(R.id.sms_compose_name_btn)!!.apply {
            visibility = if (viewModel.stateFlow.value.fromContacts) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.insertName(binding!!.input.selectionStart, binding!!.input.selectionEnd) }
        }
        binding!!.sendButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { confirmSmsComposeSend(this@SmsComposeFragment) }
        }

        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { handle ->
                handle.getLiveData<String>("sms_picker_template_body")
                    .observe(viewLifecycleOwner) { body ->
                        // The result is cleared once used, so returning to this screen does not
                        // apply the same template again.
                        ComposeActionHandler(0, this, handle).invoke(body)
                    }
            }

        viewLifecycleOwner.lifecycleScope.launch { observeUi() }
    }

    // Returns true, after handing the screen over to the guest flow, when the session is a guest one.
    private suspend fun isGuestSession(): Boolean {
        if (sessionRepository.resolveAuthType() == AuthType.GUEST) {
            findNavController().navigate(R.id.loginFragment, null, navOptions { popUpTo(R.id.main_nav) { inclusive = true } })
            return true
        }
        return false
    }

    private suspend fun observeUi() {
        // Guests are redirected and no state is ever collected for them.
        if (isGuestSession()) return
        // Collection pauses below STARTED and restarts afterwards, so the latest state is rendered
        // again on return.
        observeSmsComposeWhileStarted(this)
    }

    /** Line, template and send wait while a send is running. */
    fun isActionBlocked(): Boolean = viewModel.stateFlow.value.sending

    fun onLinePicked(line: Any?) {
        viewModel.selectSource(line as PhoneLine)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
