/*
 * Acts on a template for DefaultSmsTemplatesFragment, and kind chooses the action. Kind 0 opens
 * the template dialog in edit mode, prefilled with the template body. Kind 1 shows a bottom sheet
 * that asks the user to confirm deletion. Any other kind takes the entered text and launches a
 * coroutine in the view model scope to add it as a template. Every path returns Unit except a
 * failed sheet inflation, which reports an error and returns null.
 */
package u3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelKt;

import app.ui.listeners.ClickHandler2;
import app.ui.listeners.DialogDismissClickListener;

import app.dashboard.ComposeActionHandler;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;

import errors.ErrorReporter;

import app.backup.GroupFlowAction;

import h3.SmsTemplate;

import coroutines.CoroutineLauncher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.viewbinding.ViewBindings;

import n8.TemplateDialogs;

import templates.DefaultSmsTemplatesViewModel;

import kotlin.jvm.functions.Function1;

public final class TemplateActionHandler implements Function1 {
    public final int kind;
    public final DefaultSmsTemplatesFragment fragment;

    public TemplateActionHandler(DefaultSmsTemplatesFragment defaultSmsTemplatesFragment, int kind) {
        this.kind = kind;
        this.fragment = defaultSmsTemplatesFragment;
    }

    @Override // r7.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        DefaultSmsTemplatesFragment defaultSmsTemplatesFragment = this.fragment;
        switch (i) {
            case 0:
                SmsTemplate smsTemplate = (SmsTemplate) obj;
                // getClass() throws at once if a null template is passed.
                smsTemplate.getClass();
                // The dialog's result goes to a ComposeActionHandler built with the fragment and
                // this template.
                TemplateDialogs.showTemplateDialog(defaultSmsTemplatesFragment, EditTemplateAction.INSTANCE, smsTemplate.body, new ComposeActionHandler(15, defaultSmsTemplatesFragment, smsTemplate));
                return unit;
            case 1:
                SmsTemplate smsTemplate2 = (SmsTemplate) obj;
                smsTemplate2.getClass();
                // Built before the sheet and handed to the confirm button's listener; it captures
                // the fragment and the template.
                GroupFlowAction groupFlowAction = new GroupFlowAction(7, defaultSmsTemplatesFragment, smsTemplate2);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(defaultSmsTemplatesFragment.requireContext());
                View inflate = defaultSmsTemplatesFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_default_sms_delete_confirm, null, false);
                // Starts at the cancel id and is overwritten by each later view that is missing,
                // so the report names the first lookup that failed.
                int missingId = R.id.default_sms_delete_sheet_cancel;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.default_sms_delete_sheet_cancel);
                if (materialButton != null) {
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.default_sms_delete_sheet_confirm);
                    if (materialButton2 != null) {
                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.default_sms_delete_sheet_desc);
                        if (materialTextView != null) {
                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.default_sms_delete_sheet_title);
                            if (materialTextView2 != null) {
                                // The content is set only after all four views are found; the
                                // title and description views are checked but not changed.
                                bottomSheetDialog.setContentView((LinearLayout) inflate);
                                // Cancel only dismisses the sheet; the confirm listener is given
                                // the sheet and the deletion action.
                                materialButton.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 14));
                                materialButton2.setOnClickListener(new ClickHandler2(23, bottomSheetDialog, groupFlowAction));
                                bottomSheetDialog.show();
                                // The break leads to the shared return of Unit below.
                                break;
                            } else {
                                missingId = R.id.default_sms_delete_sheet_title;
                            }
                        } else {
                            missingId = R.id.default_sms_delete_sheet_desc;
                        }
                    } else {
                        missingId = R.id.default_sms_delete_sheet_confirm;
                    }
                }
                // Missing views are reported and the sheet is never shown.
                ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                return null;
            default:
                String text = (String) obj;
                // Rejects null text at once.
                text.getClass();
                DefaultSmsTemplatesViewModel lifecycleState = defaultSmsTemplatesFragment.getViewModel();
                // The coroutine runs in the view model scope, so it is tied to the view model
                // rather than to the fragment's view.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(lifecycleState), null, new AddTemplateCoroutine(text, lifecycleState, null), 3);
                break;
        }
        return unit;
    }
}
