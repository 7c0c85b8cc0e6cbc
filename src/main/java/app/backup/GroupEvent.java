/*
 * Puts the SMS group events under one type. NavigateBack is the single shared GroupClosed
 * instance, while ShowText builds a fresh TextEvent on each call.
 */
package app.backup;

/**
 * An event of the SMS groups list: a message (TextMessage2) or the phonebook pick for a sync (GroupIdMessage).
 * The manage-group view model sends its events under these names: NavigateBack (GroupClosed) and ShowText (TextEvent).
 */
public interface GroupEvent extends PatternValueType {
    GroupClosed NavigateBack = GroupClosed.INSTANCE;

    static TextEvent ShowText(String text) {
        return new TextEvent(text);
    }
}
