package app.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Row views of a card list item, told apart by the constructor. An SMS group row
 * (item_sms_group_row): the card, the title, the member count and the send and sync buttons.
 */
public final class GroupRowBinding {
    public final MaterialCardView root;
    public MaterialTextView title;
    public MaterialTextView members;
    public MaterialButton send;
    public MaterialButton sync;

    /** An SMS group row: the card, member count, send and sync buttons, and title. */
    public GroupRowBinding(MaterialCardView root, MaterialTextView members, MaterialButton send, MaterialButton sync,
                           MaterialTextView title) {
        this.root = root;
        this.members = members;
        this.send = send;
        this.sync = sync;
        this.title = title;
    }
}
