/*
 * Builds and shows the default-text bottom sheet around one ToolbarBinding that every helper
 * shares. The text watcher and onTextChanged write to its counter, FormSubmitListener reads its
 * input when save is tapped, and DismissCleanupListener receives it together with the watcher when
 * the sheet closes.
 */
package n8;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.sms.ui.FormSubmitListener;
import app.ui.ToolbarBinding;
import app.util.PersianDigits;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

import counter.SmsCount;
import counter.SmsCounter;

import kotlin.jvm.functions.Function1;

import u3.DismissCleanupListener;
import u3.EditTemplateAction;
import u3.SmsTextWatcher;

/**
 * The sheet in which a default SMS text is written (added or edited), with its SMS part counter.
 */
public final class TemplateDialogs {
    private TemplateDialogs() {
    }

    /**
     * Opens the sheet filled with text; a non-blank text is handed to onSave and the sheet closes,
     * a blank one shows the required error. action is AddTemplateAction or EditTemplateAction and
     * picks the title.
     */
    public static void showTemplateDialog(Fragment fragment, Object action, String text, Function1 onSave) {
        // The dialog uses the fragment's context, so the fragment must be attached; requireContext
        // throws otherwise.
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        // Inflated without a parent; setContentView below attaches it to the dialog.
        View root = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_default_sms_template, null, false);
        ToolbarBinding binding = new ToolbarBinding(root, root.findViewById(R.id.default_sms_sheet_input),
                root.findViewById(R.id.default_sms_sheet_input_layout), 7);
        // The counter, save and cancel views are set after construction, so the binding is
        // complete only from here on.
        binding.counterText = root.findViewById(R.id.default_sms_sheet_counter);
        binding.saveButton = root.findViewById(R.id.default_sms_sheet_save);
        binding.cancelButton = root.findViewById(R.id.default_sms_sheet_cancel);
        dialog.setContentView(root);
        ((MaterialTextView) root.findViewById(R.id.default_sms_sheet_title)).setText(action == EditTemplateAction.INSTANCE
                ? R.string.default_sms_dialog_edit_title : R.string.default_sms_dialog_add_title);
        TextInputEditText input = (TextInputEditText) binding.editText;
        input.setText(text);
        // Puts the cursor after the last character; text must be non-null because its length is
        // read.
        input.setSelection(text.length());
        // Fills the counter for the starting text. The watcher is added after setText, so it never
        // sees this first text.
        onTextChanged(binding, fragment, text);
        SmsTextWatcher watcher = new SmsTextWatcher(binding, fragment);
        input.addTextChangedListener(watcher);
        // Receives the same watcher that was added, together with the binding, whenever the sheet
        // closes, including on cancel.
        dialog.setOnDismissListener(new DismissCleanupListener(0, binding, watcher));
        binding.saveButton.setOnClickListener(new FormSubmitListener(binding, fragment, onSave, dialog));
        // Cancel only dismisses: onSave is not called, but the dismiss listener still runs.
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Shows how many SMS parts text takes and the characters left in the last one. */
    public static void onTextChanged(ToolbarBinding binding, Fragment fragment, String text) {
        SmsCount count = SmsCounter.count(text);
        // Clamped at zero so the counter never shows a negative number; for example, capacity 70
        // with 75 used shows 0 left rather than -5.
        int remaining = Math.max(count.capacity - count.used, 0);
        ((MaterialTextView) binding.counterText).setText(fragment.getString(R.string.default_sms_counter_block,
                PersianDigits.toPersianDigits(String.valueOf(count.parts)), PersianDigits.toPersianDigits(String.valueOf(remaining))));
    }
}
