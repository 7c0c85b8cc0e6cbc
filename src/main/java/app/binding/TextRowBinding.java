/*
 * Inflates the option row layout, whose root is itself the text view, and wraps that view, so text
 * and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * One text row of an option list (item_call_thanks_option_row).
 */
public final class TextRowBinding implements ViewBinding {
    public final MaterialTextView text;

    private TextRowBinding(MaterialTextView text) {
        this.text = text;
    }

    @Override
    public MaterialTextView getRoot() {
        return text;
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves the row unattached; parent only supplies layout parameters, and the
        // caller adds the row itself.
        return new TextRowBinding((MaterialTextView) inflater.inflate(R.layout.item_call_thanks_option_row, parent, false));
    }
}
