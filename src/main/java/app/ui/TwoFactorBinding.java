/*
 * Holds the views of the two-factor screen as final fields set once by the constructor. The code
 * field is stored twice, as codeInput and as input, both from the same argument, so text written
 * through one name is read through the other.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_two_factor. alternateButton offers the other delivery method; progressView is
 * the loading overlay.
 */
public final class TwoFactorBinding {
    public final ConstraintLayout root;
    public final TextInputEditText codeInput;
    public final MaterialButton exitAccount;
    public final FrameLayout progressView;
    public final MaterialTextView alternateButton;
    public final MaterialTextView subtitleText;
    public final MaterialButton verifySubmit;
    // The code field under the name the SMS Retriever result (DispatchingCallback) fills.
    public final TextInputEditText input;

    public TwoFactorBinding(ConstraintLayout root, TextInputEditText codeInput, MaterialButton exitAccount, FrameLayout progressView,
                            MaterialTextView alternateButton, MaterialTextView subtitleText, MaterialButton verifySubmit) {
        this.root = root;
        this.codeInput = codeInput;
        this.exitAccount = exitAccount;
        this.progressView = progressView;
        this.alternateButton = alternateButton;
        this.subtitleText = subtitleText;
        this.verifySubmit = verifySubmit;
        // input gets no argument of its own; it is always the codeInput view.
        this.input = codeInput;
    }
}
