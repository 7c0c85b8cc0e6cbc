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
    }

    /** Binds fragment_sms_compose. */
    public static BulkSmsViewModel bind(View root) {
        return new BulkSmsViewModel(root);
    }
}
