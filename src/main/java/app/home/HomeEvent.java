/*
 * Two static factories create the events and hide the concrete OpenPaymentUrlEvent and
 * MessageEvent classes. Each call returns a new instance.
 */
package app.home;

/** One-off events of the home screen: MessageEvent (snackbar with Retry) and OpenPaymentUrlEvent. */
public interface HomeEvent {
    /** The wallet charge's payment page, opened in the browser. */
    static HomeEvent OpenPaymentUrl(String url) {
        return new OpenPaymentUrlEvent(url);
    }

    /** A message shown in a snackbar. */
    static HomeEvent Message(String text) {
        return new MessageEvent(text);
    }
}
