/*
 * inflate builds the row from its layout without attaching it, then looks up three children in
 * order: the check box, the name and the number. The first missing child stops the search, and its
 * id names the view in the NullPointerException. The root is cast to MaterialCardView, so the top
 * element of the layout must be one.
 */
package app.job;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Views of one selectable contact row of the phonebook contacts picker
 * (item_phonebook_contact_check_row): the card, the check box, the name and the number.
 */
public final class CheckRowBinding {
    public final MaterialCardView root;
    public final MaterialCheckBox checkBox;
    public final MaterialTextView nameText;
    public final MaterialTextView phoneText;

    public CheckRowBinding(MaterialCardView root, MaterialCheckBox checkBox, MaterialTextView nameText, MaterialTextView phoneText) {
        this.root = root;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }

    public static CheckRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters, and adding the view
        // is left to the caller.
        View view = inflater.inflate(R.layout.item_phonebook_contact_check_row, parent, false);
        // id always holds the id being searched for, so the exception names the missing view.
        // Example: if the name view is absent, the message reports the resource name of
        // phonebook_contact_check_row_name.
        int id = R.id.phonebook_contact_check_row_check;
        MaterialCheckBox check = ViewBindings.findChildViewById(view, id);
        if (check != null) {
            id = R.id.phonebook_contact_check_row_name;
            MaterialTextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = R.id.phonebook_contact_check_row_phone;
                MaterialTextView phone = ViewBindings.findChildViewById(view, id);
                if (phone != null) {
                    return new CheckRowBinding((MaterialCardView) view, check, name, phone);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
