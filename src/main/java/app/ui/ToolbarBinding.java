package app.ui;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Views of the screen toolbar (view_screen_toolbar): a back button, the title and an action button
 * at the other end. Screens name the action button by what it does there (menuButton,
 * closeButton); both fields hold the same view.
 */
public final class ToolbarBinding {
    public final View root;
    public final MaterialButton backButton;
    public final MaterialTextView titleView;
    public final MaterialButton menuButton;
    public final MaterialButton closeButton;

    public ToolbarBinding(View root, MaterialButton backButton, MaterialTextView titleView, MaterialButton menuButton) {
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.menuButton = menuButton;
        this.closeButton = menuButton;
    }

    /**
     * Binds an included toolbar; the first required view that is missing is named in the
     * NullPointerException.
     */
    public static ToolbarBinding bind(View view) {
        int id = R.id.screen_toolbar_back;
        MaterialButton back = ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.screen_toolbar_title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.screen_toolbar_action;
                MaterialButton action = ViewBindings.findChildViewById(view, id);
                if (action != null) {
                    return new ToolbarBinding(view, back, title, action);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
