/*
 * Collects a six-digit verification code for a second login step and submits it through
 * LoginViewModel together with the continuation token passed in the arguments. onViewCreated seeds
 * the view model once per view-model lifetime with the token, the offered methods and the method
 * shown first. It then wires the input, the buttons and a coroutine that collects view-model
 * state. The code can be typed, and reaching six digits submits it, or it can be read from an
 * incoming SMS through the Play services SMS Retriever. updateSmsReceiver registers smsReceiver
 * and starts the retriever, and receiverRegistered is the flag it shares with startSmsRetriever.
 */
package com.taldetor.sms.ui.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import auth.LoginViewModel
import app.auth2.TwoFactorActionCoroutine
import app.auth2.TwoFactorClickListener
import com.taldetor.sms.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import common.parseTwoFactorMethod
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.ui.TwoFactorBinding
import extensions.hideKeyboard
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.TwoFactorMethod

@AndroidEntryPoint
class TwoFactorFragment : Fragment() {
    val viewModel: LoginViewModel by viewModels()
    @JvmField var binding: TwoFactorBinding? = null
    /**
     * Holds what updateSmsReceiver was last asked for; startSmsRetriever does nothing while it is
     * false.
     */
    private var receiverRegistered: Boolean = false

    /** Hilt's view-model factory (the generated base class of this @AndroidEntryPoint fragment is missing). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. On a grant, startSmsRetriever returns at once unless the receiver
     * was already on; otherwise the start posted by updateSmsReceiver(true) is what runs it.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startSmsRetriever()
                updateSmsReceiver(true)
            } else {
                updateSmsReceiver(false)
            }
        }

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                // Absent extras, or a status of another type, end handling with no effect.
                val extras = intent.extras ?: return
                val status = extras.get(
                    com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS,
                ) as? com.google.android.gms.common.api.Status ?: return
                if (status.statusCode == com.google.android.gms.common.api.CommonStatusCodes.SUCCESS) {
                    val message = extras.get(
                        com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE,
                    ) as? String
                    // Takes the first run of exactly six digits between word boundaries. In "Your
                    // code is 123456." the match is 123456, while a seven-digit run such as
                    // 1234567 gives no match.
                    val otp = Regex("""\b\d{6}\b""").find(message.orEmpty())?.value
                    if (otp != null) {
                        // setText also triggers the text listener from onViewCreated, which
                        // submits on six digits before this call runs; submitCode's loadingState
                        // check is what stops a repeat while a request is loading.
                        binding?.apiKeyInput?.setText(otp)
                        submitCode()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_two_factor, container, false)
        // Bind the layout's views; a missing view fails with its resource name.
        var missingId = R.id.code_input
        // As in the token screen, missingId follows the lookup in progress so the exception names
        // the first absent view.
        val codeInput = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.code_input)
        if (codeInput != null) {
            missingId = R.id.code_layout
            // code_layout, the app icon, card, scroll view and title are only checked for
            // presence; they are not kept in the binding.
            if (ViewBindings.findChildViewById<TextInputLayout>(root, R.id.code_layout) != null) {
                missingId = R.id.exit_account
                val exitAccount = ViewBindings.findChildViewById<MaterialButton>(root, R.id.exit_account)
                if (exitAccount != null) {
                    missingId = R.id.loading_overlay
                    val loadingOverlay = ViewBindings.findChildViewById<FrameLayout>(root, R.id.loading_overlay)
                    if (loadingOverlay != null) {
                        missingId = R.id.login_with_google_authenticator
                        val loginWithGoogleAuthenticator = ViewBindings.findChildViewById<MaterialTextView>(
                            root,
                            R.id.login_with_google_authenticator,
                        )
                        if (loginWithGoogleAuthenticator != null) {
                            missingId = R.id.two_factor_app_icon
                            if (ViewBindings.findChildViewById<ImageView>(root, R.id.two_factor_app_icon) != null) {
                                missingId = R.id.two_factor_card
                                if (ViewBindings.findChildViewById<MaterialCardView>(root, R.id.two_factor_card)
                                    != null
                                ) {
                                    missingId = R.id.two_factor_scroll
                                    if (ViewBindings.findChildViewById<NestedScrollView>(root, R.id.two_factor_scroll)
                                        != null
                                    ) {
                                        missingId = R.id.two_factor_subtitle
                                        val twoFactorSubtitle = ViewBindings.findChildViewById<MaterialTextView>(
                                            root,
                                            R.id.two_factor_subtitle,
                                        )
                                        if (twoFactorSubtitle != null) {
                                            missingId = R.id.two_factor_title
                                            if (ViewBindings.findChildViewById<MaterialTextView>(
                                                    root,
                                                    R.id.two_factor_title,
                                                ) != null
                                            ) {
                                                missingId = R.id.verify_submit
                                                val verifySubmit = ViewBindings.findChildViewById<MaterialButton>(
                                                    root,
                                                    R.id.verify_submit,
                                                )
                                                if (verifySubmit != null) {
                                                    binding = TwoFactorBinding(
                                                        root as ConstraintLayout,
                                                        codeInput,
                                                        exitAccount,
                                                        loadingOverlay,
                                                        loginWithGoogleAuthenticator,
                                                        twoFactorSubtitle,
                                                        verifySubmit,
                                                    )
                                                    return root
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
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen cannot verify without a continuation token, so it fails at once with
        // IllegalStateException.
        val continuationToken = arguments?.getString("continuationToken")
            ?: error("continuationToken required")
        val twoFactorMethods = arguments?.getStringArray("twoFactorMethods")?.toList().orEmpty()
        val initialDeliveryMethod = arguments?.getString("initialDeliveryMethod")

        // Initialize the view model once and pick the delivery method shown first.
        val vm = viewModel
        // The flag lives in the view model, so a recreated view keeps the stored token and channel
        // instead of resetting them from the arguments.
        if (!vm.initialized) {
            vm.initialized = true
            vm.continuationToken.value = continuationToken
            vm.twoFactorMethods.value = twoFactorMethods
            // A null or unparseable initialDeliveryMethod falls through to choosing from the
            // offered list.
            var method = parseTwoFactorMethod(initialDeliveryMethod ?: "")
            if (method == null) {
                val available = twoFactorMethods.mapNotNull { parseTwoFactorMethod(it) }.toSet()
                method = twoFactorMethods.firstNotNullOfOrNull { parseTwoFactorMethod(it) }
                val hasSms = available.contains(TwoFactorMethod.SMS)
                val hasAuthenticator = available.contains(TwoFactorMethod.GOOGLE_AUTHENTICATOR)
                // method is null exactly when available is empty, so both halves hold only when no
                // entry parsed, and SMS is the fallback just then. A list whose first parseable
                // entry is the authenticator keeps the authenticator; an empty list gives SMS.
                if ((!hasSms || !hasAuthenticator || method == null) && (method == null || available.isEmpty())) {
                    method = TwoFactorMethod.SMS
                }
            }
            vm.selectedChannel.value = method
        }

        // Fires after every edit, whether typed or set by smsReceiver; only digit characters count
        // toward the six.
        binding!!.apiKeyInput.doAfterTextChanged {
            val digits = it?.toString().orEmpty().filter { char -> char.isDigit() }
            if (digits.length == 6) {
                submitCode()
            }
        }

        binding!!.tokenSubmit.setOnClickListener {
            submitCode()
        }
        binding!!.exitAccount.setOnClickListener(TwoFactorClickListener(this, 1))

        // The four collections (other method, delivery method, loading, events) run while the
        // view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            TwoFactorActionCoroutine(this@TwoFactorFragment, 4).invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // Retried on every resume; it returns at once unless the receiver has been enabled.
        startSmsRetriever()
    }

    override fun onDestroyView() {
        // Unregistered before binding is cleared, so no SMS broadcast is handled after the views
        // are gone.
        updateSmsReceiver(false)
        super.onDestroyView()
        binding = null
    }

    fun updateSmsReceiver(enabled: Boolean) {
        // A second call with the same value does nothing, so enabling twice does not register
        // twice.
        if (enabled == receiverRegistered) return
        receiverRegistered = enabled
        if (enabled) {
            if (
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) ==
                ConnectionResult.SUCCESS
            ) {
                val activity = requireActivity()
                // Clears any earlier registration first; unregisterReceiver throws
                // IllegalArgumentException for an unregistered receiver, which runCatching
                // absorbs.
                runCatching {
                    activity.unregisterReceiver(smsReceiver)
                }
                // The SMS Retriever broadcast comes from Play services, so the receiver is exported on API 33+.
                val flags = if (Build.VERSION.SDK_INT >= 33) {
                    ContextCompat.RECEIVER_EXPORTED
                } else {
                    ContextCompat.RECEIVER_NOT_EXPORTED
                }
                // The permission argument means only senders holding the Play services SEND
                // permission can deliver this broadcast.
                ContextCompat.registerReceiver(
                    activity,
                    smsReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null,
                    flags,
                )
                // Deferred to the view's message queue; startSmsRetriever checks again that the
                // fragment is resumed when it runs.
                requireView().post { startSmsRetriever() }
            }
        } else {
            // activity can already be null during teardown, and then nothing is unregistered.
            activity?.let {
                runCatching {
                    it.unregisterReceiver(smsReceiver)
                }
            }
        }
    }

    /**
     * The checks run in order (length, then a request in flight, then the token), so a
     * wrong-length code is reported even while a request is loading.
     */
    fun submitCode() {
        hideKeyboard()
        val vm = viewModel
        val code = binding!!.apiKeyInput.text?.toString().orEmpty().trim()
        // Every character after trimming counts, so "12345" or "1234567" goes to
        // reportInvalidCode.
        if (code.length != 6) {
            vm.viewModelScope.launch {
                vm.reportInvalidCode()
            }
            return
        }
        // Drops the call while a verification is already loading.
        if (vm.loadingState.value) {
            return
        }
        val continuationToken = vm.continuationToken.value
        if (continuationToken.isBlank()) {
            vm.viewModelScope.launch {
                vm.reportMissingToken()
            }
            return
        }
        // Launched in viewModelScope, so verification continues if the view is destroyed
        // mid-request.
        vm.viewModelScope.launch {
            vm.verifyCode(code, continuationToken)
        }
    }

    /**
     * Starts only when the receiver is enabled, the fragment is resumed and Play services are
     * available.
     */
    private fun startSmsRetriever() {
        if (!receiverRegistered) {
            return
        }
        if (!isResumed) {
            return
        }
        if (
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) !=
            ConnectionResult.SUCCESS
        ) {
            return
        }

        val client = SmsRetriever.getClient(requireActivity())
        // Failures are ignored, leaving typed input as the way to enter the code.
        client.startSmsRetriever().addOnFailureListener { }
    }
}
