package auth

/** The two-factor screen's view model under the name its fragment imports (the sign-in view model). */
typealias LoginViewModel = app.auth2.LoginViewModel
