package app.home;

/** One-off events of the home screen: MessageEvent (snackbar with Retry) and OpenPaymentUrlEvent. */
public interface HomeEvent {
}
