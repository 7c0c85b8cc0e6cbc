/*
 * Login screen that sets up Hilt by hand. It wraps its context and layout inflater with
 * FragmentComponentManager, builds its component lazily, and hands AuthViewModel Hilt's factory.
 * onCreateView inflates fragment_login and binds eight required views, failing on the first one
 * missing. onViewCreated gives the four buttons LoginClickListener variants 0 to 3 and starts two
 * LoginFragmentCollector coroutines in the view's lifecycle scope. binding is lateinit, so
 * touching it before onCreateView throws.
 */
package com.taldetor.sms.ui.auth

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.auth2.AuthViewModel
import app.auth2.LoginClickListener
import app.auth2.LoginFragmentCollector
import app.ui.LoginBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.taldetor.sms.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * Login screen (loginFragment): username and password, call support, register, and guest entry.
 * The saved login fills the form; LoginClickListener handles the buttons and LoginStateCollector
 * the view model's loading flag and events.
 */
class LoginFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Built once, on attach or on the first getContext, from the fragment's base context; null
     * before then.
     */
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Read from the base context when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    private var disableGetContextFix = false

    lateinit var binding: LoginBinding

    /**
     * Resolved lazily on first access through defaultViewModelProviderFactory below, so the view
     * model comes from Hilt's factory.
     */
    val viewModel: AuthViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Building the wrapper on attach means getContext returns it from then on, instead of the
        // plain base context.
        initializeComponentContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the fragment manager attaches the returned
        // root.
        val root = inflater.inflate(R.layout.fragment_login, container, false)
        // Arguments follow LoginBinding's constructor order. The root cast assumes
        // fragment_login's root is a ConstraintLayout.
        binding = LoginBinding(
            root as ConstraintLayout,
            findRequired<TextInputEditText>(root, R.id.username_input),
            findRequired<TextInputEditText>(root, R.id.password_input),
            findRequired<FrameLayout>(root, R.id.loading_overlay),
            findRequired<MaterialButton>(root, R.id.login_submit),
            findRequired<MaterialButton>(root, R.id.login_call_support),
            findRequired<MaterialButton>(root, R.id.login_register),
            findRequired<MaterialButton>(root, R.id.login_guest),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The number picks the action inside LoginClickListener: 0 for call support, 1 for submit,
        // 2 for register and 3 for guest, matching the buttons here.
        binding.callSupport.setOnClickListener(LoginClickListener(this, 0))
        binding.loginSubmit.setOnClickListener(LoginClickListener(this, 1))
        binding.registerButton.setOnClickListener(LoginClickListener(this, 2))
        binding.guestButton.setOnClickListener(LoginClickListener(this, 3))
        // The saved login fills the form; the collections follow the view's started state.
        viewLifecycleOwner.lifecycleScope.launch { LoginFragmentCollector(this@LoginFragment, 0).invoke() }
        // Variant 3 runs in its own coroutine alongside variant 0. Both are cancelled when the
        // view is destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { LoginFragmentCollector(this@LoginFragment, 3).invoke() }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this fragment get a context wrapped for its component instead of
        // the host's plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // Before attach, or after detach when the fix is enabled, this reports no context, as
        // Fragment.getContext does.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            // The base context comes from the host; the wrapper ties it to this fragment.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking on the volatile field. The outer check skips the lock once the
        // manager exists; the inner one stops two threads from each building one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The manager is created once, but every call asks it for the component.
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Any missing id throws with its resource name. Because onCreateView calls this once per view
     * in order, the first absent view is the one reported.
     */
    private fun <T : View> findRequired(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
