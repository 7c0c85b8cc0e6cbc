/*
 * Binds an inflated variable row to its three child views, found by id under the card root. Each
 * child is exposed under two fields that point at the same object. bind must get the row's root
 * card view, and of is only a second entry point into bind.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * One %variable% row of the pattern editor (item_call_thanks_pattern_var_row): the name, the
 * value-type button and the length input. The editor's code reads them under two names each.
 */
public final class ChildJobGroup implements ViewBinding {
    public final MaterialCardView card;
    public final MaterialTextView label;
    public final MaterialTextView labelView;
    public final MaterialButton button;
    public final MaterialButton listLayout;
    public final TextInputEditText input;
    public final TextInputEditText valueInput;

    /**
     * Each alias takes the same argument as its pair, so label/labelView, button/listLayout and
     * input/valueInput are always the same view, and a change through one shows through the other.
     */
    private ChildJobGroup(MaterialCardView card, MaterialTextView label, MaterialButton button, TextInputEditText input) {
        this.card = card;
        this.label = label;
        this.labelView = label;
        this.button = button;
        this.listLayout = button;
        this.input = input;
        this.valueInput = input;
    }

    @Override
    public MaterialCardView getRoot() {
        return card;
    }

    public static ChildJobGroup bind(View view) {
        // id always holds the id being looked up, so when a lookup returns null the exception
        // names the first missing view, and the later lookups are never tried.
        int id = R.id.call_thanks_var_name;
        MaterialTextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = R.id.call_thanks_var_type;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.call_thanks_var_length;
                TextInputEditText input = ViewBindings.findChildViewById(view, id);
                if (input != null) {
                    // The root is cast to MaterialCardView without a check, so a row whose root is
                    // another view type throws ClassCastException here.
                    return new ChildJobGroup((MaterialCardView) view, label, button, input);
                }
            }
        }
        // Reached only when a child is missing; getResourceName turns the failing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /** The binding of a row view already in the variables container. */
    public static ChildJobGroup of(View view) {
        return bind(view);
    }
}
