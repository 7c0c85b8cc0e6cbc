/*
 * Restyles a whole sheet in one pass from each row's current checkbox state; nothing is kept
 * between calls, so it must run again after every check change.
 */
package app.style;

import android.graphics.Typeface;

import java.util.List;

import app.ui.listeners.RowUi;

/**
 * Styles the rows of a single-choice sheet: the label of the checked row is set in the checked
 * typeface, every other label in the unchecked one.
 */
public final class RowStyler {
    private RowStyler() {
    }

    public static void apply(List<RowUi> rows, Typeface checkedTypeface, Typeface uncheckedTypeface) {
        for (RowUi row : rows) {
            row.textView.setTypeface(row.checkBox.isChecked() ? checkedTypeface : uncheckedTypeface);
        }
    }
}
