/*
 * The two ways a second login factor is delivered or generated.
 */
package model;

public enum TwoFactorMethod {

    SMS,

    GOOGLE_AUTHENTICATOR
}
