/*
 * Holds the views of the access key screen as final fields. Each field is set once from the
 * constructor argument of the same name, with no lookup and no null check.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_token_login (the call-thanks access key screen).
 */
public final class TokenLoginBinding {
    public final ConstraintLayout root;
    public final TextInputEditText tokenInput;
    public final MaterialButton getAccessKeyNav;
    public final FrameLayout loadingOverlay;
    public final MaterialButton tokenSubmit;
    public final MaterialTextView tokenSubtitle;
    public final MaterialTextView tokenTitle;

    /**
     * The arguments follow the field order. The caller must pass views already found in the
     * inflated layout, since nothing here searches for them.
     */
    public TokenLoginBinding(ConstraintLayout root, TextInputEditText tokenInput, MaterialButton getAccessKeyNav, FrameLayout loadingOverlay,
                             MaterialButton tokenSubmit, MaterialTextView tokenSubtitle, MaterialTextView tokenTitle) {
        this.root = root;
        this.tokenInput = tokenInput;
        this.getAccessKeyNav = getAccessKeyNav;
        this.loadingOverlay = loadingOverlay;
        this.tokenSubmit = tokenSubmit;
        this.tokenSubtitle = tokenSubtitle;
        this.tokenTitle = tokenTitle;
    }
}
