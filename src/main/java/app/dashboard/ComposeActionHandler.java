package app.dashboard;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import app.binding.ChildJobGroup;
import app.ui.BulkSmsViewModel;
import app.ui.listeners.LambdaHandler;
import errors.ErrorReporter;
import c2.SupportSQLiteDatabase;
import c2.SupportSQLiteStatement;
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
import g.LoadingDialog;
import app.phonebook.ContactRowHolder;
import h3.SmsTemplate;
import coroutines.CoroutineLauncher;
import app.support.OptionItem;
import contacts.PhonebookContactRow;
import l5.BottomSheetDialog;
import app.schedule.ClosableUtils;
import o1.FileSystemUtils;
import app.mitetro.ScheduledMessage;
import app.mitetro.ValueKind;
import kotlin.jvm.functions.Function1;
import app.quavovio.MiteTroLastSendEntity;
import app.quavovio.MiteTroSendLogEntity;
import app.quavovio.InsertAdapter;
import app.quavovio.TemplateStore;
import intrinsics.NullSafeEquals;
import s7.SuppressFlag;
import app.sms.data.SmsGroupEntity;
import app.sms.data.SmsGroupMemberEntity;
import app.sms.data.SmsGroupStore;
import templates.DefaultSmsTemplatesViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * One Callback that acts on classId. first and second are the values captured for that case, and
 * obj is the argument given at call time. The casts in each case must match the values that were
 * captured.
 */
public final class ComposeActionHandler implements Function1 {
    public final int classId;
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
                // Null or blank text leaves the input as it was and logs nothing.
                if (text != null && !StringUtils.isBlank(text)) {
                    BulkSmsViewModel bulkSmsViewModel = smsComposeFragment.binding;
                    bulkSmsViewModel.input.setText(text);
                    BulkSmsViewModel bulkSmsViewModel2 = smsComposeFragment.binding;
                    EditText editText = bulkSmsViewModel2.input;
                    CharSequence text2 = smsComposeFragment.binding.input.getText();
                    // Puts the cursor at the end of the new text. If getText returns null, the
                    // position is 0.
                    editText.setSelection(text2 != null ? text2.length() : 0);
                    logger.remove("sms_picker_template_body");
                }
                return Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Ref.BooleanRef suppressFlag = (kotlin.jvm.internal.Ref.BooleanRef) this.first;
                ContactsViewModel contactsViewModel = (ContactsViewModel) this.second;
                PhoneContact contact = (PhoneContact) obj;
                // With the flag off, every contact passes. With it on, only contacts whose id is
                // in selectedIds pass.
                return suppressFlag.element ? contactsViewModel.selectedIds.contains(contact.contactId) : true;
            case 2:
                ContactRowHolder filterRow = (ContactRowHolder) this.first;
                PhonebookContactRow phonebookContactRow = (PhonebookContactRow) this.second;
                View view = (View) obj;
                // The clicked view is not used; the captured row goes to the pick handler.
                filterRow.onRemove.invoke(phonebookContactRow);
                return Unit.INSTANCE;
            case 4:
                Callback callback = (Callback) this.first;
                LoadingDialog dialog = (BottomSheetDialog) this.second;
                OptionItem option = (OptionItem) obj;
                // The chosen option is delivered before the sheet is dismissed.
                callback.invokeAction(option);
                dialog.dismiss();
                return Unit.INSTANCE;
            case 7:
                LambdaHandler lambdaHandler = (LambdaHandler) this.first;
                LoadingDialog planDialog = (BottomSheetDialog) this.second;
                RegisterPlanOption planOption = (RegisterPlanOption) obj;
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
                // With an empty list, the pattern code is null, the delay is 1 and the day flag is
                // false. All three values come from the first item.
                ScheduledMessage scheduledMessage = (ScheduledMessage) CollectionUtil.firstOrNull(items);
                String str = scheduledMessage != null ? scheduledMessage.patternCode : null;
                Map attributes = ClosableUtils.withScheduledMessages(settings.futureAttrs, items);
                ScheduledMessage delaySource = (ScheduledMessage) CollectionUtil.firstOrNull(items);
                int delayValue = delaySource != null ? delaySource.delayValue : 1;
                ScheduledMessage unitSource = (ScheduledMessage) CollectionUtil.firstOrNull(items);
                return MiteTroSettings.copy$default(settings, null, null, false, false, false, null, null, null, null, null, null, endMode, str,
                        attributes, delayValue, unitSource != null ? unitSource.delayIsDay : false, null, null, false, 0L, null, 4067327);
            case 10:
                TemplateStore templateStore = (TemplateStore) this.first;
                MiteTroLastSendEntity miteTroLastSendEntity = (MiteTroLastSendEntity) this.second;
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) obj;
                // Cases 10 to 13 write one entity through the database given at call time. Cases
                // 11 and 13 return the id from the insert.
                templateStore.lockFour.insert(database, miteTroLastSendEntity);
                return Unit.INSTANCE;
            case 11:
                TemplateStore templateStore2 = (TemplateStore) this.first;
                MiteTroSendLogEntity miteTroSendLogEntity = (MiteTroSendLogEntity) this.second;
                SupportSQLiteDatabase database2 = (SupportSQLiteDatabase) obj;
                return templateStore2.lockThree.insertAndGetId(database2, miteTroSendLogEntity);
            case 12:
                SmsGroupStore smsGroupStore = (SmsGroupStore) this.first;
                SmsGroupMemberEntity member = (SmsGroupMemberEntity) this.second;
                SupportSQLiteDatabase database3 = (SupportSQLiteDatabase) obj;
                smsGroupStore.memberInserter.insert(database3, member);
                return Unit.INSTANCE;
            case 13:
                SmsGroupStore smsGroupStore2 = (SmsGroupStore) this.first;
                SmsGroupEntity smsGroupEntity = (SmsGroupEntity) this.second;
                SupportSQLiteDatabase database4 = (SupportSQLiteDatabase) obj;
                return smsGroupStore2.groupInserter.insertAndGetId(database4, smsGroupEntity);
            case 14:
                SmsGroupStore smsGroupStore3 = (SmsGroupStore) this.first;
                ArrayList members = (ArrayList) this.second;
                SupportSQLiteDatabase database5 = (SupportSQLiteDatabase) obj;
                InsertAdapter insertAdapter5 = smsGroupStore3.memberInserter;
                // One compiled statement is reused for every member. An id of 0 is inserted as
                // NULL so the database assigns it. Because of OR ABORT, a constraint failure
                // throws and stops the loop; rows already inserted stay unless an enclosing
                // transaction rolls back.
                SupportSQLiteStatement statement = database5.compileStatement("INSERT OR ABORT INTO `sms_group_members` (`id`,`groupId`,`name`,`mobile`) VALUES (nullif(?, 0),?,?,?)");
                try {
                    Iterator memberIterator = members.iterator();
                    while (memberIterator.hasNext()) {
                        Object next = memberIterator.next();
                        // Null entries in the list are skipped.
                        if (next != null) {
                            insertAdapter5.bind(statement, next);
                            statement.executeInsert();
                            // The reset lets the statement be bound again for the next member.
                            statement.reset();
                        }
                    }
                } catch (Throwable failure) {
                    // The statement is closed on both paths. On failure, the original throwable is
                    // rethrown.
                    try {
                        throw failure;
                    } finally {
                        FileSystemUtils.closeFinally(statement, failure);
                    }
                }
                FileSystemUtils.closeFinally(statement, null);
                return Unit.INSTANCE;
            default:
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
