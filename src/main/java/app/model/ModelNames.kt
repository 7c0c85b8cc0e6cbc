/*
 * Aliases only. Region and SmsTemplate are the very same types as their targets.
 */
package app.model

// A province or city and a stored SMS template, under the names the repositories import.

typealias Region = app.regions.Region

typealias SmsTemplate = h3.SmsTemplate
