package model

/** What a login call ends in: signed in ([AuthStep]) or a second factor needed ([RequiresTwoFactor]). */
interface LoginResult

/** Login finished; the session holds the tokens. */
object AuthStep : LoginResult
