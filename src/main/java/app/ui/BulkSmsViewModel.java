/*
 * Looks up every view of the SMS compose screen once by resource id and keeps it in a final field,
 * so the renderer and the compose fragment read views directly instead of searching again. Both
 * factories end in the private constructor: bind takes a root that is already inflated, and
 * inflate first inflates the layout. The second block of fields holds no views of its own. Each is
 * either a fresh lookup or a copy of a field from the first block, so both names reach the same
 * object.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.taldetor.sms.R;

/**
 * Views of the compose screen (fragment_sms_compose), under the names its renderer reads: the
 * recipients line, the line row with its text and the dedicated check, the message field and its
 * part counter, the schedule switch and text, the cost progress, cost and hint texts, and send.
 */
public final class BulkSmsViewModel {
    public final View root;
    public final TextView recipientsText;
    public final View lineSection;
    public final TextView lineText;
    public final CompoundButton dedicatedCheck;
    public final EditText input;
    public final TextView counterText;
    public final CompoundButton scheduleSwitch;
    public final TextView scheduleText;
    public final View progress;
    public final TextView costText;
    public final TextView hintText;
    public final Button sendButton;
    // The same views under the names the compose fragment reads (SmsComposeBinding).
    public final com.taldetor.sms.databinding.SmsToolbarBinding toolbar;
    public final EditText smsComposeInput;
    public final View smsComposeLineBtn;
    public final View smsComposeTemplateBtn;
    public final View smsComposeNameVarHelp;
    public final CompoundButton smsComposeScheduleCheck;
    public final View smsComposeSchedulePick;
    public final Button smsComposeSend;

    /**
     * Uses plain findViewById, which returns null for an id the layout lacks. Such a field
     * silently holds null and only fails when it is first used.
     */
    private BulkSmsViewModel(View root) {
        this.root = root;
        this.recipientsText = root.findViewById(R.id.sms_compose_recipients);
        this.lineSection = root.findViewById(R.id.sms_compose_line_section);
        this.lineText = root.findViewById(R.id.sms_compose_line_text);
        this.dedicatedCheck = root.findViewById(R.id.sms_compose_dedicated);
        this.input = root.findViewById(R.id.sms_compose_input);
        this.counterText = root.findViewById(R.id.sms_compose_counter);
        this.scheduleSwitch = root.findViewById(R.id.sms_compose_schedule_switch);
        this.scheduleText = root.findViewById(R.id.sms_compose_schedule_text);
        this.progress = root.findViewById(R.id.sms_compose_progress);
        this.costText = root.findViewById(R.id.sms_compose_cost);
        this.hintText = root.findViewById(R.id.sms_compose_hint);
        this.sendButton = root.findViewById(R.id.sms_compose_send);
        // The toolbar is an included layout with its own binding, built here from the view found
        // under the toolbar id.
        this.toolbar = com.taldetor.sms.databinding.SmsToolbarBinding.bind(root.findViewById(R.id.sms_compose_toolbar));
        // The alias fields copy fields assigned above, so they must stay after those lookups. Java
        // rejects reading a blank final field by simple name before it is assigned.
        this.smsComposeInput = input;
        this.smsComposeLineBtn = root.findViewById(R.id.sms_compose_line_pick);
        this.smsComposeTemplateBtn = root.findViewById(R.id.sms_compose_template_btn);
        this.smsComposeNameVarHelp = root.findViewById(R.id.sms_compose_name_btn);
        this.smsComposeScheduleCheck = scheduleSwitch;
        // The schedule pick name is the schedule text view itself, so a click listener set on
        // smsComposeSchedulePick lands on scheduleText.
        this.smsComposeSchedulePick = scheduleText;
        this.smsComposeSend = sendButton;
    }

    /** Binds fragment_sms_compose. */
    public static BulkSmsViewModel bind(View root) {
        return new BulkSmsViewModel(root);
    }

    /** Inflates and binds fragment_sms_compose. */
    public static BulkSmsViewModel inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. With false the view is
        // not attached, and it is added by hand only when asked, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sms_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BulkSmsViewModel(root);
    }
}
