/*
 * Aliases only. Each name is the very same type as its target.
 */
package app.messaging

// The SMS send types under the names the call-thanks coordinator imports.
typealias Language = n3.Language
typealias SendRequestResult = sms.SendRequestResult
