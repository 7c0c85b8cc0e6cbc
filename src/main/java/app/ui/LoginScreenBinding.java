package app.ui;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_login that the login screen reads (the login screen's share of the bindings the
 * decompiled code names LoginBinding).
 */
public final class LoginScreenBinding {
    public final ConstraintLayout root;
    public final TextInputEditText usernameInput;
    public final TextInputEditText passwordInput;
    public final FrameLayout loadingOverlay;
    public final MaterialButton loginSubmit;
    public final MaterialButton callSupport;
    public final MaterialButton registerButton;
    public final MaterialButton guestButton;

    public LoginScreenBinding(ConstraintLayout root, TextInputEditText usernameInput, TextInputEditText passwordInput, FrameLayout loadingOverlay,
                        MaterialButton loginSubmit, MaterialButton callSupport, MaterialButton registerButton, MaterialButton guestButton) {
        this.root = root;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.loadingOverlay = loadingOverlay;
        this.loginSubmit = loginSubmit;
        this.callSupport = callSupport;
        this.registerButton = registerButton;
        this.guestButton = guestButton;
    }
}
