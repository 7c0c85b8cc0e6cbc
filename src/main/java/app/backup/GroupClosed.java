/*
 * The private constructor leaves INSTANCE as the only value, so receivers can match the close
 * signal by identity.
 */
package app.backup;

/** The group was deleted or no longer exists; the manage screen closes. */
public final class GroupClosed implements SyncFlowProvider {
    public static final GroupClosed INSTANCE = new GroupClosed();

    private GroupClosed() {
    }

    @Override
    public String toString() {
        return "NavigateBack";
    }
}
