/*
 * Handles the create screen's buttons: going back, opening the start- or end-time picker, opening
 * the template picker, and submitting. Submit reads the current state once, checks it in a fixed
 * order and stops at the first problem, showing that problem's message. Only a state that passes
 * every check is handed to a coroutine in the view model's scope. The time pickers start from the
 * state's current value and report the choice back through LbsCreateCallback.
 */
package app.lbs;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment;

import jalali.JalaliCalendarUtils;
import coroutines.CoroutineLauncher;
import text.StringUtils;

/** Click handler of {@link LbsCreateFragment}; {@code action} selects the button. */
public final class LbsCreateClickListener implements View.OnClickListener {

    /**
     * 0 is back, 1 the end time, 2 submit, 3 the template picker, and any other value the start
     * time.
     */
    public final int action;
    public final LbsCreateFragment fragment;

    public LbsCreateClickListener(LbsCreateFragment lbsCreateFragment, int i) {
        this.action = i;
        this.fragment = lbsCreateFragment;
    }

    @Override 
    public final void onClick(View view) {
        int action = this.action;
        LbsCreateFragment lbsCreateFragment = this.fragment;
        switch (action) {
            case 0:
                NavHostFragment.findNavController(lbsCreateFragment).popBackStack();
                return;
            case 1:
                // Passes the current end time, which may be null, as the picker's starting value.
                // The action-0 callback writes the choice back to the end field.
                JalaliCalendarUtils.showJalaliPicker(lbsCreateFragment, ((LbsCreateUiState) lbsCreateFragment.getViewModel().state.getValue()).endMillis, new LbsCreateCallback(lbsCreateFragment, 0));
                return;
            case 2:
                LbsEditViewModel viewModel2 = lbsCreateFragment.getViewModel();
                LbsCreateUiState state = (LbsCreateUiState) viewModel2.state.getValue();
                // While a submission is in flight, another tap does nothing.
                if (!state.isSubmitting) {
                    Long endMillis = state.endMillis;
                    Long startMillis = state.startMillis;
                    // Validate the form before submitting it.
                    String obj = StringUtils.trim(state.text).toString();
                    if (obj.length() == 0) {
                        viewModel2.showError(R.string.sms_compose_error_text_required);
                        return;
                    }
                    // Fewer than 5000 receivers are refused; exactly 5000 passes.
                    if (state.receiverCount < 5000) {
                        viewModel2.showError(R.string.lbs_error_min_receiver_count);
                        return;
                    }
                    if (startMillis == null) {
                        viewModel2.showError(R.string.lbs_error_start_time_required);
                        return;
                    } else if (endMillis == null) {
                        viewModel2.showError(R.string.lbs_error_end_time_required);
                        return;
                    } else if (state.editLbsId == 0 && startMillis <= System.currentTimeMillis()) {
                        viewModel2.showError(R.string.sms_compose_error_schedule_future);
                        return;
                    } else if (endMillis <= startMillis) {
                        viewModel2.showError(R.string.lbs_error_time_order);
                        return;
                    } else if (state.latitude == 0.0d && state.longitude == 0.0d) {
                        viewModel2.showError(R.string.lbs_error_location_required);
                        return;
                    } else {
                        // The trimmed text, not the raw state.text, is passed on together with the
                        // state read above.
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, new k0_2(viewModel2, state, obj, null, 3), 3);
                        return;
                    }
                }
                return;
            case 3:
                NavHostFragment.findNavController(lbsCreateFragment).navigate(R.id.action_lbsCreateFragment_to_defaultSmsTemplatePickerFragment, null, null);
                return;
            default:
                JalaliCalendarUtils.showJalaliPicker(lbsCreateFragment, ((LbsCreateUiState) lbsCreateFragment.getViewModel().state.getValue()).startMillis, new LbsCreateCallback(lbsCreateFragment, 1));
                return;
        }
    }
}
