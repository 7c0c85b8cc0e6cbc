/*
 * Appends name, value, name and value with no separators added, so callers pass labels such as ",
 * count=" that carry their own punctuation. A null value appears as "null".
 */
package app.quavovio;

/** Appends two named fields to a toString() under construction. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static void appendFields(StringBuilder sb, String firstName, Object first, String secondName, Object second) {
        sb.append(firstName);
        sb.append(first);
        sb.append(secondName);
        sb.append(second);
    }
}
