/*
 * inflate builds the contact row without attaching it to the parent, then looks up the name, the
 * number and the delete button in that order. A missing child throws NullPointerException with the
 * resource name of the id that was searched last. The root view is cast to MaterialCardView, so
 * the layout must have one at its top.
 */
package app.job;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Views of one contact row of the phonebook manage screen (item_phonebook_contact_row): the card,
 * the name, the number and the delete button.
 */
public final class ChildJobGroup {
    public final MaterialCardView root;
    public final MaterialTextView nameText;
    public final MaterialTextView phoneText;
    public final ImageButton deleteButton;

    public ChildJobGroup(MaterialCardView root, MaterialTextView nameText, MaterialTextView phoneText, ImageButton deleteButton) {
        this.root = root;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.deleteButton = deleteButton;
    }

    public static ChildJobGroup inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout parameters; the caller adds the view.
        View view = inflater.inflate(R.layout.item_phonebook_contact_row, parent, false);
        // id is updated before each lookup, so a missing number view, for example, is reported as
        // phonebook_contact_row_phone and not as the name.
        int id = R.id.phonebook_contact_row_name;
        MaterialTextView name = ViewBindings.findChildViewById(view, id);
        if (name != null) {
            id = R.id.phonebook_contact_row_phone;
            MaterialTextView phone = ViewBindings.findChildViewById(view, id);
            if (phone != null) {
                id = R.id.phonebook_contact_row_delete;
                ImageButton delete = ViewBindings.findChildViewById(view, id);
                if (delete != null) {
                    return new ChildJobGroup((MaterialCardView) view, name, phone, delete);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
