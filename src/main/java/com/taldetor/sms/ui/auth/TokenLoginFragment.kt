/*
 * Shows a token entry screen. onCreateView inflates the layout and checks each required view
 * before wrapping them in a TokenLoginBinding, and onViewCreated wires that binding up. An
 * "editMode" argument swaps the title, subtitle and button texts and asks ProfileViewModel to
 * refresh its active profile. Button clicks go to TokenLoginClickListener, and the view model's
 * isLoading and eventFlow streams go to TokenLoginStateCollector; each is told apart by a selector
 * number. binding is set in onCreateView and cleared in onDestroyView, so it is non-null only
 * while the view exists.
 */
package com.taldetor.sms.ui.auth

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.auth2.NoArabicInputFilter
import app.auth2.ProfileViewModel
import app.auth2.TokenLoginClickListener
import app.auth2.TokenLoginStateCollector
import com.taldetor.sms.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.ui.TokenLoginBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TokenLoginFragment : Fragment() {
    /**
     * Scoped to this fragment and built through defaultViewModelProviderFactory below, so it
     * outlives a destroyed and recreated view of the same fragment.
     */
    val viewModel: ProfileViewModel by viewModels()
    /** Hilt's view-model factory, as the generated base of an @AndroidEntryPoint fragment gives it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on it with !!.
     */
    @JvmField var binding: TokenLoginBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_token_login, container, false)
        // Bind the layout's views; a missing view fails with its resource name.
        var missingId = R.id.api_key_input
        // missingId is moved on before each lookup, so when a lookup returns null the exception at
        // the end names exactly that view. For example, if token_submit is absent, the message
        // ends in token_submit's resource name.
        val apiKeyInput = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.api_key_input)
        if (apiKeyInput != null) {
            missingId = R.id.api_key_layout
            // api_key_layout is only checked for presence; it is not passed to the binding.
            if (ViewBindings.findChildViewById<TextInputLayout>(root, R.id.api_key_layout) != null) {
                missingId = R.id.get_access_key_nav
                val getAccessKeyNav = ViewBindings.findChildViewById<MaterialButton>(root, R.id.get_access_key_nav)
                if (getAccessKeyNav != null) {
                    missingId = R.id.loading_overlay
                    val loadingOverlay = ViewBindings.findChildViewById<FrameLayout>(root, R.id.loading_overlay)
                    if (loadingOverlay != null) {
                        missingId = R.id.token_submit
                        val tokenSubmit = ViewBindings.findChildViewById<MaterialButton>(root, R.id.token_submit)
                        if (tokenSubmit != null) {
                            missingId = R.id.token_subtitle
                            val tokenSubtitle =
                                ViewBindings.findChildViewById<MaterialTextView>(root, R.id.token_subtitle)
                            if (tokenSubtitle != null) {
                                missingId = R.id.token_title
                                val tokenTitle =
                                    ViewBindings.findChildViewById<MaterialTextView>(root, R.id.token_title)
                                if (tokenTitle != null) {
                                    // The root is cast to ConstraintLayout, so a layout whose root
                                    // is another type fails here with ClassCastException.
                                    binding = TokenLoginBinding(
                                        root as ConstraintLayout,
                                        apiKeyInput,
                                        getAccessKeyNav,
                                        loadingOverlay,
                                        tokenSubmit,
                                        tokenSubtitle,
                                        tokenTitle,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!

        val args = arguments
        // Without arguments, or with the flag false or absent, the layout's own texts stay.
        if (args != null && args.getBoolean("editMode", false)) {
            binding.tokenTitle.text = getString(R.string.auth_token_edit_title)
            binding.tokenSubtitle.text = getString(R.string.auth_token_edit_subtitle)
            binding.tokenSubmit.text = getString(R.string.auth_token_submit_edit)
            val profileViewModel = viewModel
            // Launched in viewModelScope rather than a view scope, so the refresh keeps running if
            // the view is destroyed before it finishes.
            profileViewModel.viewModelScope.launch {
                profileViewModel.refreshActiveProfile()
            }
        }

        // Assigning the array replaces any filters the layout set, such as an XML maxLength,
        // leaving only this one.
        binding.apiKeyInput.filters = arrayOf<InputFilter>(NoArabicInputFilter())

        // Both buttons share one listener class; the second argument selects the action it runs.
        binding.tokenSubmit.setOnClickListener(TokenLoginClickListener(this, 0))
        binding.getAccessKeyNav.setOnClickListener(TokenLoginClickListener(this, 1))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it is
            // started again, so a stopped screen does not react to loading or event updates.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.isLoading.collect(TokenLoginStateCollector(this@TokenLoginFragment, 0)) }
                launch { viewModel.eventFlow.collect(TokenLoginStateCollector(this@TokenLoginFragment, 1)) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the views are
        // released here.
        binding = null
    }
}
