/*
 * Binds the wallet charge sheet. It finds eight required views in a fixed order and throws on the
 * first one missing. It then stores each view under every name that either caller reads, so a
 * listener set through any alias reaches the same view. inflate always inflates without a parent
 * and goes through bind, so both entry points share the same checks.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taldetor.sms.R;

/**
 * The wallet charge sheet (bottom_sheet_wallet_charge): amount field, four preset buttons (500K,
 * 1M, 5M, 10M), progress and submit. Home and the call-thanks screen open it and each reads the
 * views under its own names: the field is also inputEdit, the presets also presetButton1-4 and
 * saveButton/retryButton/closeButton/cancelButton, the submit button also actionButton and
 * confirmButton.
 */
public final class MiteTroMainBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextInputLayout inputLayout;
    public final TextInputEditText amountInput;
    public final TextInputEditText inputEdit;
    public final MaterialButton preset500KButton;
    public final MaterialButton preset1MButton;
    public final MaterialButton preset5MButton;
    public final MaterialButton preset10MButton;
    public final MaterialButton presetButton1;
    public final MaterialButton presetButton2;
    public final MaterialButton presetButton3;
    public final MaterialButton presetButton4;
    public final MaterialButton saveButton;
    public final MaterialButton retryButton;
    public final MaterialButton closeButton;
    public final MaterialButton cancelButton;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialButton submitButton;
    public final MaterialButton actionButton;
    public final MaterialButton confirmButton;

    /**
     * views must be in bind's id order. Index 0 is the input layout, 1 the field, 2 to 5 the
     * presets from smallest to largest, 6 the progress and 7 submit.
     */
    private MiteTroMainBinding(FrameLayout root, View[] views) {
        this.root = root;
        this.inputLayout = (TextInputLayout) views[0];
        // The chained assignment evaluates right to left, so every name on the line holds the same
        // cast reference.
        this.amountInput = this.inputEdit = (TextInputEditText) views[1];
        this.preset500KButton = this.presetButton1 = this.saveButton = (MaterialButton) views[2];
        this.preset1MButton = this.presetButton2 = this.retryButton = (MaterialButton) views[3];
        this.preset5MButton = this.presetButton3 = this.closeButton = (MaterialButton) views[4];
        this.preset10MButton = this.presetButton4 = this.cancelButton = (MaterialButton) views[5];
        this.progressIndicator = (CircularProgressIndicator) views[6];
        this.submitButton = this.actionButton = this.confirmButton = (MaterialButton) views[7];
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MiteTroMainBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's own layout params are not generated. This suits a sheet
        // whose container sets its own params.
        return bind(inflater.inflate(R.layout.bottom_sheet_wallet_charge, (ViewGroup) null, false));
    }

    public static MiteTroMainBinding bind(View rootView) {
        // The position of each id here fixes which field it lands in through the constructor's
        // indexes. Reordering one side without the other silently swaps views or fails a cast.
        int[] ids = {
            R.id.wallet_amount_layout,
            R.id.wallet_amount_input,
            R.id.wallet_preset_500k,
            R.id.wallet_preset_1m,
            R.id.wallet_preset_5m,
            R.id.wallet_preset_10m,
            R.id.wallet_progress,
            R.id.wallet_submit
        };
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                // Stops at the first missing id and names its resource in the message, so no
                // binding is built with a null field.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        // A root that is not a FrameLayout fails here with a ClassCastException.
        return new MiteTroMainBinding((FrameLayout) rootView, views);
    }
}
