package base;

/**
 * What the send-to-number Continue button leads to: a message (DraftError) or the recipients to
 * compose for (RecipientsResult).
 */
public abstract class Preconditions {
}
