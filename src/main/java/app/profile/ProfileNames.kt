package app.profile

import app.network2.WalletRepository

// The profile view model's header, toast, event and profile call under the names its code uses:
// Kotlin named arguments need a Kotlin function, so these take a CharSequence where the Java
// constructors take a String (positional calls still reach the constructors).

/** The profile header as the view model builds it with named values. */
fun ProfileHeaderUi(displayName: String, mobile: String, planTitle: CharSequence, isGuest: Boolean) =
    ProfileHeaderUi(displayName, mobile, planTitle.toString(), isGuest)

/** A message shown as a toast. */
fun ToastEvent(message: CharSequence) = ToastEvent(message.toString())

/** Logout finished: the screen restarts on log in (LoggedOutEvent). */
val LoggedOut: ProfileEvent get() = LoggedOutEvent.INSTANCE

/** The account profile (GET ws/v1/account/profile). */
suspend fun WalletRepository.fetchProfile() = getProfile()

/** A message shown as a toast, under the name the restore task sends. */
typealias ShowMessage = ToastEvent

/** Local data restored: the main screen restarts in a fresh task (DataRestoredEvent). */
val DataRestored: ProfileEvent get() = DataRestoredEvent.INSTANCE
