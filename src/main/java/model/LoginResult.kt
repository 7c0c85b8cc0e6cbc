package model

/** What a login call ends in: signed in ([AuthStep]) or a second factor needed ([RequiresTwoFactor]). */
interface LoginResult

/** Login finished; the session holds the tokens. */
object AuthStep : LoginResult

/** The signed-in result under the name the sign-in action reads. */
typealias LoginSuccess = AuthStep
