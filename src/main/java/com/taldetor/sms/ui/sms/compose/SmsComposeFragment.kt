/*
 * A screen for writing an SMS body, choosing a sending line and a template, optionally scheduling
 * the send and confirming it, with the body, schedule and selection held in ComposeViewModel. Text
 * edits reach the view model through a text watcher, while button taps either call view-model
 * setters or launch helper functions on the view lifecycle scope that receive this fragment. A
 * body chosen in the template picker comes back through this back-stack entry's saved state handle
 * under a fixed key and is removed once applied. After the view exists, observeUi checks the
 * session and, unless it is a guest one, collects UI state and events while the view is started.
 */
package com.taldetor.sms.ui.sms.compose

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import app.di.singletonSession
import app.dashboard.ComposeCheckListener
import app.dashboard.ComposeEvent
import app.dashboard.ComposeFunctionAdapter
import app.dashboard.ComposeUiState
import app.dashboard.ComposeViewModel
import app.dashboard.collectSmsComposeEvents
import app.dashboard.collectSmsComposeState
import app.dashboard.confirmSmsComposeSend
import app.dashboard.openSmsComposeLinePicker
import app.dashboard.openSmsComposeTemplatePicker
import kotlinx.coroutines.coroutineScope
import n3.PhoneLine

import app.session.redirectGuest

import app.ui.SmsComposeBinding

import com.taldetor.sms.R

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

import model.AuthType
import model.Session

@AndroidEntryPoint
class SmsComposeFragment : Fragment() {

    /**
     * Also assigned in onAttach from context.singletonSession(), so it is set before any view
     * callback reads it.
     */
    @Inject
    lateinit var sessionRepository: Session

    /**
     * Non-null only between onCreateView and onDestroyView, and reading binding outside that span
     * throws a NullPointerException.
     */
    private var _binding: SmsComposeBinding? = null
    var binding: SmsComposeBinding
        get() = _binding!!
        set(value) { _binding = value }
    val viewModel: ComposeViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * Kept so onDestroyView can remove this same listener instance.
     */
    private var textWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The container is not attached to here, because the fragment manager adds the returned
        // root itself.
        _binding = SmsComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Hilt's member injection of the session, as the generated base does it on attach. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        sessionRepository = context.singletonSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.title.apply {
            text = getString(R.string.sms_compose_screen_title)
            isSelected = true
        }
        binding.toolbar.backButton.setOnClickListener { findNavController().popBackStack() }
        // Fires on every change, including the setText calls below, and each time pushes the whole
        // text, with null turned into an empty string.
        textWatcher = binding.smsComposeInput.addTextChangedListener {
            viewModel.setBody(it?.toString().orEmpty())
        }
        binding.smsComposeLineBtn.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { openSmsComposeLinePicker(this@SmsComposeFragment) } }
        binding.smsComposeTemplateBtn.setOnClickListener {
            openTemplates()
        }
        // The name token is offered only for a send to contacts, whose names replace it.
        binding.smsComposeNameVarHelp.visibility = if (viewModel.stateFlow.value.fromContacts) View.VISIBLE else View.GONE
        binding.smsComposeNameVarHelp.setOnClickListener {
            // The field's current selection range is handed over, so the view model decides where
            // the token goes.
            viewModel.insertName(binding.smsComposeInput.selectionStart, binding.smsComposeInput.selectionEnd)
            // The field shows the text with the token, the caret just after it.
            val state = viewModel.stateFlow.value
            binding.smsComposeInput.setText(state.text)
            // With no placeholder selection the caret goes to the end, for example to 12 for a
            // 12-character text.
            binding.smsComposeInput.setSelection(state.placeholderSelection?.first ?: state.text.length)
        }
        binding.smsComposeScheduleCheck.setOnCheckedChangeListener { _, checked ->
            viewModel.setSchedule(checked)
        }
        binding.dedicatedCheck.setOnCheckedChangeListener(ComposeCheckListener(this, 1))
        // Calls the kind-0 listener as if the schedule box were checked, reopening the picker
        // without changing the box itself.
        binding.smsComposeSchedulePick.setOnClickListener { ComposeCheckListener(this, 0).onCheckedChanged(binding.smsComposeScheduleCheck, true) }
        binding.smsComposeSend.setOnClickListener { viewModel.requestSend() }

        // A null back-stack entry or handle skips the template observation.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { handle ->
                handle.getLiveData<String>("sms_picker_template_body")
                    .observe(viewLifecycleOwner) { body ->
                        if (body.isNullOrEmpty()) return@observe
                        // Null or empty results are ignored above, and setBody is also called
                        // directly even though the watcher fires on setText.
                        binding.smsComposeInput.setText(body)
                        viewModel.setBody(body)
                        binding.smsComposeInput.setSelection(body.length)
                        // Removing the key keeps LiveData from delivering the same body again when
                        // the view is recreated.
                        handle.remove<String>("sms_picker_template_body")
                    }
            }

        // Runs on the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeUi() }
    }

    // Returns true, after handing the screen over to the guest flow, when the session is a guest one.
    private suspend fun isGuestSession(): Boolean {
        if (sessionRepository.currentAuthType() == AuthType.GUEST) {
            redirectGuest(this)
            return true
        }
        return false
    }

    private suspend fun observeUi() {
        // The guest check runs once, and a guest session collects neither state nor events.
        if (isGuestSession()) return
        // Both collectors are cancelled when the view drops below STARTED and restarted on the
        // next start, so the current state is rendered again.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.ui.collect { state -> render(state) } }
            launch { viewModel.events.collect { event -> onEvent(event) } }
        }
    }

    /** Renders the state (ComposeFunctionAdapter kind 0). */
    suspend fun render(state: ComposeUiState) = ComposeFunctionAdapter(this, 0).emit(state)

    /** Shows a message, or after a send the success note and home (ComposeFunctionAdapter kind 1). */
    suspend fun onEvent(event: ComposeEvent) = ComposeFunctionAdapter(this, 1).emit(event)

    suspend fun handleEvent(event: ComposeEvent) = onEvent(event)

    /** Renders the state and handles the events until the view stops. */
    suspend fun observeSendState() = coroutineScope {
        launch { collectSmsComposeState(this@SmsComposeFragment) }
        launch { collectSmsComposeEvents(this@SmsComposeFragment) }
    }

    /** Line, template and send wait while a send is running. */
    fun isActionBlocked(): Boolean = viewModel.stateFlow.value.sending

    fun onLinePicked(line: Any?) {
        // A null or any non-PhoneLine argument makes the cast throw.
        viewModel.selectSource(line as PhoneLine)
    }

    private fun showMessage(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /** Schedule on: the date and time picker opens (ComposeCheckListener kind 0); off clears it. */
    private fun ComposeViewModel.setSchedule(checked: Boolean) =
        ComposeCheckListener(this@SmsComposeFragment, 0).onCheckedChanged(binding.smsComposeScheduleCheck, checked)

    /** Send asks for confirmation first; confirm sends. */
    private fun ComposeViewModel.requestSend() {
        viewLifecycleOwner.lifecycleScope.launch { confirmSmsComposeSend(this@SmsComposeFragment) }
    }

    /** The template picker; a picked body comes back through the saved state. */
    private fun openTemplates() {
        viewLifecycleOwner.lifecycleScope.launch { openSmsComposeTemplatePicker(this@SmsComposeFragment) }
    }

    private fun pickSchedule() {
        val now = Calendar.getInstance()
        // The time picker opens only after a date is set, so cancelling the date picker sets
        // nothing. DatePicker months are zero-based, hence m + 1, so March arrives as 2 and is
        // passed as 3. Both pickers start at the current moment, and the time picker uses a
        // 12-hour display.
        DatePickerDialog(requireContext(), { _, y, m, d ->
            TimePickerDialog(requireContext(), { _, h, min ->
                viewModel.setScheduleDateTime(y, m + 1, d, h, min)
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun onDestroyView() {
        // The watcher is removed while the binding is still valid.
        if (textWatcher != null) {
            binding.smsComposeInput.removeTextChangedListener(textWatcher)
        }
        textWatcher = null
        super.onDestroyView()
        // Cleared after super so the destroyed view's hierarchy is not held by the fragment.
        _binding = null
    }
}
