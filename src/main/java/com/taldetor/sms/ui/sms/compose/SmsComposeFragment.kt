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

import app.dashboard.ComposeEvent
import app.dashboard.ComposeUiState
import app.dashboard.ComposeViewModel

import app.session.redirectGuest

import app.ui.SmsComposeBinding

import com.taldetor.sms.R

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

import model.AuthType
import model.Session

@AndroidEntryPoint
class SmsComposeFragment : Fragment() {

    @Inject
    lateinit var sessionRepository: Session

    private var _binding: SmsComposeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: ComposeViewModel by viewModels()
    private var textWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SmsComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.title.apply {
            text = getString(R.string.sms_compose_screen_title)
            // A TextView only runs a marquee while it is selected, so this lets a long title
            // scroll.
            isSelected = true
        }
        binding.toolbar.backButton.setOnClickListener { findNavController().popBackStack() }
        textWatcher = binding.smsComposeInput.addTextChangedListener {
            viewModel.setBody(it?.toString().orEmpty())
        }
        binding.smsComposeLineBtn.setOnClickListener { viewModel.appendNewLine() }
        binding.smsComposeTemplateBtn.setOnClickListener {
            openTemplates()
        }
        binding.smsComposeNameVarHelp.setOnClickListener {
            showNameVariableHelp()
        }
        binding.smsComposeScheduleCheck.setOnCheckedChangeListener { _, checked ->
            viewModel.setSchedule(checked)
        }
        binding.smsComposeSchedulePick.setOnClickListener { pickSchedule() }
        binding.smsComposeSend.setOnClickListener { viewModel.requestSend() }

        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { handle ->
                handle.getLiveData<String>("sms_picker_template_body")
                    .observe(viewLifecycleOwner) { body ->
                        if (body.isNullOrEmpty()) return@observe
                        // setText also fires the text watcher; the explicit setBody below keeps
                        // the state in step either way.
                        binding.smsComposeInput.setText(body)
                        viewModel.setBody(body)
                        // The result is cleared once used, so returning to this screen does not
                        // apply the same template again.
                        handle.remove<String>("sms_picker_template_body")
                    }
            }

        viewLifecycleOwner.lifecycleScope.launch { observeUi() }
    }

    // Returns true, after handing the screen over to the guest flow, when the session is a guest one.
    private suspend fun isGuestSession(): Boolean {
        if (sessionRepository.resolveAuthType() == AuthType.GUEST) {
            redirectGuest(this)
            return true
        }
        return false
    }

    private suspend fun observeUi() {
        // Guests are redirected and no state is ever collected for them.
        if (isGuestSession()) return
        // Collection pauses below STARTED and restarts afterwards, so the latest state is rendered
        // again on return.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.ui.collect { state -> render(state) } }
            launch { viewModel.events.collect { event -> onEvent(event) } }
        }
    }

    private fun render(state: ComposeUiState) {
        // The text watcher feeds every edit back into the state, so rewriting an equal body would
        // only reset the cursor. Replacing the text only when it differs keeps typing smooth and
        // stops the write from looping back.
        if (binding.smsComposeInput.text?.toString().orEmpty() != state.body) {
            binding.smsComposeInput.setText(state.body)
            // After an outside change, such as a new line or a template, the cursor goes to the
            // end of the new body.
            binding.smsComposeInput.setSelection(state.body.length)
        }
        binding.smsComposeNameVarCheck.isChecked = state.includeName
        binding.smsComposeScheduleCheck.isChecked = state.scheduled
        binding.smsComposeSchedulePick.visibility = if (state.scheduled) View.VISIBLE else View.GONE
        binding.smsComposeCounters.text = getString(
            R.string.sms_compose_counters_hint, state.length, state.segments, state.remaining
        )

        val hasCost = state.cost != null
        binding.smsComposeCostProgress.visibility = if (state.isCostLoading) View.VISIBLE else View.GONE
        binding.smsComposeCostHint.visibility = if (hasCost) View.VISIBLE else View.GONE
        binding.smsComposeCostValue.visibility = if (hasCost) View.VISIBLE else View.GONE

        // The file name carried by the cost result takes precedence over the uploaded name.
        val fileName = state.cost?.fileName ?: state.uploadedFileName
        val fileNote = fileName?.let { getString(R.string.sms_compose_file_linked, it) + "\n" }.orEmpty()
        // The order matters: a running cost request wins over an older cost, and an error still
        // shows the manual hint.
        val costDisplay = when {
            state.isCostLoading -> fileNote + getString(R.string.sms_compose_cost_loading)
            state.cost != null -> {
                val c = state.cost
                fileNote + getString(R.string.sms_compose_cost_hint).format(
                    c.totalRecipients, c.segmentOnly, c.fileSegments, c.costSegments, c.creditsNeeded
                )
            }
            state.costError != null -> state.costError + getString(R.string.sms_compose_cost_hint_manual)
            fileName != null -> getString(R.string.sms_compose_file_linked, fileName)
            else -> getString(R.string.sms_compose_cost_hint_manual)
        }
        binding.smsComposeCostHint.text = costDisplay
        binding.smsComposeRecipientsCount.text = getString(R.string.sms_compose_file_count, state.selectedCount)

        // Send stays disabled while a send is running, so a second tap cannot queue the message
        // twice.
        binding.smsComposeSend.isEnabled = state.canSend && !state.isSending
        binding.smsComposeSend.text = getString(if (state.isSending) R.string.sms_compose_sending else R.string.sms_compose_send)
    }

    private fun onEvent(event: ComposeEvent) {
        when (event) {
            is ComposeEvent.InvalidInput -> binding.smsComposeInput.error = event.message
            is ComposeEvent.SendQueued -> {
                binding.smsComposeInput.error = null
                showMessage(getString(R.string.sms_compose_sent_ok))
                // A queued send closes the screen the same way the system back action does.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            is ComposeEvent.ScheduleInPast -> showMessage(getString(R.string.sms_compose_schedule_error))
            is ComposeEvent.Failure -> showMessage(event.message)
        }
    }

    private fun showMessage(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    private fun showNameVariableHelp() {
        val ranges = viewModel.getNameWrapRanges()
        val message = if (ranges.isEmpty()) {
            getString(R.string.sms_compose_name_var_help) + "\n\n(No *…* name blocks yet.)"
        } else {
            buildString {
                append(getString(R.string.sms_compose_name_var_help))
                append("\n\nWrapped sections:\n")
                ranges.forEachIndexed { i, r ->
                    val len = binding.smsComposeInput.text?.length ?: 0
                    // Ranges can run past the current text, so the end is clamped. A start at or
                    // beyond the text gives no preview.
                    val safeEnd = r.end.coerceAtMost(len)
                    val preview = if (r.start < len) {
                        binding.smsComposeInput.text?.subSequence(r.start, safeEnd)?.toString()?.take(40) ?: ""
                    } else ""
                    // Shown 1-based and inclusive: range 0 until 5 reads "chars 1–5".
                    append("${i + 1}. chars ${r.start + 1}–$safeEnd")
                    if (preview.isNotEmpty()) {
                        append(": $preview")
                    }
                    append("\n")
                }
            }
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.sms_compose_name_var_help)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun openTemplates() {
        findNavController().navigate(
            R.id.action_compose_to_templates,
            bundleOf(
                SmsTemplatesFragment.ARG_PICKER_MODE to true,
                SmsTemplatesFragment.ARG_DRAFT_BODY to (binding.smsComposeInput.text?.toString().orEmpty()),
            ),
        )
    }

    private fun pickSchedule() {
        val now = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            TimePickerDialog(requireContext(), { _, h, min ->
                viewModel.setScheduleDateTime(y, m + 1, d, h, min)
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun onDestroyView() {
        if (textWatcher != null) {
            // The watcher is removed while the binding is still set, because the binding is
            // cleared below and any later access would throw.
            binding.smsComposeInput.removeTextChangedListener(textWatcher)
        }
        textWatcher = null
        super.onDestroyView()
        _binding = null
    }
}
