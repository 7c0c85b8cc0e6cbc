package app.mitetro;

/**
 * The pattern was saved; the edit screen closes.
 */
public final class FilterRow implements PromptContent {
    public static final FilterRow INSTANCE = new FilterRow();

    private FilterRow() {
    }

    @Override
    public final String toString() {
        return "Saved";
    }
}
