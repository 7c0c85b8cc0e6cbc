/*
 * The watcher gets the Tracker through getTracker and calls beforeChange, then afterChange, as a
 * pair around every edit of the field.
 */
package app.editing;

/**
 * A text field's owner whose edits are tracked: FieldTextWatcher kind 5 tells the tracker when a
 * change starts (beforeTextChanged) and when it has been applied (afterTextChanged).
 */
public interface EditingHost {
    Tracker getTracker();

    /** Told of each edit of the field, before and after it. */
    interface Tracker {
        void beforeChange();

        void afterChange();
    }
}
