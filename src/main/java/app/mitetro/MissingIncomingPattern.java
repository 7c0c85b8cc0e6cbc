/*
 * A MiteTroEvent singleton with no fields. Consumers match it by type or against INSTANCE, and
 * toString prints its class name.
 */
package app.mitetro;

/**
 * The incoming thank-you was switched on while no pattern is chosen for it.
 */
public final class MissingIncomingPattern implements MiteTroEvent {
    public static final MissingIncomingPattern INSTANCE = new MissingIncomingPattern();

    private MissingIncomingPattern() {
    }

    @Override
    public final String toString() {
        return "MissingIncomingPattern";
    }
}
