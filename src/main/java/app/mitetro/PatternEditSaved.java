/*
 * A singleton PromptContent reporting a save. toString prints "Saved", the same text PatternSaved
 * prints.
 */
package app.mitetro;

/**
 * The pattern was saved; the edit screen closes.
 */
public final class PatternEditSaved implements PromptContent {
    public static final PatternEditSaved INSTANCE = new PatternEditSaved();

    private PatternEditSaved() {
    }

    @Override
    public final String toString() {
        return "Saved";
    }
}
