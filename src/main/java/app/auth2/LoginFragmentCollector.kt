/*
 * Runs one login-screen job picked by variant: 0 fills the form from stored credentials, 1 and 2
 * collect the view model's loading state and events, and any other variant launches 1 and 2 side
 * by side while the view lifecycle is at least started.
 */
package app.auth2

import androidx.lifecycle.whenStarted
import extensions.collect
import com.taldetor.sms.ui.auth.LoginFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginFragmentCollector(private val fragment: LoginFragment, private val variant: Int) {

    suspend fun invoke() {
        when (variant) {
            // Fills the form with the stored credentials
            0 -> {
                val viewModel = fragment.viewModel
                // The read runs on the IO dispatcher, and a null result leaves both inputs as they
                // are.
                val credentials = withContext(Dispatchers.IO) { viewModel.credentialStore.loadSavedCredentials() }
                if (credentials != null) {
                    fragment.binding.usernameInput.setText(credentials.username)
                    fragment.binding.passwordInput.setText(credentials.password)
                }
            }
            1 -> fragment.viewModel.loadingState.collect(LoginStateCollector(fragment, 0))
            2 -> fragment.viewModel.events.collect(LoginStateCollector(fragment, 1))
            else -> fragment.viewLifecycleOwner.whenStarted {
                launch { LoginFragmentCollector(fragment, 1).invoke() }
                launch { LoginFragmentCollector(fragment, 2).invoke() }
            }
        }
    }
}
