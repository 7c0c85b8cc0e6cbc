package auth

/** The call-thanks key screen's view model under the name the merged token kind (k0_2 kind 10) uses. */
typealias AuthTokenViewModel = app.auth2.ProfileViewModel

/** The key was checked and stored; the key screen closes. */
typealias TokenSaved = app.auth2.TokenSaved

/** Shows the string resource as the key screen's error. */
fun AuthTokenViewModel.showError(resId: Int) = runAction(resId)
