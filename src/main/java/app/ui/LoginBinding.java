package app.ui;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Row views of a card list item. Built by its adapter from item_call_thanks_log_row: the card,
 * the actions row with delete, detail and retry buttons, and the meta, phone and time texts.
 */
public final class LoginBinding {
    public final MaterialCardView root;
    public final LinearLayout actionsLayout;
    public final MaterialButton deleteButton;
    public final MaterialButton detailButton;
    public final MaterialTextView metaText;
    public final MaterialTextView phoneText;
    public final MaterialButton retryButton;
    public final MaterialTextView timeText;

    public LoginBinding(MaterialCardView root, LinearLayout actionsLayout, MaterialButton deleteButton,
                        MaterialButton detailButton, MaterialTextView metaText, MaterialTextView phoneText,
                        MaterialButton retryButton, MaterialTextView timeText) {
        this.root = root;
        this.actionsLayout = actionsLayout;
        this.deleteButton = deleteButton;
        this.detailButton = detailButton;
        this.metaText = metaText;
        this.phoneText = phoneText;
        this.retryButton = retryButton;
        this.timeText = timeText;
    }
}
