package app.backup;

/** An event of the manage-group screen: a message (TextEvent) or the group is gone (GroupClosed). */
public interface SyncFlowProvider {
}
