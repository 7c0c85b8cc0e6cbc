package a0;

import android.view.View;

/**
 * Views of a default SMS template row (item_default_sms_template: card, body, delete and edit
 * buttons) and of the templates screen (root and its empty-list text in body). The last argument
 * only tells the two apart.
 */
public final class ChildJobGroup {
    public final View root;
    public final View body;
    public final View deleteButton;
    public final View editButton;

    public ChildJobGroup(View root, View body, View deleteButton, View editButton, int kind) {
        this.root = root;
        this.body = body;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
    }
}
