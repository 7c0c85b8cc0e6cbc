/*
 * Three kinds, each with a fixed label read from the public label field. STRING uses "str" and
 * DATE uses "date".
 */
package app.mitetro;

/**
 * Data-type of a pattern placeholder value.
 */
public enum ValueKind {
    /**
     * label is the short tag for each type, such as "int" for INTEGER.
     */
    INTEGER("int"),
    STRING("str"),
    DATE("date");

    public final String label;

    ValueKind(String label) {
        this.label = label;
    }
}
