package binding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Row views of a list item. Built by its adapter from item_call_thanks_pattern_row (kind 6): the
 * card, the rejected-pattern admin message, body, edit and select buttons, code and status.
 */
public final class LbsDetailBinding {
    public final MaterialCardView root;
    public final MaterialTextView adminMessage;
    public final MaterialTextView body;
    public final MaterialButton editButton;
    public final MaterialButton selectButton;
    public final MaterialTextView code;
    public final MaterialTextView status;

    public LbsDetailBinding(MaterialCardView root, MaterialTextView adminMessage, MaterialTextView body,
                            MaterialButton editButton, MaterialButton selectButton, MaterialTextView code,
                            MaterialTextView status, int kind) {
        this.root = root;
        this.adminMessage = adminMessage;
        this.body = body;
        this.editButton = editButton;
        this.selectButton = selectButton;
        this.code = code;
        this.status = status;
    }
}
