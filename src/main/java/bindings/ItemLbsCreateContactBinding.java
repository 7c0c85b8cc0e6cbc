/*
 * Inflates a contact row and looks up its name, number and check box once, so filling the row
 * needs no further view searches.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldetor.sms.R;

/** Views of a phone contact row (item_sms_contact_row): the card, name, number and check box. */
public final class ItemLbsCreateContactBinding {
    public final View card;
    public final View name;
    public final View phone;
    public final View checkbox;

    /**
     * findViewById yields null for a missing id. The fields are plain View, so readers cast them
     * to the widget type they need.
     */
    private ItemLbsCreateContactBinding(View card) {
        this.card = card;
        this.name = card.findViewById(R.id.sms_contact_row_name);
        this.phone = card.findViewById(R.id.sms_contact_row_phone);
        this.checkbox = card.findViewById(R.id.sms_contact_row_check);
    }

    /** Inflates the row into parent's context, not attached. */
    public static ItemLbsCreateContactBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attach false gives the row the parent's layout params but leaves
        // it unattached.
        return new ItemLbsCreateContactBinding(inflater.inflate(R.layout.item_sms_contact_row, parent, false));
    }
}
