/*
 * Shows a gate screen whose layout root is a FrameLayout. On first attach it pulls a Session from
 * the singleton component into gateHelper, and when the view is created it starts a SuspendTask in
 * the view lifecycle scope. Context wrapping, lazy component creation and the getContext rule
 * follow the same pattern as the registration fragment.
 */
package com.taldetor.sms.ui.auth

import dagger.hilt.android.flags.FragmentGetContextFix
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import authflow.PatternSpec
import dagger.hilt.internal.Preconditions
import com.taldetor.sms.R
import dagger.hilt.internal.GeneratedComponentManager
import coroutines.CoroutineLauncher
import app.di.FragmentComponent
import errors.ErrorReporter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.flow.SuspendTask
import androidx.fragment.app.Fragment
import managers.ComponentManager
import managers.HiltContextWrapper
import model.Session

class SessionGateFragment : Fragment(), GeneratedComponentManager<Any> {
    var componentContext: HiltContextWrapper? = null

    @Volatile
    var componentManager: ComponentManager? = null
    /**
     * Assigned only in inject(); reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gateHelper: Session
    var disableGetContextFix = false
    val componentManagerLock = Any()
    var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Throws IllegalStateException if a wrapper made for one activity is reused with another.
        Preconditions.checkState(
            context == null || ComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // Both onAttach overloads call inject(), and the injected flag makes the second call a
        // no-op.
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_session_gate, container, false)
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        if (view != null) {
            return view as FrameLayout
        }
        ErrorReporter.throwNullPointer("rootView")
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(HiltContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the view lifecycle scope, so the task is cancelled when the view is destroyed.
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, SuspendTask(this, null, 7), 3)
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = HiltContextWrapper(context, this)
            // Read from the same base context that the wrapper was built from.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking on a @Volatile field creates exactly one ComponentManager even
        // under concurrent calls.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Each cast throws ClassCastException if the component does not implement that type.
            // The provider result is stored once, and later attaches reuse it.
            gateHelper = ((generatedComponent() as PatternSpec) as FragmentComponent)
                .singletonComponent.sessionProvider.get() as Session
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // Returns null only while detached with the fix enabled; otherwise it returns the wrapper,
        // creating it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
