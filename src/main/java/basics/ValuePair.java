/*
 * Holds two values in final Object fields that are set once; readers cast first and second back to
 * whatever types they stored.
 */
package basics;

/** Two values handed on together (a key and its value for a bundle, or two parallel arrays). */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
