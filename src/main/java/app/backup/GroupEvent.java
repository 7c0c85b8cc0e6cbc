package app.backup;

/** An event of the SMS groups list: a message (TextMessage2) or the phonebook pick for a sync (GroupIdMessage). */
public interface GroupEvent {
}
