/*
 * Holds the views of one card row for either of two list layouts, and the constructor chosen
 * decides which fields are set. The five final fields serve the scheduled-thanks row. The four
 * mutable fields serve the group row, which sets the finals to null.
 */
package app.ui;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Row views of a card list item, told apart by the constructor. Built by its adapter from
 * item_call_thanks_scheduled_row: the card, its delete and edit buttons, and the subtitle and title
 * texts; or from item_sms_group_row: the card, the title, the member count and the send and sync
 * buttons. Fields of the other row stay null.
 */
public final class GroupRowBinding {
    public final MaterialCardView root;
    public final MaterialButton deleteButton;
    public final MaterialButton editButton;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public MaterialTextView title;
    public MaterialTextView members;
    public MaterialButton send;
    public MaterialButton sync;

    /**
     * Leaves title, members, send and sync null, so group-row code must not be given a binding
     * built here.
     */
    public GroupRowBinding(MaterialCardView root, MaterialButton deleteButton, MaterialButton editButton,
                           MaterialTextView subtitleText, MaterialTextView titleText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /** An SMS group row: the card, member count, send and sync buttons, and title. */
    public GroupRowBinding(MaterialCardView root, MaterialTextView members, MaterialButton send, MaterialButton sync,
                           MaterialTextView title) {
        this.root = root;
        // Java requires every final field to be assigned in each constructor, so the scheduled-row
        // finals are set to null explicitly.
        this.deleteButton = null;
        this.editButton = null;
        this.subtitleText = null;
        this.titleText = null;
        this.members = members;
        this.send = send;
        this.sync = sync;
        this.title = title;
    }
}
