/*
 * Carries no data. INSTANCE is the single value the private constructor allows, and toString
 * returns the fixed name shown.
 */
package app.mitetro;

/**
 * The missed thank-you was switched on while no pattern is chosen for it.
 */
public final class MissingMissedPattern implements MiteTroEvent {
    public static final MissingMissedPattern INSTANCE = new MissingMissedPattern();

    private MissingMissedPattern() {
    }

    @Override
    public final String toString() {
        return "MissingMissedPattern";
    }
}
