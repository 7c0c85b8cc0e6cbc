/*
 * Runs the profile screen's suspend work for ProfileViewModel, with the constructor variant
 * choosing the branch. Variant 2 logs out: it sets the logging-out flag and, for non-guest
 * sessions, calls the auth repository and runs variant 1's backup on the IO dispatcher. It then
 * ends the session and sends LoggedOut, turns any exception into a toast event, and always clears
 * the flag. Variant 3 fills the profile header, either with fixed guest strings or from the wallet
 * repository's profile. It then rebuilds the header rows from that header.
 */
package app.profile

import android.app.Application
import android.util.Log
import androidx.lifecycle.k0_2
import app.cache.AuthSessionRepository
import app.sms.ui.ErrorMessageResolver
import model.AuthType
import model.Session
import com.taldetor.sms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogoutCoroutine(
    private val variant: Int,
    private val viewModel: ProfileViewModel,
) : suspend (Any?) -> Any? {
    /** As the profile screen launches it: view model, continuation slot, variant. */
    constructor(viewModel: ProfileViewModel, @Suppress("UNUSED_PARAMETER") unused: Any?, variant: Int) : this(variant, viewModel)

    override suspend fun invoke(receiver: Any?): Any? = run()

    suspend fun run(): Any? = when (variant) {
        0 -> {
            withContext(Dispatchers.IO, k0_2(viewModel.preferences, null, 15))
        }
        1 -> {
            // The local backup on logout runs only when a backup folder is kept.
            if (viewModel.preferences.backupFolder != null) withContext(Dispatchers.IO, k0_2(15, null, null, viewModel.preferences))
            Unit
        }
        // The flag is raised before any work so the UI can show that logout is busy. The finally
        // block resets it whether the branch succeeds or throws.
        2 -> {
            viewModel.loggingOutState.value = true
            try {
                val sessionRepo = viewModel.session as AuthSessionRepository
                val authType = sessionRepo.resolveAuthType()
                // Guests skip the remote call and the backup, but their session is still ended and
                // LoggedOut is still sent.
                if (authType != AuthType.GUEST) {
                    val result = viewModel.repository.fetchSession()
                    val error = result.exceptionOrNull()
                    // A failed remote call is only logged. The backup, session update and
                    // LoggedOut event still follow.
                    if (error != null) {
                        Log.w("ProfileViewModel", "logout api failed, clearing local data anyway", error)
                    }
                    withContext(Dispatchers.IO) { LogoutCoroutine(1, viewModel).run() }
                }
                viewModel.session.updateSession(false)
                viewModel.events.send(LoggedOut)
            } catch (error: Exception) {
                Log.e("ProfileViewModel", "logout local clear failed", error)
                viewModel.events.send(
                    ToastEvent(
                        message = ErrorMessageResolver.getErrorMessage(
                            error,
                            viewModel.getApplication<Application>().resources,
                        ),
                    ),
                )
            } finally {
                viewModel.loggingOutState.value = false
            }
        }
        3 -> {
            val context = viewModel.getApplication<Application>()
            val sessionRepo = viewModel.session as AuthSessionRepository
            // For a guest, the prompt text is placed in the name slot and the guest label in the
            // mobile slot.
            if (sessionRepo.resolveAuthType() == AuthType.GUEST) {
                val guestLabel = context.getString(R.string.profile_guest_label)
                val prompt = context.getString(R.string.profile_guest_header_prompt)
                viewModel.profileState.value = ProfileHeaderUi(
                    displayName = prompt,
                    mobile = guestLabel,
                    planTitle = context.getString(R.string.profile_guest_header_login),
                    isGuest = true,
                )
                // Building the rows from profileState right after writing it keeps the list in
                // step with the header.
                viewModel.headerState.value = ProfileViewModel.buildHeaderItems(viewModel.profileState.value)
            } else {
                // fold runs exactly one branch. For example, a blank displayName such as two
                // spaces shows the placeholder text, while a failed fetch leaves both flows
                // unchanged and only sends a toast.
                viewModel.remoteSource.fetchProfile().fold(
                    onSuccess = { profile ->
                        // Blank or missing values fall back to the placeholder text.
                        val displayName = profile.displayName?.takeUnless { it.isBlank() }
                            ?: viewModel.placeholderText()
                        val mobile = profile.mobile?.takeUnless { it.isBlank() }
                            ?: viewModel.placeholderText()
                        val planTitle = profile.planTitle?.takeUnless { it.isBlank() }
                            ?: viewModel.placeholderText()
                        viewModel.profileState.value = ProfileHeaderUi(displayName, mobile, planTitle, false)
                        viewModel.headerState.value = ProfileViewModel.buildHeaderItems(viewModel.profileState.value)
                    },
                    onFailure = { error ->
                        viewModel.events.send(
                            ToastEvent(message = ErrorMessageResolver.getErrorMessage(error, context.resources)),
                        )
                    },
                )
            }
        }
        else -> {
            withContext(Dispatchers.IO, k0_2(15, null, null, viewModel.preferences))
            Unit
        }
    }
}
