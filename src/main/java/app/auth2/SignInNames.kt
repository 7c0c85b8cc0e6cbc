/*
 * Gives SignInAction its own names for LoginViewModel's flows, a Retrofit HttpException's status,
 * the buffered credentials and the two-factor verify call. Each getter returns the very same flow
 * object, so a write through one name shows up under the other.
 */
package app.auth2

import app.cache.CredentialBuffer
import app.network2.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import model.TwoFactorVerification
import retrofit2.HttpException

// The sign-in view model's stores and the repository call under the names SignInAction uses.

/** The HTTP status of a failed call. */
val HttpException.code get() = code()

/** The delivery method of the pending second factor. */
val LoginViewModel.verificationState get() = selectedChannel

/** The busy flag of a sign-in or verification call. */
val LoginViewModel.tertiaryState get() = loadingState

/** The continuation token of the pending second factor; save replaces it. */
val LoginViewModel.tokenStore get() = continuationToken

/**
 * The write goes straight to value. Because a StateFlow skips equal values, saving the same token
 * again emits nothing to collectors.
 */
fun MutableStateFlow<String>.save(token: String) {
    value = token
}

/** The pending username and password, taken out of the buffer (CredentialBuffer.takeCredentials). */
fun CredentialBuffer.savedCredentials(): Pair<String, String>? =
    takeCredentials()?.let { (it.first as String) to (it.second as String) }

/** Verifies the second factor (POST ws/v1/auth/verify-2fa). */
suspend fun AuthRepository.verify(verification: TwoFactorVerification) = verifyTwoFactor(verification)
