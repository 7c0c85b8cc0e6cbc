/*
 * A holder that cannot be instantiated and only re-exposes the shared GroupClosed instance.
 */
package app.backup;

/** The manage-group screen's "group gone" event (GroupClosed), under the name its collector compares with. */
public final class SyncCollector {
    public static final GroupClosed INSTANCE = GroupClosed.INSTANCE;

    private SyncCollector() {
    }
}
