/*
 * A field-less event. The private constructor leaves INSTANCE as the only instance, so identity
 * checks against it always match a sent event.
 */
package app.profile;

/** Local data replaced (a restore): the main screen restarts in a fresh task. */
public final class DataRestoredEvent implements ProfileEvent {
    public static final DataRestoredEvent INSTANCE = new DataRestoredEvent();

    private DataRestoredEvent() {
    }

    @Override
    public String toString() {
        return "DataRestoredEvent";
    }
}
