/*
 * Edits the body text of a pattern in a form and shows a live SMS part and remaining-space counter
 * for it. onCreateView finds each required child view and packs them into a ResultCardBinding.
 * onViewCreated then sets up the toolbar title, back and save listeners, and a text watcher on the
 * body, and starts a collector coroutine. `binding` and `textWatcher` belong to the view's
 * lifetime, so onDestroyView detaches the watcher before it clears the binding. The `entries` map
 * and the view model outlive the view.
 */
package com.taldetor.sms.ui.mitetro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.ResultCardBinding
import com.taldetor.sms.databinding.CallThanksToolbarBinding
import app.mitetro.PatternEditClickListener
import app.mitetro.PatternEditCoroutine
import app.mitetro.PatternViewModel
import app.mitetro.ValueKind
import app.mitetro.VariableUi
import com.taldetor.sms.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import counter.SmsCounter
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorReporter
import app.ui.listeners.FieldTextWatcher
import app.util.AppUtils
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * A Hilt entry point, so the fragment's view model comes from Hilt's factory. The fields that hold
 * views are non-null only between a successful onCreateView and onDestroyView.
 */
@AndroidEntryPoint
class MiteTroPatternEditFragment : Fragment() {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView. Every `binding!!` in this class
     * relies on being called inside that window.
     */
    @JvmField
    var binding: ResultCardBinding? = null
    /**
     * Kept so that onDestroyView can remove the exact watcher instance that onViewCreated added.
     */
    var textWatcher: FieldTextWatcher? = null

    /** Type and length of each %variable% of the body, by name; kept while the name stays. */
    @JvmField
    val entries: LinkedHashMap<String, VariableUi> = LinkedHashMap()

    /**
     * The getter gets a different JVM name so it does not clash with the explicit getViewModel()
     * below, which has the same signature.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: PatternViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /** The view model for the editor's Java helpers and collectors. */
    fun getViewModel(): PatternViewModel = viewModel

    /**
     * Looks up the required children one after another and stops at the first that is missing. `i`
     * always holds the ID of the last lookup, so if the save button is absent, `i` is
     * call_thanks_edit_save when control falls through to the error.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_call_thanks_pattern_edit, viewGroup, false)
        // Declared outside the chain because the toolbar view is needed raw, to build its own
        // CallThanksToolbarBinding.
        var findChildViewById: View?
        var i = R.id.call_thanks_edit_body
        val textInputEditText = ViewBindings.findChildViewById<View>(view, i) as TextInputEditText?
        if (textInputEditText != null) {
            i = R.id.call_thanks_edit_body_layout
            // The body's layout wrapper is only checked for presence. It is not stored in the
            // binding.
            if (ViewBindings.findChildViewById<View>(view, i) as TextInputLayout? != null) {
                i = R.id.call_thanks_edit_counters
                val materialTextView = ViewBindings.findChildViewById<View>(view, i) as MaterialTextView?
                if (materialTextView != null) {
                    i = R.id.call_thanks_edit_initial_loading
                    val circularProgressIndicator = ViewBindings.findChildViewById<View>(view, i) as CircularProgressIndicator?
                    if (circularProgressIndicator != null) {
                        i = R.id.call_thanks_edit_save
                        val materialButton = ViewBindings.findChildViewById<View>(view, i) as MaterialButton?
                        if (materialButton != null) {
                            i = R.id.call_thanks_edit_save_loading
                            val circularProgressIndicator2 = ViewBindings.findChildViewById<View>(view, i) as CircularProgressIndicator?
                            if (circularProgressIndicator2 != null) {
                                i = R.id.call_thanks_edit_scroll
                                val findChildViewById1 = ViewBindings.findChildViewById<View>(view, i) as ScrollView?
                                if (findChildViewById1 != null) {
                                    i = R.id.call_thanks_edit_toolbar
                                    findChildViewById = ViewBindings.findChildViewById<View>(view, i)
                                    if (findChildViewById != null) {
                                        // The toolbar is an included layout, so it gets a nested
                                        // binding rather than a plain view.
                                        val dialRuleItemBinding = CallThanksToolbarBinding.bind(findChildViewById)
                                        i = R.id.call_thanks_edit_vars_container
                                        val linearLayout = ViewBindings.findChildViewById<View>(view, i) as LinearLayout?
                                        if (linearLayout != null) {
                                            i = R.id.call_thanks_edit_vars_title
                                            val materialTextView2 = ViewBindings.findChildViewById<View>(view, i) as MaterialTextView?
                                            if (materialTextView2 != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws.
                                                val constraintLayout = view as ConstraintLayout
                                                this.binding = ResultCardBinding(constraintLayout, textInputEditText, materialTextView, circularProgressIndicator, materialButton, circularProgressIndicator2, findChildViewById1, dialRuleItemBinding, linearLayout, materialTextView2)
                                                // The same views under the names the editor's listeners read: body,
                                                // save and first-load progress, and the scrolling form.
                                                this.binding!!.progressView = textInputEditText
                                                this.binding!!.emptyView = circularProgressIndicator2
                                                this.binding!!.retryView = circularProgressIndicator
                                                this.binding!!.footerView = findChildViewById1
                                                return constraintLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of `i` points to the
        // missing view.
        ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        return null
    }

    /**
     * The `binding!!` inside the check is reached only when a watcher exists, meaning
     * onViewCreated has run and the binding is still set.
     */
    override fun onDestroyView() {
        val textWatcher2 = this.textWatcher
        if (textWatcher2 != null) {
            val binding2 = this.binding!!
            (binding2.progress as TextInputEditText).removeTextChangedListener(textWatcher2)
        }
        this.textWatcher = null
        // The binding is cleared last, after the watcher is gone, so no text callback can reach a
        // null binding through this watcher.
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Order matters: the watcher is attached before the first counter update, and the coroutine
     * starts last, once every listener is in place.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val binding2 = this.binding!!
        val toolbarBinding = binding2.binding as CallThanksToolbarBinding
        val materialTextView = toolbarBinding.toolbarTitle
        // A blank patternCode, such as "" or "  ", picks the new-pattern title. Any other code
        // picks the edit title.
        materialTextView.text = getString(if (!this.viewModel.patternCode.isBlank()) R.string.call_thanks_pattern_edit_title else R.string.call_thanks_pattern_edit_new)
        materialTextView.isSelected = true

        val binding3 = this.binding!!
        (binding3.binding as CallThanksToolbarBinding).toolbarBack.setOnClickListener(PatternEditClickListener(this, 0))

        val fieldTextWatcher = FieldTextWatcher(7, this)
        val binding4 = this.binding!!
        (binding4.progress as TextInputEditText).addTextChangedListener(fieldTextWatcher)
        // Stored only after it is attached, so onDestroyView never removes a watcher that was
        // never added.
        this.textWatcher = fieldTextWatcher

        val binding5 = this.binding!!
        val text = (binding5.progress as TextInputEditText).getText()

        // Fills the counter once for the text already in the view, so it is correct before any
        // edit. A null Editable counts as "".
        updateCounter(text?.toString() ?: "")
        val binding6 = this.binding!!
        binding6.okayButton.setOnClickListener(PatternEditClickListener(this, 1))

        // Launched in the view lifecycle's scope, so the coroutine is cancelled when the view is
        // destroyed rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(block = PatternEditCoroutine(this, 3))
    }

    /**
     * Chooses the label by enum ordinal: 0 gives integer, 1 gives string, 2 gives date. Any other
     * ordinal is passed to ErrorReporter.unreachable, and the method returns null.
     */
    fun getVarTypeLabel(valueKind: ValueKind): String? {
        val ordinal = valueKind.ordinal
        return if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return getString(R.string.call_thanks_pattern_var_type_date)
                }
                ErrorReporter.unreachable()
                null
            } else {
                getString(R.string.call_thanks_pattern_var_type_string)
            }
        } else {
            getString(R.string.call_thanks_pattern_var_type_integer)
        }
    }

    /**
     * Counts the text with SmsCounter and shows the part count and the space left, each converted
     * by AppUtils.toPersianDigits. Space left is capacity minus used, floored at zero. With
     * capacity 70 and used 75, it shows 0 rather than -5.
     */
    fun updateCounter(text: String) {
        val smsCounter = SmsCounter.count(text)
        val persianDigits = AppUtils.toPersianDigits(smsCounter.parts.toString())
        val available = smsCounter.capacity - smsCounter.used
        val available2 = if (available < 0) 0 else available

        val objArr = arrayOf(persianDigits, AppUtils.toPersianDigits(available2.toString()))

        val binding2 = this.binding!!
        // The format arguments go in as parts first, then space left, in the order the string
        // resource expects.
        binding2.statusText.text = getString(R.string.default_sms_counter_block, *objArr)
    }

    companion object {
        /**
         * Matches a name between percent signs that starts with a letter or underscore and
         * continues with letters, digits or underscores. Group 1 is the bare name. "%user_1%"
         * yields user_1, while "%1a%" does not match.
         */
        @JvmField
        val VARIABLE_PATTERN = Regex("%([a-zA-Z_][a-zA-Z0-9_]*)%")

        /** The same pattern under the name the save and suggestion listeners read. */
        @JvmField
        val REGEX = VARIABLE_PATTERN
    }
}
