/*
 * The immutable result of SmsCounter.count. capacity is the single-part size for zero or one part,
 * and parts times the split size otherwise.
 */
package counter;

/**
 * Size of a message: the number of SMS parts, the code units those parts hold in all, and the code
 * units the text uses.
 */
public final class SmsCount {
    public final int parts;
    public final int capacity;
    public final int used;
    /** The same as capacity. */
    public final int limit;

    public SmsCount(int parts, int capacity, int used) {
        this.parts = parts;
        this.capacity = capacity;
        this.used = used;
        this.limit = capacity;
    }

    @Override
    public String toString() {
        // limit is left out because it always equals capacity.
        return "SmsCount(parts=" + parts + ", capacity=" + capacity + ", used=" + used + ")";
    }
}
