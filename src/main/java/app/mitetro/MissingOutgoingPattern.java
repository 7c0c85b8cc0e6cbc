/*
 * A singleton with no data. Since the constructor is private, every sender passes the same
 * INSTANCE, and toString names it.
 */
package app.mitetro;

/**
 * The outgoing thank-you was switched on while no pattern is chosen for it.
 */
public final class MissingOutgoingPattern implements MiteTroEvent {
    public static final MissingOutgoingPattern INSTANCE = new MissingOutgoingPattern();

    private MissingOutgoingPattern() {
    }

    @Override
    public final String toString() {
        return "MissingOutgoingPattern";
    }
}
