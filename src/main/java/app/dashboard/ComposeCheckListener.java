/*
 * Routes a compose switch change to the fragment's view model. The dedicated check updates its
 * flag. The schedule switch stores the new state with the current moment and, when turned on,
 * opens a Jalali picker whose choice replaces that moment.
 */
package app.dashboard;

import android.widget.CompoundButton;

import com.taldetor.sms.ui.sms.compose.SmsComposeFragment;

import jalali.JalaliCalendarUtils;

/**
 * The compose screen's two switches: kind 1 the dedicated-lines check, any other kind the
 * schedule switch, which asks for the moment (a future one, checked by the picker) when turned on.
 */
public final class ComposeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SmsComposeFragment fragment;
    public final int kind;

    public ComposeCheckListener(SmsComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ComposeViewModel viewModel = fragment.getViewModel();
        if (kind == 1) {
            viewModel.setDedicated(checked);
            return;
        }
        // The current scheduleAt, possibly null, is passed along when toggling, so turning the
        // switch off still hands the earlier moment to setSchedule.
        Long current = viewModel.stateFlow.getValue().scheduleAt;
        viewModel.setSchedule(checked, current);
        if (checked) {
            // The callback always passes true, so a pick turns the schedule on even if the switch
            // was turned off in the meantime.
            JalaliCalendarUtils.showJalaliPicker(fragment, current, (functions.Callback) millis -> {
                viewModel.setSchedule(true, (Long) millis);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
