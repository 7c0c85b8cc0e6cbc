package com.taldetor.sms.ui.mitetro

import a.a_2
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.a1_2
import androidx.lifecycle.s0_2
import b7.c_2
import app.ui.ResultCardBinding
import app.ui.ToolbarBinding
import mitetro.FilterConfirmListener
import app.mitetro.PatternEditClickListener
import app.mitetro.PatternEditCoroutine
import app.mitetro.PatternViewModel
import app.mitetro.ValueKind
import com.taldetor.sms.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import counter.SmsCounter
import errors.ErrorReporter
import app.fragment.a0_2
import app.ui.listeners.FieldTextWatcher
import app.util.b2_2
import owners.OwnerLambda
import producers.FactoryProducerLambda
import producers.ProducerLambda
import z6.g_2
import z6.k_2

class MiteTroPatternEditFragment : a0_2(), c_2 {
    var viewComponentManager: k_2? = null
    @Volatile var generatedComponentHolder: g_2? = null
    var binding: ResultCardBinding? = null
    var textWatcher: FieldTextWatcher? = null
    var hasParentContext = false
    val componentLock = Any()
    var injected = false
    val viewModelDelegate: a3.g_2
    val variableMap: LinkedHashMap<Any?, Any?>

    init {
        // The view model is resolved lazily through the fragment acting as its owner.
        val fragmentProducer = ProducerLambda(3, this)
        val ownerProducer = ProducerLambda(4, fragmentProducer)
        // Created without locking, so the owner must be read from a single thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, ownerProducer)
        val viewModelClass = PatternViewModel::class
        val storeProducer = OwnerLambda(owner, 18)
        val extrasProducer = OwnerLambda(owner, 19)
        val factoryProducer = FactoryProducerLambda(2, this, owner)
        viewModelDelegate = a3.g_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        variableMap = LinkedHashMap()
    }

    val viewModel: PatternViewModel
        get() {
            return viewModelDelegate.value as PatternViewModel
        }

    override fun o(): Context? {
        // Without a parent context and without a recorded earlier one, there is no context to
        // wrap.
        if (super.o() == null && !hasParentContext) {
            return null
        }
        initializeComponentContext()
        return viewComponentManager
    }

    override fun e(): a1_2 {
        return n8.a_2.x(this, super.e())
    }

    override fun D(activity: Activity) {
        I = true
        val d0 = this.viewComponentManager
        // A second attach is allowed only with the same activity that the existing context wrapper
        // was built from.
        a_2.g(d0 == null || g_2.b(d0) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initializeComponentContext()
        // The injected flag makes the injector cast run once, whichever attach callback arrives
        // first.
        if (!this.injected) {
            this.injected = true
            // The cast checks that the component provides this fragment's injector.
            (this.c() as FilterConfirmListener)
        }
    }

    override fun E(context: Context) {
        super.E(context)
        initializeComponentContext()
        if (!this.injected) {
            this.injected = true
            (this.c() as FilterConfirmListener)
        }
    }

    override fun G(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_call_thanks_pattern_edit, viewGroup, false)
        var findChildViewById: View?
        var i = R.id.call_thanks_edit_body
        val textInputEditText = b2_2.l(view, i) as TextInputEditText?
        if (textInputEditText != null) {
            i = R.id.call_thanks_edit_body_layout
            if (b2_2.l(view, i) as TextInputLayout? != null) {
                i = R.id.call_thanks_edit_counters
                val materialTextView = b2_2.l(view, i) as MaterialTextView?
                if (materialTextView != null) {
                    i = R.id.call_thanks_edit_initial_loading
                    val circularProgressIndicator = b2_2.l(view, i) as CircularProgressIndicator?
                    if (circularProgressIndicator != null) {
                        i = R.id.call_thanks_edit_save
                        val materialButton = b2_2.l(view, i) as MaterialButton?
                        if (materialButton != null) {
                            i = R.id.call_thanks_edit_save_loading
                            val circularProgressIndicator2 = b2_2.l(view, i) as CircularProgressIndicator?
                            if (circularProgressIndicator2 != null) {
                                i = R.id.call_thanks_edit_scroll
                                val findChildViewById1 = b2_2.l(view, i) as ScrollView?
                                if (findChildViewById1 != null) {
                                    i = R.id.call_thanks_edit_toolbar
                                    findChildViewById = b2_2.l(view, i)
                                    if (findChildViewById != null) {
                                        val dialRuleItemBinding = ToolbarBinding.bind(findChildViewById)
                                        i = R.id.call_thanks_edit_vars_container
                                        val linearLayout = b2_2.l(view, i) as LinearLayout?
                                        if (linearLayout != null) {
                                            i = R.id.call_thanks_edit_vars_title
                                            val materialTextView2 = b2_2.l(view, i) as MaterialTextView?
                                            if (materialTextView2 != null) {
                                                val constraintLayout = view as ConstraintLayout
                                                this.binding = ResultCardBinding(constraintLayout, textInputEditText, materialTextView, circularProgressIndicator, materialButton, circularProgressIndicator2, findChildViewById1, dialRuleItemBinding, linearLayout, materialTextView2)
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
        // Reached only when a lookup returned null. The caller then gets no view and no binding is
        // set.
        ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        return null
    }

    override fun I() {
        // The binding is dereferenced only when a watcher was registered, which happens after the
        // binding exists. The watcher is removed before the binding is cleared.
        val textWatcher2 = this.textWatcher
        if (textWatcher2 != null) {
            val binding2 = this.binding!!
            binding2.progressView.removeTextChangedListener(textWatcher2)
        }
        this.textWatcher = null
        I = true
        this.binding = null
    }

    override fun K(bundle: Bundle?): LayoutInflater {
        val onGetLayoutInflater = super.K(bundle)
        // The inflater is cloned with the wrapped context, so views are inflated against this
        // fragment's component context.
        return onGetLayoutInflater.cloneInContext(k_2(onGetLayoutInflater, this))
    }

    override fun R(view: View, bundle: Bundle?) {
        val binding2 = this.binding!!
        val toolbarBinding = binding2.state as ToolbarBinding
        val materialTextView = toolbarBinding.titleView as MaterialTextView
        // A blank pattern code means a new pattern. Any other value means an existing one is being
        // edited.
        materialTextView.text = t(if (!this.viewModel.patternCode.isBlank()) R.string.call_thanks_pattern_edit_title else R.string.call_thanks_pattern_edit_new)
        materialTextView.isSelected = true

        val binding3 = this.binding!!
        binding3.state.backButton.setOnClickListener(PatternEditClickListener(this, 0))

        val fieldTextWatcher = FieldTextWatcher(7, this)
        val binding4 = this.binding!!
        binding4.progressView.addTextChangedListener(fieldTextWatcher)
        // The watcher is kept so it can be removed from the same field when the view is destroyed.
        this.textWatcher = fieldTextWatcher

        val binding5 = this.binding!!
        val text = binding5.progressView.getText()

        // Fills the counter from the current text before any typing. Null text counts as an empty
        // string.
        updateCounter(text?.toString() ?: "")
        val binding6 = this.binding!!
        binding6.primaryButton.setOnClickListener(PatternEditClickListener(this, 1))

        val scope = s0_2.d(v())
        ha.v_2.o(scope, null, PatternEditCoroutine(this, null, 3), 3)
    }

    fun getVarTypeLabel(valueKind: ValueKind): String? {
        val ordinal = valueKind.ordinal
        // The label depends on declaration order: ordinal 0 is integer, 1 is string, 2 is date.
        // Any other ordinal is reported as unreachable and yields null.
        return if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return t(R.string.call_thanks_pattern_var_type_date)
                }
                ErrorReporter.unreachable()
                null
            } else {
                t(R.string.call_thanks_pattern_var_type_string)
            }
        } else {
            t(R.string.call_thanks_pattern_var_type_integer)
        }
    }

    /**
     * Double-checked locking on the volatile holder, so only one component holder is ever created
     * even if several threads call this at once.
     */
    override fun c(): Any? {
        if (this.generatedComponentHolder == null) {
            synchronized(this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = g_2(this)
                }
            }
        }
        return this.generatedComponentHolder!!.c()
    }

    fun initializeComponentContext() {
        if (this.viewComponentManager == null) {
            // Runs only once. hasParentContext is taken from the same parent context the wrapper
            // was built on.
            this.viewComponentManager = k_2(super.o(), this)
            this.hasParentContext = o1.e_2.y(super.o())
        }
    }

    fun updateCounter(text: String) {
        val smsCounter = SmsCounter.count(text)
        val persianDigits = b2_2.Q(smsCounter.messages.toString())
        // The difference is clamped at zero. For example, 70 remaining and 75 used gives -5, which
        // is shown as 0.
        val available = smsCounter.codeUnitsRemainingInCurrentPart - smsCounter.codeUnitsUsed
        val available2 = if (available < 0) 0 else available

        val objArr = arrayOf(persianDigits, b2_2.Q(available2.toString()))

        val binding2 = this.binding!!
        binding2.titleView.text = u(R.string.default_sms_counter_block, *objArr)
    }

    companion object {
        /**
         * Matches %name% where the name starts with a letter or underscore. For example,
         * "%amount_1%" captures "amount_1", but "%1x%" does not match.
         */
        @JvmField
        val VARIABLE_PATTERN = Regex("%([a-zA-Z_][a-zA-Z0-9_]*)%")
    }
}
