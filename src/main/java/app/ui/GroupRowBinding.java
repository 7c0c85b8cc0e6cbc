package app.ui;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Row views of a card list item. Built by its adapter from item_call_thanks_scheduled_row: the
 * card, its delete and edit buttons, and the subtitle and title texts.
 */
public final class GroupRowBinding {
    public final MaterialCardView root;
    public final MaterialButton deleteButton;
    public final MaterialButton editButton;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    public GroupRowBinding(MaterialCardView root, MaterialButton deleteButton, MaterialButton editButton,
                           MaterialTextView subtitleText, MaterialTextView titleText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
