package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taldetor.sms.R;

/**
 * The top-up amount sheet (bottom_sheet_amount): the amount input, four preset buttons, the
 * confirm button and its progress indicator. Its callers read the views under several names.
 */
public final class MiteTroMainBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextInputLayout inputLayout;
    public final TextInputEditText amountInput;
    public final TextInputEditText inputEdit;
    public final TextInputEditText input;
    public final MaterialButton presetButton1;
    public final MaterialButton presetButton2;
    public final MaterialButton presetButton3;
    public final MaterialButton presetButton4;
    public final MaterialButton saveButton;
    public final MaterialButton retryButton;
    public final MaterialButton closeButton;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final MaterialButton actionButton;
    public final CircularProgressIndicator progressIndicator;

    private MiteTroMainBinding(FrameLayout root, TextInputLayout inputLayout, TextInputEditText input,
                               MaterialButton preset1, MaterialButton preset2, MaterialButton preset3,
                               MaterialButton preset4, MaterialButton confirm, CircularProgressIndicator loading) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.amountInput = input;
        this.inputEdit = input;
        this.input = input;
        this.presetButton1 = preset1;
        this.presetButton2 = preset2;
        this.presetButton3 = preset3;
        this.presetButton4 = preset4;
        this.saveButton = preset1;
        this.retryButton = preset2;
        this.closeButton = preset3;
        this.cancelButton = preset4;
        this.confirmButton = confirm;
        this.actionButton = confirm;
        this.progressIndicator = loading;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MiteTroMainBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.bottom_sheet_amount, null, false);
        return new MiteTroMainBinding((FrameLayout) view,
                (TextInputLayout) require(view, R.id.amount_sheet_input_layout),
                (TextInputEditText) require(view, R.id.amount_sheet_input),
                (MaterialButton) require(view, R.id.amount_sheet_preset_1),
                (MaterialButton) require(view, R.id.amount_sheet_preset_2),
                (MaterialButton) require(view, R.id.amount_sheet_preset_3),
                (MaterialButton) require(view, R.id.amount_sheet_preset_4),
                (MaterialButton) require(view, R.id.amount_sheet_confirm),
                (CircularProgressIndicator) require(view, R.id.amount_sheet_loading));
    }

    private static View require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
