package app.backup;

/** An event of the new-group screen: a message (TextMessage) or the group was saved (GroupCreated). */
public interface GroupCreateEvent {
}
