package counter;

/**
 * Size of an SMS text: how many parts it takes, the characters one part of its encoding holds
 * (capacity, also named limit) and the characters used in the last part.
 */
public final class SmsCount {
    public final int parts;
    public final int capacity;
    public final int limit;
    public final int used;

    public SmsCount(int parts, int capacity, int used) {
        this.parts = parts;
        this.capacity = capacity;
        this.limit = capacity;
        this.used = used;
    }
}
