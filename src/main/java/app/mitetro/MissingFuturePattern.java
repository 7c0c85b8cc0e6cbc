/*
 * A stateless event object. The private constructor leaves INSTANCE as its only value, so it can
 * be compared by identity.
 */
package app.mitetro;

/**
 * The future thank-you was switched on while no pattern is chosen for it.
 */
public final class MissingFuturePattern implements MiteTroEvent {
    public static final MissingFuturePattern INSTANCE = new MissingFuturePattern();

    private MissingFuturePattern() {
    }

    @Override
    public final String toString() {
        return "MissingFuturePattern";
    }
}
