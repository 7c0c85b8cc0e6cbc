/*
 * Bundles several small callbacks into one Callback type: the constructor stores a branch selector
 * and two captured objects, and invoke casts those objects and its argument to the types that
 * branch expects. The branches fill the compose input from a chosen template, filter contacts by
 * selection, forward a picked row or option and close its bottom sheet, relabel a variable-type
 * button, rebuild scheduling settings from a list of scheduled messages, or launch a template text
 * update. Building an instance whose first or second object does not match its classId makes
 * invoke throw ClassCastException.
 */
package app.dashboard;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.h0_2;

import app.binding.ChildJobGroup;
import app.ui.BulkSmsViewModel;
import app.ui.listeners.LambdaHandler;
import errors.ErrorReporter;
import com.google.android.material.button.MaterialButton;
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment;
import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment;
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment;
import model.RegisterPlanOption;
import app.contacts.ContactsViewModel;
import kotlin.Unit;
import mitetro.model.MiteTroSettings;
import mitetro.model.SchedulingMode;
import collections.CollectionUtil;
import contact.PhoneContact;
import text.StringUtils;
import androidx.appcompat.app.AppCompatDialog;
import app.phonebook.ContactRowHolder;
import h3.SmsTemplate;
import coroutines.CoroutineLauncher;
import app.support.OptionItem;
import contacts.PhonebookContactRow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.schedule.ClosableUtils;
import app.mitetro.ScheduledMessage;
import app.mitetro.ValueKind;
import kotlin.jvm.functions.Function1;
import functions.Callback;
import kotlin.jvm.internal.Intrinsics;
import templates.DefaultSmsTemplatesViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ComposeActionHandler implements Callback {
    /**
     * Chooses the branch in invoke; a value with no case of its own runs the template-update
     * branch at the end.
     */
    public final int classId;
    /**
     * The types of first and second depend on classId, and each invoke call casts them again.
     */
    public final Object first;
    public final Object second;

    public ComposeActionHandler(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // r7.Callback
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                SmsComposeFragment smsComposeFragment = (SmsComposeFragment) this.first;
                androidx.lifecycle.SavedStateHandle logger = (androidx.lifecycle.SavedStateHandle) this.second;
                String text = (String) obj;
                // A null or blank template leaves the input unchanged and keeps the saved-state
                // key.
                if (text != null && !StringUtils.isBlank(text)) {
                    BulkSmsViewModel bulkSmsViewModel = smsComposeFragment.getBinding();
                    bulkSmsViewModel.input.setText(text);
                    BulkSmsViewModel bulkSmsViewModel2 = smsComposeFragment.getBinding();
                    EditText editText = bulkSmsViewModel2.input;
                    CharSequence text2 = smsComposeFragment.getBinding().input.getText();
                    // Puts the cursor after the last character: a 12-character template gives
                    // selection 12, and a null text gives 0.
                    editText.setSelection(text2 != null ? text2.length() : 0);
                    // Once the text is applied the key is removed, so a later read of
                    // sms_picker_template_body from this handle finds nothing.
                    logger.remove("sms_picker_template_body");
                }
                return Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Ref.BooleanRef suppressFlag = (kotlin.jvm.internal.Ref.BooleanRef) this.first;
                ContactsViewModel contactsViewModel = (ContactsViewModel) this.second;
                PhoneContact contact = (PhoneContact) obj;
                // With the flag false every contact passes; with it true only contacts whose id is
                // in the view model's selected ids pass. The result is returned boxed as a
                // Boolean.
                return suppressFlag.element ? contactsViewModel.selectedIds.contains(contact.contactId) : true;
            case 2:
                ContactRowHolder filterRow = (ContactRowHolder) this.first;
                PhonebookContactRow phonebookContactRow = (PhonebookContactRow) this.second;
                View view = (View) obj;
                // The clicked view is not used; the captured row goes to the pick handler.
                filterRow.onRemove.invoke(phonebookContactRow);
                return Unit.INSTANCE;
            case 4:
                Function1 callback = (Function1) this.first;
                AppCompatDialog dialog = (BottomSheetDialog) this.second;
                OptionItem option = (OptionItem) obj;
                // The chosen option reaches the callback before the bottom sheet is dismissed.
                callback.invoke(option);
                dialog.dismiss();
                return Unit.INSTANCE;
            case 7:
                LambdaHandler lambdaHandler = (LambdaHandler) this.first;
                AppCompatDialog planDialog = (BottomSheetDialog) this.second;
                RegisterPlanOption planOption = (RegisterPlanOption) obj;
                // Same order as the option branch: the handler runs first, then the dialog is
                // dismissed.
                lambdaHandler.invoke(planOption);
                planDialog.dismiss();
                return Unit.INSTANCE;
            case 8:
                ChildJobGroup listFragmentBinding = (ChildJobGroup) this.first;
                MiteTroPatternEditFragment miteTroPatternEditFragment = (MiteTroPatternEditFragment) this.second;
                ValueKind kind = (ValueKind) obj;
                ((MaterialButton) listFragmentBinding.listLayout).setText(miteTroPatternEditFragment.getVarTypeLabel(kind));
                return Unit.INSTANCE;
            case 9:
                ArrayList items = (ArrayList) this.first;
                SchedulingMode endMode = (SchedulingMode) this.second;
                MiteTroSettings settings = (MiteTroSettings) obj;
                // Pattern code, delay value and day flag each come from the first scheduled
                // message; an empty list gives null, 1 and false. Example: one message with
                // delayValue 3 and delayIsDay true yields a copy with delay 3 and the day flag
                // set.
                ScheduledMessage scheduledMessage = (ScheduledMessage) CollectionUtil.firstOrNull(items);
                String str = scheduledMessage != null ? scheduledMessage.patternCode : null;
                // Future attributes are combined with the scheduled messages by ClosableUtils
                // before the copy is made.
                Map attributes = ClosableUtils.withScheduledMessages(settings.futureAttrs, items);
                ScheduledMessage delaySource = (ScheduledMessage) CollectionUtil.firstOrNull(items);
                int delayValue = delaySource != null ? delaySource.delayValue : 1;
                ScheduledMessage unitSource = (ScheduledMessage) CollectionUtil.firstOrNull(items);
                // Returns a copy of the incoming settings carrying the end mode captured in second
                // and the values worked out above.
                return MiteTroSettings.copy$default(settings, null, null, false, false, false, null, null, null, null, null, null, endMode, str,
                        attributes, delayValue, unitSource != null ? unitSource.delayIsDay : false, null, null, false, 0L, null, 4067327);
            default:
                // Each classId not matched above, such as 3, 5 or 6, ends up here.
                DefaultSmsTemplatesFragment defaultSmsTemplatesFragment = (DefaultSmsTemplatesFragment) this.first;
                SmsTemplate smsTemplate = (SmsTemplate) this.second;
                String newText = (String) obj;
                DefaultSmsTemplatesViewModel viewModel = defaultSmsTemplatesFragment.getViewModel();
                String str2 = smsTemplate.id;
                // The update runs in a launched coroutine and may finish after this returns. The
                // template's id goes along with the new text.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new h0_2(newText, viewModel, str2, null, 8), 3);
                return Unit.INSTANCE;
        }
    }
}
