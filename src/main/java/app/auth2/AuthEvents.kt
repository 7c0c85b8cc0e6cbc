/*
 * Declares marker interfaces for one-off screen events and for the register plan list's phase,
 * with singleton objects for events that carry no data and a class that carries the pay URL.
 * LoginSucceeded implements both LoginState and UiEvent, so the same object serves the login
 * screen and the two-factor and register screens.
 */
package app.auth2

/** One-off events of the login screen: LoginToast, OpenTwoFactor or LoginSucceeded. */
interface LoginState

/** One-off events of the call-thanks key screen: TokenToast, FillToken or TokenSaved. */
interface TokenLoginState

/** One-off events of the two-factor and register screens. */
interface UiEvent

/** Where the register form's plan list stands: LoadingPhase, RegisterError or ReadyPhase. */
interface RegisterPhase

/** Signed in: the screen goes on to home, taking login off the back stack. */
object LoginSucceeded : LoginState, UiEvent

/** The key was accepted and stored (the call-thanks token screen's collector checks for it as ToastEventBase). */
object ToastEventBase : TokenLoginState
typealias TokenSaved = ToastEventBase

/** Registered without a payment to make: the register screen closes. */
object NavigateLanding : UiEvent

/** Registered with a payment to make: the pay URL opens in the browser and the app goes on to home. */
class ErrorMessage(@JvmField val url: String) : UiEvent

object LoadingPhase : RegisterPhase

object ReadyPhase : RegisterPhase
