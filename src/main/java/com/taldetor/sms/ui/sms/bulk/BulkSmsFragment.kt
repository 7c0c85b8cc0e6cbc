package com.taldetor.sms.ui.sms.bulk

import app.sms.ui.AmountTextWatcher
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bulk.BulkSmsViewModel
import com.taldetor.sms.R
import com.taldetor.sms.databinding.FragmentBulkSmsBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch
import strings.StringUtils
import app.flow.BulkSmsClickListener
import app.flow.InputTextWatcher
import app.flow.StateCollector
import app.flow.StateRenderer
import app.ui.BulkSmsBinding
import app.flow.BulkSmsState
import app.regions.Bank
import app.util.AppUtils

/**
 * Bulk SMS screen.
 */
@AndroidEntryPoint
class BulkSmsFragment : Fragment() {

    val viewModel: BulkSmsViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /** The views for the screen's Java helpers (the same binding as b). */
    @JvmField
    var binding: BulkSmsBinding? = null

    private var _b: FragmentBulkSmsBinding? = null
        set(value) { field = value; binding = value }
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val b get() = _b!!

    /**
     * Kept so render can write through them and onDestroyView can detach them.
     */
    @JvmField var rowFromWatcher: AmountTextWatcher? = null
    @JvmField var rowToWatcher: AmountTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = FragmentBulkSmsBinding.inflate(inflater, container, false)
        _b = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        b.bulkSmsToolbar.title.apply {
            text = getString(R.string.bulk_sms_screen_title)
            isSelected = true
        }
        b.bulkSmsToolbar.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        b.bulkSmsCityBtn.setOnClickListener     { viewModel.onPickerButtonClicked(PickerGroup.City)     }
        b.bulkSmsBankBtn.setOnClickListener     { viewModel.onPickerButtonClicked(PickerGroup.Bank)     }
        b.bulkSmsProvinceBtn.setOnClickListener { viewModel.onPickerButtonClicked(PickerGroup.Province) }

        // Numeric formatting on both row fields; both watchers share one callback.
        val onAmountChanged: (Long?) -> Unit = {}
        // The limit is Int.MAX_VALUE (2147483647). The callback is a no-op; edits reach the view
        // model through the listeners below.
        rowFromWatcher = AmountTextWatcher(b.bulkSmsRowFrom, Int.MAX_VALUE.toLong(), onAmountChanged)
        rowToWatcher = AmountTextWatcher(b.bulkSmsRowTo, Int.MAX_VALUE.toLong(), onAmountChanged)

        // Raw text goes to the view model. Its state returns through render and syncField, which
        // must not echo the same number back.
        b.bulkSmsRowFrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onFromRowEdited(s?.toString().orEmpty())
            }
        })
        b.bulkSmsRowTo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onToRowEdited(s?.toString().orEmpty())
            }
        })
        b.bulkSmsContinue.setOnClickListener { viewModel.onContinueClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.events.collect(StateCollector(0, this@BulkSmsFragment)) }
                // The state is rendered by StateRenderer kind 0, which also enables each picker
                // and writes the placeholders.
                viewModel.state.collect(StateRenderer(0, this@BulkSmsFragment))
            }
        }
    }

    override fun onDestroyView() {
        // Detach the amount watchers before the view binding is dropped.
        rowFromWatcher?.let { it.textView.removeTextChangedListener(it) }
        rowToWatcher?.let { it.textView.removeTextChangedListener(it) }
        rowFromWatcher = null
        rowToWatcher = null
        // The binding is dropped only after the watchers are detached from its views.
        super.onDestroyView()
        _b = null
    }

    private fun render(state: BulkSmsState) {
        b.bulkSmsLoading.isVisible = state.isLoading
        b.bulkSmsNestedScrollView.isVisible = !state.isLoading

        b.bulkSmsCityBtn.text     = state.cityFix
        b.bulkSmsBankBtn.text     = state.bankFix
        // A blank caption counts as absent and hides the capacity label.
        val captionText = state.currentModel?.caption?.ifBlank { null }
        b.bulkSmsBankCapacity.isVisible = captionText != null
        if (captionText != null) b.bulkSmsBankCapacity.text = captionText
        b.bulkSmsProvinceBtn.text = state.provinceTitle

        // Rows are written only through their watchers, and are skipped while a watcher is unset.
        rowFromWatcher?.let { syncField(b.bulkSmsRowFrom, it, state.rowFrom) }
        rowToWatcher?.let { syncField(b.bulkSmsRowTo, it, state.rowTo) }

        b.bulkSmsContinue.isEnabled = state.isSubmitOn
    }

    /** A picker button opens its list (BulkSmsClickListener kinds 1-3). */
    private fun BulkSmsViewModel.onPickerButtonClicked(group: PickerGroup) =
        BulkSmsClickListener(this@BulkSmsFragment, group.listenerKind).onClick(b.root)

    /** Checks the choices and rows, then opens compose (BulkSmsClickListener kind 4). */
    private fun BulkSmsViewModel.onContinueClicked() = BulkSmsClickListener(this@BulkSmsFragment, 4).onClick(b.root)

    /** The bank's row count as the capacity line shows it; blank without rows. */
    private val Bank.caption: String
        get() = if (capacity > 0) getString(R.string.bulk_sms_bank_capacity_format, AppUtils.formatIntWithSeparators(capacity)) else ""

    companion object {
        /**
         * Keeps only the digits of the normalized [text] and parses them;
         * null when no digit remains.
         */
        private fun numberParse(text: String): Long? {
            // The filter drops every non-digit, e.g. "12,345" leaves "12345".
            val digits = StringUtils.normalize(text).filter { it.isDigit() }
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
                val view = watcher.textView
                // With the watcher detached, the empty text is not handled by it. lastText is
                // reset so the watcher's record matches the field once it is reattached.
                view.removeTextChangedListener(watcher)
                view.setText("")
                watcher.lastText = ""
                view.addTextChangedListener(watcher)
                return
            }
            watcher.setValue(value)
        }
    }
}
