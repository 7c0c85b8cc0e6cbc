/*
 * Holds the views of one phonebook row as final fields, filled once by the public constructor. It
 * has no bind or inflate step and does not implement ViewBinding, so the caller finds each view
 * and passes it in.
 */
package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one phonebook row (item_phonebook_row, kind 7), built by PhonebookRowAdapter: the card,
 * the send/manage actions, the pick button of picker mode, the title and the record count.
 */
public final class LbsDetailBinding {
    public final MaterialCardView root;
    public final LinearLayout actionsLayout;
    public final MaterialButton manageButton;
    public final MaterialButton pickButton;
    public final MaterialTextView recordsText;
    public final MaterialButton sendButton;
    public final MaterialTextView titleText;

    /**
     * The arguments are stored as given, with no null check, so a missing view only shows up when
     * its field is used.
     */
    public LbsDetailBinding(MaterialCardView root, LinearLayout actionsLayout, MaterialButton manageButton,
                            MaterialButton pickButton, MaterialTextView recordsText, MaterialButton sendButton,
                            MaterialTextView titleText, int kind) {
        this.root = root;
        this.actionsLayout = actionsLayout;
        this.manageButton = manageButton;
        this.pickButton = pickButton;
        this.recordsText = recordsText;
        this.sendButton = sendButton;
        this.titleText = titleText;
    }
}
