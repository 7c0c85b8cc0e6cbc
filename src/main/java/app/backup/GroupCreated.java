/*
 * The private constructor leaves INSTANCE as the only value, so a receiver can test for the saved
 * signal by identity or by type.
 */
package app.backup;

/** The new group was saved; the screen says so and closes. */
public final class GroupCreated implements GroupCreateEvent {
    public static final GroupCreated INSTANCE = new GroupCreated();

    private GroupCreated() {
    }

    @Override
    public String toString() {
        return "Created";
    }
}
