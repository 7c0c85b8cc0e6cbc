/*
 * These are aliases only, so code using either name holds the same n3 types.
 */
package model

// The sending line and the number language, under the names the compose and club screens import.

typealias PhoneLine = n3.PhoneLine

typealias Language = n3.Language
