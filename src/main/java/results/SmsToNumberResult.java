/*
 * An abstract base whose constructor never reads its int argument.
 */
package results;

/** What adding a typed number gives: AddedResult or a ValidationError with its message. */
public abstract class SmsToNumberResult {
    public SmsToNumberResult(int unused) {
    }
}
