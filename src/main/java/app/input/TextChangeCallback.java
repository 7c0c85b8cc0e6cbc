/*
 * A single callback with the same four arguments as TextWatcher.onTextChanged.
 */
package app.input;

/** Receives each text change that FieldTextWatcher kind 3 forwards from onTextChanged. */
public interface TextChangeCallback {
    void onTextChanged(CharSequence s, int start, int before, int count);
}
