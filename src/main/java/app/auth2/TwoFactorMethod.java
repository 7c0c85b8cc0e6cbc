/*
 * Fixed set of three two-factor method choices, with no extra data on any constant.
 */
package app.auth2;

public enum TwoFactorMethod {
    NONE,
    GOOGLE_AUTHENTICATOR,
    SMS
}
