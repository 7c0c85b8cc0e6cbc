/*
 * Dispatches an end-icon click by kind to one of three actions on the object in target. Kind 5
 * clears the field's text and refreshes it, kind 6 runs a held action, and kind 7 flips the text
 * between masked and shown. target is cast when the click arrives, so its type must match the
 * kind. Any other kind does nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import input.ActionHolder;
import input.InputField;
import input.PasswordToggle;

/**
 * Library copy, kept out of the build (tools/left-out.txt): kinds 5-7 of the merged ClickHandler,
 * Material's TextInputLayout end-icon click listeners (clear text, custom end icon, password
 * toggle). Material is in the build and nothing in the app constructs these kinds.
 */
final class ClickHandlerLibraryCases {

    final int kind;
    final Object target;

    ClickHandlerLibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    void onClick(View view) {
        switch (kind) {
            case 5:
                InputField field = (InputField) target;
                EditText editText = field.editText;
                // Without an EditText nothing is cleared and refresh is skipped. A null Editable
                // still leads to refresh.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    field.refresh();
                }
                return;
            case 6:
                ((ActionHolder) target).perform();
                return;
            case 7:
                PasswordToggle toggle = (PasswordToggle) target;
                // Without a text view the toggle does nothing, not even refresh.
                TextView textView = toggle.textView;
                if (textView != null) {
                    // The selection end is read before the transformation changes and put back
                    // afterwards, so the cursor keeps its position. A negative value means there
                    // is no selection, and it is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggle.textView;
                    // Any transformation other than the password one counts as shown, so the next
                    // click masks the text.
                    boolean isPassword = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView textView3 = toggle.textView;
                    if (isPassword) {
                        // A null transformation shows the text as typed.
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Example: a masked field with the cursor at 4 becomes plain text, and
                    // setSelection(4) puts the cursor back at 4.
                    if (selectionEnd >= 0) {
                        toggle.textView.setSelection(selectionEnd);
                    }
                    // refresh runs after the change, so it sees the new transformation.
                    toggle.refresh();
                }
                return;
        }
    }
}
