package app.mitetro;

/**
 * One-off event of the call-thanks settings screen: a message, a payment URL to open, or a
 * direction that was switched on without a pattern.
 */
public interface MiteTroEvent {
}
