/*
 * rows keeps only ContactItem elements, in their order. showEmptyHint and hasRecipients test the
 * raw list, so they are always opposites.
 */
package sms.tonumber.ui

// The send-to-number state under the names the screen's own list code reads.

/** The recipients' rows, in the order they were added. */
val SmsToNumberState.rows: List<ContactItem> get() = numbers.filterIsInstance<ContactItem>()
val SmsToNumberState.showEmptyHint: Boolean get() = numbers.isEmpty()
val SmsToNumberState.hasRecipients: Boolean get() = numbers.isNotEmpty()
