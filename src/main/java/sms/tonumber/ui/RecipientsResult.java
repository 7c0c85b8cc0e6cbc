/*
 * Keeps the array it was given, not a copy, so later changes to that array show in recipients.
 */
package sms.tonumber.ui;

import base.Preconditions;

/** Continue outcome with recipients: their normalised numbers in the order they were added. */
public final class RecipientsResult extends Preconditions {
    public final String[] recipients;

    public RecipientsResult(String[] recipients) {
        this.recipients = recipients;
    }
}
