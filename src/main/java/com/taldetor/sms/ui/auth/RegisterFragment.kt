/*
 * Runs a registration form screen. On attach it wraps the context for Hilt and runs injection
 * once. onCreateView looks up each required child view and builds a RegisterFragmentBinding from
 * them. onViewCreated then attaches text watchers, click and touch listeners to those views and
 * starts a coroutine in the view lifecycle scope. showPlanSheet lists the view model's current
 * packages in a bottom sheet. The binding is set only between onCreateView and onDestroyView, and
 * every listener and helper reads it with !!, so they must run inside that window.
 */
package com.taldetor.sms.ui.auth

import dagger.hilt.android.flags.FragmentGetContextFix
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.support.SheetAdapter
import app.auth2.RegisterClickListener
import app.auth2.RegisterCoroutine
import app.auth2.RegisterFieldWatcher
import app.auth2.RegisterFormUiState
import authflow.RegisterFragmentEntryPoint
import app.auth2.SmsSetupViewModel
import app.ui.RegisterFragmentBinding
import dagger.hilt.internal.Preconditions
import com.taldetor.sms.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.internal.GeneratedComponentManager
import coroutines.CoroutineLauncher
import com.google.android.material.bottomsheet.BottomSheetDialog
import errors.ErrorReporter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.sms.ui.AlphanumericInputFilter
import androidx.fragment.app.Fragment
import keyboard.KeyboardUtils
import links.LinkText
import app.ui.listeners.LambdaHandler
import managers.ComponentManager
import managers.HiltContextWrapper
import sheets.SheetLambda
import app.util2.ViewHelper

class RegisterFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Created by the first initializeComponentContext call and handed out by getContext; null
     * until the fragment is first attached.
     */
    var componentContext: HiltContextWrapper? = null

    @Volatile
    var componentManager: ComponentManager? = null
    @JvmField
    var binding: RegisterFragmentBinding? = null
    @JvmField
    var pendingPersonKind: Boolean? = null
    @JvmField
    var personKindIndex: Int = 0
    /**
     * Set once with the wrapper; when true, getContext keeps returning the wrapper even after the
     * base context is gone.
     */
    var disableGetContextFix = false
    val componentManagerLock = Any()
    /**
     * Both onAttach overloads run on a normal attach, so this flag keeps the entry-point lookup to
     * one run per instance.
     */
    var injected = false
    /**
     * viewModels() asks defaultViewModelProviderFactory, which is overridden below to return
     * Hilt's factory.
     */
    val viewModel: SmsSetupViewModel by viewModels()

    /** The view model under the name the screen reads (the Java helpers call getViewModel). */
    val vm: SmsSetupViewModel
        get() = viewModel

    /**
     * AndroidX calls this overload from onAttach(Context) when the host has an Activity. The check
     * throws IllegalStateException if a wrapper made for one activity is reused with another.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        Preconditions.checkState(
            context == null || ComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The result is discarded; the cast only confirms that the component implements the
            // entry point and throws ClassCastException if it does not.
            generatedComponent() as RegisterFragmentEntryPoint
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as RegisterFragmentEntryPoint
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_register, container, false)
        // A missing view leaves the loop with its id still set for the error below.
        var id = R.id.register_app_bar
        // The labeled do/while(false) sends any missing view to the single error call below. Each
        // "as X?" cast lets null through, but it throws ClassCastException if the view exists with
        // another type.
        bind@ do {
            // The app bar, card, header title, national note, person-kind outer frame and touch
            // row are only checked for presence and are not stored in the binding.
            if ((ViewHelper.findChildViewById(view, id) as ConstraintLayout?) == null) break@bind
            id = R.id.register_card
            if ((ViewHelper.findChildViewById(view, id) as MaterialCardView?) == null) break@bind
            id = R.id.register_error
            val registerError = ViewHelper.findChildViewById(view, id) as LinearLayout? ?: break@bind
            id = R.id.register_error_text
            val registerErrorText = ViewHelper.findChildViewById(view, id) as MaterialTextView? ?: break@bind
            id = R.id.register_first_name_input
            val registerFirstNameInput =
                ViewHelper.findChildViewById(view, id) as TextInputEditText? ?: break@bind
            id = R.id.register_first_name_layout
            val registerFirstNameLayout =
                ViewHelper.findChildViewById(view, id) as TextInputLayout? ?: break@bind
            id = R.id.register_header_title
            if ((ViewHelper.findChildViewById(view, id) as MaterialTextView?) == null) break@bind
            id = R.id.register_last_name_input
            val registerLastNameInput =
                ViewHelper.findChildViewById(view, id) as TextInputEditText? ?: break@bind
            id = R.id.register_last_name_layout
            val registerLastNameLayout =
                ViewHelper.findChildViewById(view, id) as TextInputLayout? ?: break@bind
            id = R.id.register_loading
            val registerLoading = ViewHelper.findChildViewById(view, id) as FrameLayout? ?: break@bind
            id = R.id.register_mobile_input
            val registerMobileInput =
                ViewHelper.findChildViewById(view, id) as TextInputEditText? ?: break@bind
            id = R.id.register_mobile_layout
            val registerMobileLayout =
                ViewHelper.findChildViewById(view, id) as TextInputLayout? ?: break@bind
            id = R.id.register_mobile_national_note
            if ((ViewHelper.findChildViewById(view, id) as MaterialTextView?) == null) break@bind
            id = R.id.register_national_input
            val registerNationalInput =
                ViewHelper.findChildViewById(view, id) as TextInputEditText? ?: break@bind
            id = R.id.register_national_layout
            val registerNationalLayout =
                ViewHelper.findChildViewById(view, id) as TextInputLayout? ?: break@bind
            id = R.id.register_nav_back
            val registerNavBack = ViewHelper.findChildViewById(view, id) as ImageButton? ?: break@bind
            id = R.id.register_person_kind_outer
            if ((ViewHelper.findChildViewById(view, id) as FrameLayout?) == null) break@bind
            id = R.id.register_person_kind_thumb
            val registerPersonKindThumb = ViewHelper.findChildViewById(view, id) ?: break@bind
            id = R.id.register_person_kind_touch_row
            if ((ViewHelper.findChildViewById(view, id) as LinearLayout?) == null) break@bind
            id = R.id.register_person_kind_track
            val registerPersonKindTrack =
                ViewHelper.findChildViewById(view, id) as FrameLayout? ?: break@bind
            id = R.id.register_person_legal_label
            val registerPersonLegalLabel =
                ViewHelper.findChildViewById(view, id) as MaterialTextView? ?: break@bind
            id = R.id.register_person_legal_tap
            val registerPersonLegalTap =
                ViewHelper.findChildViewById(view, id) as FrameLayout? ?: break@bind
            id = R.id.register_person_natural_label
            val registerPersonNaturalLabel =
                ViewHelper.findChildViewById(view, id) as MaterialTextView? ?: break@bind
            id = R.id.register_person_natural_tap
            val registerPersonNaturalTap =
                ViewHelper.findChildViewById(view, id) as FrameLayout? ?: break@bind
            id = R.id.register_plan_input
            val registerPlanInput =
                ViewHelper.findChildViewById(view, id) as TextInputEditText? ?: break@bind
            id = R.id.register_plan_layout
            val registerPlanLayout =
                ViewHelper.findChildViewById(view, id) as TextInputLayout? ?: break@bind
            id = R.id.register_price_text
            val registerPriceText =
                ViewHelper.findChildViewById(view, id) as MaterialTextView? ?: break@bind
            id = R.id.register_retry
            val registerRetry = ViewHelper.findChildViewById(view, id) as MaterialButton? ?: break@bind
            id = R.id.register_scroll
            val registerScroll = ViewHelper.findChildViewById(view, id) as NestedScrollView? ?: break@bind
            id = R.id.register_submit
            val registerSubmit = ViewHelper.findChildViewById(view, id) as MaterialButton? ?: break@bind
            id = R.id.register_submit_overlay
            val registerSubmitOverlay =
                ViewHelper.findChildViewById(view, id) as FrameLayout? ?: break@bind
            id = R.id.register_terms_text
            val registerTermsText =
                ViewHelper.findChildViewById(view, id) as MaterialTextView? ?: break@bind
            id = R.id.register_username_input
            val registerUsernameInput =
                ViewHelper.findChildViewById(view, id) as TextInputEditText? ?: break@bind
            id = R.id.register_username_layout
            val registerUsernameLayout =
                ViewHelper.findChildViewById(view, id) as TextInputLayout? ?: break@bind
            // The layout root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            // Arguments are positional, so this order must match the binding constructor's
            // parameter order exactly.
            binding = RegisterFragmentBinding(
                root,
                registerError, registerErrorText, registerFirstNameInput, registerFirstNameLayout,
                registerLastNameInput, registerLastNameLayout, registerLoading, registerMobileInput,
                registerMobileLayout, registerNationalInput, registerNationalLayout, registerNavBack,
                registerPersonKindThumb, registerPersonKindTrack, registerPersonLegalLabel,
                registerPersonLegalTap, registerPersonNaturalLabel, registerPersonNaturalTap,
                registerPlanInput, registerPlanLayout, registerPriceText, registerRetry, registerScroll,
                registerSubmit, registerSubmitOverlay, registerTermsText, registerUsernameInput,
                registerUsernameLayout
            )
            return root
        } while (false)
        // Reached only through a break; getResourceName gives the full resource name of the last
        // id tried.
        ErrorReporter.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        // Reached only if the reporter call returns instead of throwing.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any running thumb animation and clears its pressed state before the binding is
        // dropped.
        binding!!.registerPersonKindThumb.animate().cancel()
        binding!!.registerPersonKindThumb.isPressed = false
        binding = null
        pendingPersonKind = null
        personKindIndex = 0
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with this inflater get the HiltContextWrapper as their context, not the
        // plain activity context.
        return inflater.cloneInContext(HiltContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The integer passed to RegisterClickListener and RegisterFieldWatcher picks the action
        // that the shared listener class runs for that view.
        binding!!.registerNavBack.setOnClickListener(RegisterClickListener(this, 0))
        binding!!.registerRetry.setOnClickListener(RegisterClickListener(this, 1))
        // Assigning filters replaces any filters set in the layout, so this alphanumeric filter is
        // the only one on the username field.
        binding!!.registerUsernameInput.filters = arrayOf(AlphanumericInputFilter())
        binding!!.registerUsernameInput.addTextChangedListener(RegisterFieldWatcher(this, 0))
        binding!!.registerFirstNameInput.addTextChangedListener(RegisterFieldWatcher(this, 1))
        binding!!.registerLastNameInput.addTextChangedListener(RegisterFieldWatcher(this, 2))
        binding!!.registerNationalInput.addTextChangedListener(RegisterFieldWatcher(this, 3))
        binding!!.registerMobileInput.addTextChangedListener(RegisterFieldWatcher(this, 4))
        // Returns false so the touch is not consumed and the click listeners set below still fire.
        // moveHotspotToTouch first moves the ripple hotspot to the finger.
        val onPersonKindToggleTouch = View.OnTouchListener { v, event -> moveHotspotToTouch(v, event); binding!!.panelView.isPressed = event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE; false }
        binding!!.registerPersonNaturalTap.setOnTouchListener(onPersonKindToggleTouch)
        binding!!.registerPersonLegalTap.setOnTouchListener(onPersonKindToggleTouch)
        binding!!.registerPersonNaturalTap.setOnClickListener(RegisterClickListener(this, 2))
        binding!!.registerPersonLegalTap.setOnClickListener(RegisterClickListener(this, 3))
        binding!!.registerPlanInput.setOnClickListener(RegisterClickListener(this, 4))
        binding!!.registerPlanLayout.setEndIconOnClickListener(RegisterClickListener(this, 5))
        LinkText.bind(this, binding!!.registerTermsText)
        binding!!.registerSubmit.setOnClickListener(RegisterClickListener(this, 6))
        // Launched in the view lifecycle's scope, so the work is cancelled when the view is
        // destroyed, not when the fragment is.
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, RegisterCoroutine(this, null, 2), 3)
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check keeps two racing threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun initializeComponentContext() {
        // Only the first call builds the wrapper; later calls, including those from getContext,
        // keep the same instance.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = HiltContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun showPlanSheet() {
        // Reads a snapshot; packages that arrive while the sheet is open do not change its list.
        val plans = vm.stateFlow.value.packages
        // With no packages the user gets a short toast and the keyboard is left as it is.
        if (plans.isEmpty()) {
            Toast.makeText(
                requireContext(),
                R.string.auth_register_plans_empty,
                Toast.LENGTH_SHORT,
            ).show()
            return
        }
        KeyboardUtils.hide(this)
        // Built before the dialog; SheetLambda below pairs it with the dialog for each row.
        val onPlanSelected = LambdaHandler(15, this)
        if (plans.isEmpty()) {
            return
        }
        val dialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.bottom_sheet_register_plans, null, false)
        var id = R.id.plan_sheet_recycler
        // Same missing-view pattern as onCreateView: id always holds the last view looked up.
        val recycler = ViewHelper.findChildViewById(view, id) as RecyclerView?
        if (recycler != null) {
            id = R.id.plan_sheet_title
            if ((ViewHelper.findChildViewById(view, id) as MaterialTextView?) != null) {
                // The sheet layout's root must be a LinearLayout, or this cast throws.
                dialog.setContentView(view as LinearLayout)
                recycler.adapter = SheetAdapter(plans, SheetLambda(7, onPlanSelected, dialog))
                dialog.show()
                return
            }
        }
        // Reached when the recycler or the title is missing; id names whichever lookup failed, and
        // the dialog is never shown.
        ErrorReporter.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory so the viewModels() delegate builds its view model through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // Example: before attach, super.getContext() is null and disableGetContextFix is false, so
        // null is returned. If the flag is true, the wrapper is built or reused instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    companion object {
        @JvmStatic
        fun moveHotspotToTouch(view: View, event: MotionEvent) {
            // Converts the screen-space touch point into view-local coordinates. Example: a view
            // whose left edge is at screen x 100 and a touch at rawX 350 gives x = 250.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = event.rawX - location[0]
            val width = view.width.toFloat()
            // A view not yet laid out has width 0; the bound is raised to 1.0 so clamp never gets
            // a zero or negative limit.
            val hotspotX = ViewHelper.clamp(x, if (width < 1.0f) 1.0f else width)
            val y = event.rawY - location[1]
            val height = view.height.toFloat()
            view.drawableHotspotChanged(hotspotX, ViewHelper.clamp(y, if (!(height < 1.0f)) height else 1.0f))
        }
    }
}
