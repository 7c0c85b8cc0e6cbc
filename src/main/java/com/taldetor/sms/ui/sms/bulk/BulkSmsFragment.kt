package com.taldetor.sms.ui.sms.bulk

import app.sms.ui.AmountTextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.flow.BulkSmsClickListener
import app.flow.BulkSmsViewModel
import app.flow.InputTextWatcher
import app.flow.StateCollector
import app.flow.StateRenderer
import app.ui.BulkSmsBinding
import app.ui.ToolbarBinding
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import util.FileSystemUtils

/**
 * Bulk SMS screen.
 */
@AndroidEntryPoint
class BulkSmsFragment : Fragment() {

    val viewModel: BulkSmsViewModel by viewModels()

    @JvmField
    var binding: BulkSmsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val b get() = binding!!

    /**
     * Kept so render can write through them and onDestroyView can detach them.
     */
    @JvmField
    var rowFromWatcher: AmountTextWatcher? = null
    @JvmField
    var rowToWatcher: AmountTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = inflater.inflate(R.layout.fragment_bulk_sms, container, false)
        binding = BulkSmsBinding.bindBulkSms(inflated)
        return inflated
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = ToolbarBinding.bind(view.findViewById(R.id.bulk_sms_toolbar)!!)
        toolbar.titleView.apply {
            this.text = getString(R.string.bulk_sms_screen_title)
            isSelected = true
        }
        toolbar.closeButton.setOnClickListener(BulkSmsClickListener(this, 0))

        b.secondaryButton.setOnClickListener(BulkSmsClickListener(this, 2))
        b.actionButton.setOnClickListener(BulkSmsClickListener(this, 3))
        b.actionView.setOnClickListener(BulkSmsClickListener(this, 1))

        // Numeric formatting on both row fields; both watchers share one callback.
        val onAmountChanged: (Long?) -> Unit = {}
        // The limit is Int.MAX_VALUE (2147483647). The callback is a no-op; edits reach the view
        // model through the listeners below.
        rowFromWatcher = AmountTextWatcher(b.rowFromField as EditText, Int.MAX_VALUE.toLong(), onAmountChanged)
        rowToWatcher = AmountTextWatcher(b.rowToField as EditText, Int.MAX_VALUE.toLong(), onAmountChanged)

        // Raw text goes to the view model. Its state returns through render and syncField, which
        // must not echo the same number back.
        (b.rowFromField as EditText).addTextChangedListener(InputTextWatcher(this, 0))
        (b.rowToField as EditText).addTextChangedListener(InputTextWatcher(this, 1))
        view.findViewById<View>(R.id.bulk_sms_continue)!!.setOnClickListener(BulkSmsClickListener(this, 4))

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(StateRenderer(0, this@BulkSmsFragment)) }
                launch { viewModel.events.collect(StateCollector(0, this@BulkSmsFragment)) }
            }
        }
    }

    override fun onDestroyView() {
        // Detach the amount watchers before the view binding is dropped.
        rowFromWatcher?.let { it.editText.removeTextChangedListener(it) }
        rowToWatcher?.let { it.editText.removeTextChangedListener(it) }
        rowFromWatcher = null
        rowToWatcher = null
        // The binding is dropped only after the watchers are detached from its views.
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Keeps only the digits of the normalized [text] and parses them;
         * null when no digit remains.
         */
        private fun numberParse(text: String): Long? {
            // The filter drops every non-digit, e.g. "12,345" leaves "12345".
            val digits = FileSystemUtils.normalize(text).filter { it.isDigit() }
            if (digits.isEmpty()) return null
            // Null also when the digits overflow Long, e.g. 20 nines.
            return digits.toLongOrNull()
        }

        /**
         * Writes the number in [text] into [target] through [watcher], unless the
         * field already holds that number. Without a number the field is cleared
         * with the watcher detached.
         */
        @JvmStatic
        fun syncField(target: EditText, watcher: AmountTextWatcher, text: String) {
            val value = numberParse(text)
            val current = target.text?.toString()
            // Numbers are compared, not strings, so "12,345" matches "12345". Skipping an equal
            // value avoids a setText that would fire the row listeners and send the same edit
            // again.
            if (value == numberParse(current ?: "")) return
            if (value == null) {
                val view = watcher.editText
                // With the watcher detached, the empty text is not handled by it. lastText is
                // reset so the watcher's record matches the field once it is reattached.
                view.removeTextChangedListener(watcher)
                view.setText("")
                watcher.lastValidText = ""
                view.addTextChangedListener(watcher)
                return
            }
            watcher.setAmount(value)
        }
    }
}
