/*
 * Binds the call-thanks settings screen. bind finds 25 required views by id into an array, then
 * finds the toolbar separately and builds its own binding. The constructor stores each array slot
 * under one to three field names, and inflate also goes through bind. Because aliases share one
 * reference, state set through one name, such as a switch's checked state or a button's enabled
 * state, is seen through all its names.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;
import com.taldetor.sms.databinding.CallThanksToolbarBinding;

/**
 * Views of the call-thanks settings screen (fragment_call_thanks_main). The screen's code reads
 * several views under more than one name; those fields hold the same view.
 */
public final class MiteTroMainBinding2 implements ViewBinding {
    public final LinearLayout root;
    public final CallThanksToolbarBinding miteTroMainToolbar;
    public final LinearProgressIndicator progress;
    public final LinearProgressIndicator miteTroMainLoading;
    public final MaterialTextView balanceText;
    public final MaterialButton miteTroChargeBtn;
    public final MaterialButton miteTroBtnAccessToken;
    public final MaterialButton actionButton;
    public final MaterialButton miteTroBtnLine;
    public final MaterialTextView lineText;
    public final MaterialSwitch incomingSwitch;
    public final MaterialSwitch miteTroSwIncoming;
    public final MaterialSwitch outgoingSwitch;
    public final MaterialSwitch miteTroSwOutgoing;
    public final MaterialSwitch missedSwitch;
    public final MaterialSwitch miteTroSwMissed;
    public final MaterialButton miteTroBtnPatterns;
    public final MaterialButton instantOnlyChip;
    public final MaterialButton miteTroTimingInstant;
    public final MaterialButton scheduledOnlyChip;
    public final MaterialButton miteTroTimingScheduled;
    public final MaterialButton instantAndScheduledChip;
    public final MaterialButton miteTroTimingBoth;
    public final LinearLayout miteTroSimRow;
    public final MaterialButton bothSimsChip;
    public final MaterialButton miteTroSimBoth;
    public final MaterialButton sim1Chip;
    public final MaterialButton miteTroSim1;
    public final MaterialButton sim2Chip;
    public final MaterialButton miteTroSim2;
    public final MaterialButton delayText;
    public final MaterialButton miteTroBtnDupPolicy;
    public final MaterialSwitch phonebookSwitch;
    public final MaterialSwitch simSwitch;
    public final MaterialSwitch miteTroSwPhonebook;
    public final MaterialButton miteTroBtnPhonebook;
    public final MaterialTextView phonebookTitleText;
    public final MaterialTextView lineView;
    public final MaterialTextView todayText;
    public final MaterialTextView miteTroStatToday;
    public final MaterialTextView monthText;
    public final MaterialTextView miteTroStatMonth;
    public final MaterialTextView allText;
    public final MaterialTextView miteTroStatAll;
    public final MaterialTextView failedText;
    public final MaterialTextView miteTroStatFailed;

    /**
     * Each index refers to the id at the same position in bind. Changing the array in either place
     * means renumbering the other.
     */
    private MiteTroMainBinding2(LinearLayout root, CallThanksToolbarBinding toolbar, View[] views) {
        this.root = root;
        this.miteTroMainToolbar = toolbar;
        this.progress = (LinearProgressIndicator) views[0];
        // The same indicator as progress, so hiding it under one name hides it under both.
        this.miteTroMainLoading = (LinearProgressIndicator) views[0];
        this.balanceText = (MaterialTextView) views[1];
        this.miteTroChargeBtn = (MaterialButton) views[2];
        this.miteTroBtnAccessToken = (MaterialButton) views[3];
        // Both names hold the line button. actionButton is not a separate action.
        this.actionButton = (MaterialButton) views[4];
        this.miteTroBtnLine = (MaterialButton) views[4];
        this.lineText = (MaterialTextView) views[5];
        this.incomingSwitch = (MaterialSwitch) views[6];
        this.miteTroSwIncoming = (MaterialSwitch) views[6];
        this.outgoingSwitch = (MaterialSwitch) views[7];
        this.miteTroSwOutgoing = (MaterialSwitch) views[7];
        this.missedSwitch = (MaterialSwitch) views[8];
        this.miteTroSwMissed = (MaterialSwitch) views[8];
        this.miteTroBtnPatterns = (MaterialButton) views[9];
        this.instantOnlyChip = (MaterialButton) views[10];
        this.miteTroTimingInstant = (MaterialButton) views[10];
        this.scheduledOnlyChip = (MaterialButton) views[11];
        this.miteTroTimingScheduled = (MaterialButton) views[11];
        this.instantAndScheduledChip = (MaterialButton) views[12];
        this.miteTroTimingBoth = (MaterialButton) views[12];
        // The SIM row is a LinearLayout container, unlike the three SIM chips after it, which are
        // buttons.
        this.miteTroSimRow = (LinearLayout) views[13];
        this.bothSimsChip = (MaterialButton) views[14];
        this.miteTroSimBoth = (MaterialButton) views[14];
        this.sim1Chip = (MaterialButton) views[15];
        this.miteTroSim1 = (MaterialButton) views[15];
        this.sim2Chip = (MaterialButton) views[16];
        this.miteTroSim2 = (MaterialButton) views[16];
        // delayText holds the duplicate-policy button, cast as MaterialButton, so the button's
        // text is set through this name.
        this.delayText = (MaterialButton) views[17];
        this.miteTroBtnDupPolicy = (MaterialButton) views[17];
        // Three names hold the phonebook switch, simSwitch among them. No separate SIM switch
        // exists.
        this.phonebookSwitch = (MaterialSwitch) views[18];
        this.simSwitch = (MaterialSwitch) views[18];
        this.miteTroSwPhonebook = (MaterialSwitch) views[18];
        this.miteTroBtnPhonebook = (MaterialButton) views[19];
        // lineView is the phonebook title text, not the line text held in lineText. Writes through
        // lineView change the phonebook title.
        this.phonebookTitleText = (MaterialTextView) views[20];
        this.lineView = (MaterialTextView) views[20];
        // Slots 21 to 24 are the four stat texts, in this order: today, month, all and failed.
        this.todayText = (MaterialTextView) views[21];
        this.miteTroStatToday = (MaterialTextView) views[21];
        this.monthText = (MaterialTextView) views[22];
        this.miteTroStatMonth = (MaterialTextView) views[22];
        this.allText = (MaterialTextView) views[23];
        this.miteTroStatAll = (MaterialTextView) views[23];
        this.failedText = (MaterialTextView) views[24];
        this.miteTroStatFailed = (MaterialTextView) views[24];
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MiteTroMainBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand when asked, so the parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_call_thanks_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MiteTroMainBinding2 bind(View rootView) {
        // There are 25 ids, giving array indexes 0 to 24. The order must match the constructor's
        // index use exactly.
        int[] ids = {
            R.id.call_thanks_main_loading,
            R.id.call_thanks_balance,
            R.id.call_thanks_charge,
            R.id.call_thanks_access_token,
            R.id.call_thanks_line_btn,
            R.id.call_thanks_line_text,
            R.id.call_thanks_sw_incoming,
            R.id.call_thanks_sw_outgoing,
            R.id.call_thanks_sw_missed,
            R.id.call_thanks_patterns_btn,
            R.id.call_thanks_timing_instant,
            R.id.call_thanks_timing_scheduled,
            R.id.call_thanks_timing_both,
            R.id.call_thanks_sim_row,
            R.id.call_thanks_sim_both,
            R.id.call_thanks_sim_1,
            R.id.call_thanks_sim_2,
            R.id.call_thanks_dup_policy,
            R.id.call_thanks_sw_phonebook,
            R.id.call_thanks_phonebook_btn,
            R.id.call_thanks_phonebook_title,
            R.id.call_thanks_stat_today,
            R.id.call_thanks_stat_month,
            R.id.call_thanks_stat_all,
            R.id.call_thanks_stat_failed
        };
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            // Searches the root's descendants and stops at the first missing id. The exception
            // message names that id's resource.
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        // The toolbar is checked only after all 25 other views are found. A layout missing both a
        // regular view and the toolbar reports the regular view.
        View toolbar = ViewBindings.findChildViewById(rootView, R.id.call_thanks_main_toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.call_thanks_main_toolbar));
        }
        // The root must be a LinearLayout, or this cast throws. The toolbar view is wrapped in its
        // own binding before construction.
        return new MiteTroMainBinding2((LinearLayout) rootView, CallThanksToolbarBinding.bind(toolbar), views);
    }
}
