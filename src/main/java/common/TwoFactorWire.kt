package common

import model.TwoFactorMethod
import java.util.Locale

/**
 * A delivery method as the backend and the navigation arguments name it: "sms", or "ga" (also
 * "google_authenticator" and "authenticator") for the authenticator app; anything else is null.
 */
fun parseTwoFactorMethod(value: String): TwoFactorMethod? = when (value.lowercase(Locale.ROOT)) {
    "sms" -> TwoFactorMethod.SMS
    "ga", "google_authenticator", "authenticator" -> TwoFactorMethod.GOOGLE_AUTHENTICATOR
    else -> null
}
