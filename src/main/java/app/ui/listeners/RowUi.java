/*
 * Groups one selectable row's layout, checkbox, label and key, with value equality and hashing
 * over all four fields. ActionClickHandler reads the checkbox state and the key when it reports
 * which row was chosen.
 */
package app.ui.listeners;

import android.widget.LinearLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;

public final class RowUi {

    public final LinearLayout row;

    public final MaterialCheckBox checkBox;

    public final MaterialTextView textView;

    /**
     * May be null; equals and hashCode both allow a null key.
     */
    public final String key;

    public RowUi(LinearLayout row, MaterialCheckBox checkBox, MaterialTextView textView, String key) {
        this.row = row;
        this.checkBox = checkBox;
        this.textView = textView;
        this.key = key;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof RowUi) {
                RowUi other = (RowUi) object;
                // The three views are dereferenced directly, so a null view field throws
                // NullPointerException here; only key is compared null-safely.
                return row.equals(other.row) && checkBox.equals(other.checkBox) && textView.equals(other.textView) && Intrinsics.areEqual(key, other.key);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int code = row.hashCode();
        // Combines the hashes in base 31 in field order; view hashes of 1, 2 and 3 with a null key
        // give ((1*31+2)*31+3)*31+0 = 31806.
        int value = ((code * 31) + checkBox.hashCode()) * 31;
        value = (value + textView.hashCode()) * 31;
        String str = this.key;
        return value + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "RowUi(row=" + this.row + ", checkBox=" + this.checkBox + ", textView=" + this.textView + ", key=" + this.key + ")";
    }
}
