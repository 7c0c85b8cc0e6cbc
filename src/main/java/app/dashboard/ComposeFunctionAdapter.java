/*
 * Collects two flows from the compose screen into SmsComposeFragment. With switching_field 0, each
 * emitted ComposeState is drawn into the binding's views: recipient count, line, counter,
 * schedule, cost, hint and send button. With any other value, each ComposeEvent either shows a
 * message on the root view or, after a successful send, shows a toast and returns to the home
 * screen. getFunctionDelegate names the fragment method each mode stands for, and equals and
 * hashCode compare through that reference, so two adapters for the same fragment and mode compare
 * equal.
 */
package app.dashboard;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BulkSmsViewModel;
import errors.ErrorReporter;
import kotlin.Function;
import kotlin.Unit;
import text.StringUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.util.AppUtils;
import n3.GroupSelection;
import n3.PhoneLine;
import n3.RecipientSelection;
import sms.SmsCost;
import counter.SmsCount;
import counter.SmsCounter;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ComposeFunctionAdapter implements FlowCollector, FunctionAdapter {
    /**
     * 0 selects state rendering; every other value selects event handling.
     */
    public final int switching_field;
    public final SmsComposeFragment fragment;

    public ComposeFunctionAdapter(SmsComposeFragment smsComposeFragment, int i) {
        this.switching_field = i;
        this.fragment = smsComposeFragment;
    }

    @Override // s7.ReferenceSource
    public final Function getFunctionDelegate() {
        switch (this.switching_field) {
            case 0:
                // Describes this collector as a reference to the fragment's render method, which
                // equals and hashCode below rely on.
                return new AdaptedFunctionReference(2, this.fragment, SmsComposeFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/compose/SmsComposeViewModel$SmsComposeUiState;)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.fragment, SmsComposeFragment.class, "handleEvent", "handleEvent(Lcom/taldetor/sms/ui/sms/compose/SmsComposeViewModel$SmsComposeEvent;)V", 4);
        }
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.switching_field) {
            case 0:
                ComposeState uiState = (ComposeState) obj;
                SmsComposeFragment smsComposeFragment = this.fragment;
                RecipientSelection selection = uiState.selection;
                GroupSelection groupSelection = uiState.groupSelection;
                List list = uiState.contacts;
                int i;
                // The recipient count uses the explicit selection first, then the group's member
                // count, then the contact list size. Example: with no selection and a group of 250
                // members, 250 is shown even if the list holds 3 contacts.
                if (selection != null) {
                    i = selection.count;
                } else {
                    Integer memberCount = groupSelection != null ? groupSelection.memberCount : null;
                    i = memberCount != null ? memberCount.intValue() : list.size();
                }
                // The count is formatted with thousands separators before it goes into the
                // recipients string.
                String text = smsComposeFragment.getString(R.string.sms_compose_recipients_format, AppUtils.formatIntWithSeparators(i));
                BulkSmsViewModel bulkSmsViewModel = smsComposeFragment.getBinding();
                bulkSmsViewModel.recipientsText.setText(text);
                BulkSmsViewModel bulkSmsViewModel2 = smsComposeFragment.getBinding();
                bulkSmsViewModel2.lineSection.setVisibility(uiState.lineSectionVisible ? View.VISIBLE : View.GONE);
                BulkSmsViewModel bulkSmsViewModel3 = smsComposeFragment.getBinding();
                // The listener is detached while setChecked applies the state value, so restoring
                // the box from state does not fire the listener and feed the change back; it is
                // reattached afterwards.
                bulkSmsViewModel3.dedicatedCheck.setOnCheckedChangeListener(null);
                BulkSmsViewModel bulkSmsViewModel4 = smsComposeFragment.getBinding();
                bulkSmsViewModel4.dedicatedCheck.setChecked(uiState.dedicatedMode);
                BulkSmsViewModel bulkSmsViewModel5 = smsComposeFragment.getBinding();
                bulkSmsViewModel5.dedicatedCheck.setOnCheckedChangeListener(new ComposeCheckListener(smsComposeFragment, 1));
                PhoneLine selectedLine = uiState.selectedLine;
                BulkSmsViewModel bulkSmsViewModel6 = smsComposeFragment.getBinding();
                TextView textView = bulkSmsViewModel6.lineText;
                // With no line chosen, the line text shows a selection hint.
                if (selectedLine == null) {
                    text = smsComposeFragment.getString(R.string.sms_compose_line_select_hint);
                } else {
                    // The dedicated badge is added after a space only for a dedicated line;
                    // otherwise nothing is appended.
                    String long_dedicated_badge_inline = selectedLine.dedicated ? " " + smsComposeFragment.getString(R.string.sms_compose_line_dedicated_badge_inline) : "";
                    String string = smsComposeFragment.getString(R.string.sms_compose_line_selected_format, AppUtils.toPersianDigits(selectedLine.number));
                    text = string + long_dedicated_badge_inline;
                }
                textView.setText(text);
                String str = uiState.message;
                SmsCount count = SmsCounter.count(str);
                String parts = AppUtils.toPersianDigits(String.valueOf(count.parts));
                // Characters left are limit minus used, shown as 0 when negative. Example: limit
                // 70 and used 75 display 0 next to the part count.
                int remaining = count.limit - count.used;
                String string2 = smsComposeFragment.getString(R.string.default_sms_counter_block, parts, AppUtils.toPersianDigits(String.valueOf(remaining < 0 ? 0 : remaining)));
                BulkSmsViewModel bulkSmsViewModel7 = smsComposeFragment.getBinding();
                bulkSmsViewModel7.counterText.setText(string2);
                boolean z = uiState.scheduled;
                BulkSmsViewModel bulkSmsViewModel8 = smsComposeFragment.getBinding();
                // Same detach, set and reattach order as the dedicated check.
                bulkSmsViewModel8.scheduleSwitch.setOnCheckedChangeListener(null);
                BulkSmsViewModel bulkSmsViewModel9 = smsComposeFragment.getBinding();
                bulkSmsViewModel9.scheduleSwitch.setChecked(z);
                BulkSmsViewModel bulkSmsViewModel10 = smsComposeFragment.getBinding();
                bulkSmsViewModel10.scheduleSwitch.setOnCheckedChangeListener(new ComposeCheckListener(smsComposeFragment, 2));
                BulkSmsViewModel bulkSmsViewModel11 = smsComposeFragment.getBinding();
                bulkSmsViewModel11.scheduleText.setVisibility(z ? View.VISIBLE : View.GONE);
                Long l = uiState.scheduleAt;
                // A formatted time appears only when scheduling is on and a time is set; otherwise
                // the prompt to pick a date and time is shown. The calendar always uses the
                // Asia/Tehran zone and Locale.US, whatever the device settings.
                if (z && l != null) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"), Locale.US);
                    calendar.setTimeInMillis(l.longValue());
                    String text2 = smsComposeFragment.getString(R.string.sms_compose_schedule_summary_format, AppUtils.formatCalendar(calendar));
                    BulkSmsViewModel bulkSmsViewModel12 = smsComposeFragment.getBinding();
                    bulkSmsViewModel12.scheduleText.setText(text2);
                } else {
                    BulkSmsViewModel bulkSmsViewModel13 = smsComposeFragment.getBinding();
                    bulkSmsViewModel13.scheduleText.setText(R.string.sms_compose_schedule_pick_datetime);
                }
                boolean z2 = uiState.costLoading;
                BulkSmsViewModel bulkSmsViewModel14 = smsComposeFragment.getBinding();
                bulkSmsViewModel14.progress.setVisibility(z2 ? View.VISIBLE : View.GONE);
                SmsCost smsCost = uiState.cost;
                BulkSmsViewModel bulkSmsViewModel15 = smsComposeFragment.getBinding();
                bulkSmsViewModel15.costText.setVisibility(smsCost != null ? View.VISIBLE : View.GONE);
                if (smsCost != null) {
                    long j = smsCost.amount;
                    String formatCost = AppUtils.formatLongWithSeparators(j);
                    // Falls back to plain digits when the separator formatter returns null.
                    if (formatCost == null) {
                        formatCost = String.valueOf(j);
                    }
                    String text3 = smsComposeFragment.getString(R.string.sms_compose_cost_line_format, AppUtils.toPersianDigits(formatCost));
                    BulkSmsViewModel bulkSmsViewModel16 = smsComposeFragment.getBinding();
                    bulkSmsViewModel16.costText.setText(text3);
                }
                RecipientSelection selection2 = uiState.selection;
                int i2;
                // Recomputed with the same precedence as the recipients line, so the hint and the
                // recipients text agree.
                if (selection2 != null) {
                    i2 = selection2.count;
                } else {
                    Integer memberCount2 = groupSelection != null ? groupSelection.memberCount : null;
                    i2 = memberCount2 != null ? memberCount2.intValue() : list.size();
                }
                BulkSmsViewModel bulkSmsViewModel17 = smsComposeFragment.getBinding();
                TextView textView2 = bulkSmsViewModel17.hintText;
                String str2 = uiState.hint;
                // A hint from the state wins. Otherwise the loading text shows while cost loads,
                // and the ready text shows only when a line is chosen, the message is not blank
                // and there is at least one recipient. Example: line chosen, message "Hi", 0
                // recipients gives the waiting text.
                if (str2 == null) {
                    if (z2) {
                        str2 = smsComposeFragment.getString(R.string.sms_compose_cost_hint_loading);
                    } else {
                        str2 = (selectedLine == null || StringUtils.isBlank(str) || i2 == 0) ? smsComposeFragment.getString(R.string.sms_compose_cost_hint_waiting) : smsComposeFragment.getString(R.string.sms_compose_cost_hint_ready);
                    }
                }
                textView2.setText(str2);
                // Send is enabled only while not sending, with a line chosen and a message that is
                // not all whitespace; the recipient count is not checked here.
                boolean hasText = StringUtils.trim(str).toString().length() > 0;
                BulkSmsViewModel bulkSmsViewModel18 = smsComposeFragment.getBinding();
                bulkSmsViewModel18.sendButton.setEnabled(!uiState.sending && selectedLine != null && hasText);
                BulkSmsViewModel bulkSmsViewModel19 = smsComposeFragment.getBinding();
                bulkSmsViewModel19.sendButton.setText(uiState.sending ? smsComposeFragment.getString(R.string.sms_compose_sending) : smsComposeFragment.getString(R.string.sms_compose_send));
                return Unit.INSTANCE;
            default:
                ComposeEvent composeEvent = (ComposeEvent) obj;
                // A message event's text is shown on the binding's root view through a helper. A
                // send success shows a long toast and navigates back to home. Any other event is
                // passed to ErrorReporter.report, and emit returns null instead of Unit.
                if (composeEvent instanceof ComposeMessageEvent) {
                    ComposeMessageEvent composeMessageEvent = (ComposeMessageEvent) composeEvent;
                    BulkSmsViewModel bulkSmsViewModel20 = this.fragment.getBinding();
                    androidx.datastore.preferences.protobuf.c_2.u(bulkSmsViewModel20.root, composeMessageEvent.text, 0);
                } else {
                    if (!(composeEvent instanceof SendSucceededEvent)) {
                        ErrorReporter.report();
                        return null;
                    }
                    Toast.makeText(this.fragment.requireContext(), R.string.sms_compose_send_success, Toast.LENGTH_LONG).show();
                    // Passing false to popBackStack pops back to the home destination while
                    // keeping home itself on the stack.
                    NavHostFragment.findNavController(this.fragment).popBackStack(R.id.homeFragment, false);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.switching_field) {
            case 0:
                // The other object must be both a FlowCollector and a FunctionAdapter; the two
                // delegates are then compared, and hashCode hashes the same delegate to stay
                // consistent with this.
                if (obj instanceof FlowCollector) {
                    if ((obj instanceof FunctionAdapter) && (obj instanceof FunctionAdapter)) {
                        Function functionReference = ((FunctionAdapter) obj).getFunctionDelegate();
                        return getFunctionDelegate().equals(functionReference);
                    }
                }
                break;
            default:
                if (obj instanceof FlowCollector) {
                    if ((obj instanceof FunctionAdapter) && (obj instanceof FunctionAdapter)) {
                        Function functionReference2 = ((FunctionAdapter) obj).getFunctionDelegate();
                        return getFunctionDelegate().equals(functionReference2);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        switch (this.switching_field) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
