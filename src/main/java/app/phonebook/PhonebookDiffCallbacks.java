/*
 * Holds no state of its own. The two constants point at the same callback objects as
 * PhonebookDiffCallback's, so an adapter using either name diffs rows identically.
 */
package app.phonebook;

/** PhonebookDiffCallback's contact and selection callbacks under the name the mixed row adapter reads. */
public final class PhonebookDiffCallbacks {
    private PhonebookDiffCallbacks() {
    }

    public static final PhonebookDiffCallback CONTACT_CALLBACK = PhonebookDiffCallback.CONTACT_CALLBACK;

    public static final PhonebookDiffCallback SELECTION_CALLBACK = PhonebookDiffCallback.SELECTION_CALLBACK;
}
