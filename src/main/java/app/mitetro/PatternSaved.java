/*
 * A singleton PatternEditResult. With a private constructor, INSTANCE is its only value, and
 * toString returns "Saved".
 */
package app.mitetro;

/**
 * The scheduled follow-up was saved; the edit screen closes.
 */
public final class PatternSaved implements PatternEditResult {
    public static final PatternSaved INSTANCE = new PatternSaved();

    private PatternSaved() {
    }

    @Override
    public final String toString() {
        return "Saved";
    }
}
