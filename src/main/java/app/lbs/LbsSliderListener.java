/*
 * Copies slider movements on the create screen into the view model's state. The single slider sets
 * the radius, and the range slider sets a pair of bounds from its first two values. Float values
 * are truncated to int before they are stored.
 */
package app.lbs;

import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.google.android.material.slider.BaseOnChangeListener;

/** Slider changes of {@link LbsCreateFragment}: kind 0 is the single-value slider, any other the range slider. */
public final class LbsSliderListener implements BaseOnChangeListener {
    public final int kind;
    public final LbsCreateFragment fragment;

    public LbsSliderListener(LbsCreateFragment lbsCreateFragment, int i) {
        this.kind = i;
        this.fragment = lbsCreateFragment;
    }

    /**
     * Runs on every change. fromUser is not checked, so values set from code also reach the state.
     */
    public final void onValueChange(Object sliderView, float f, boolean fromUser) {
        switch (this.kind) {
            case 0:
                Slider slider = (Slider) sliderView;
                LbsEditViewModel viewModel = this.fragment.getViewModel();
                // Truncates toward zero: 12.7 becomes 12.
                int i = (int) f;
                MutableStateFlow mutableStateFlow = viewModel.state;
                // Only a new whole number is written, so moving from 12.1 to 12.9 leaves the state
                // alone.
                if (i != ((LbsCreateUiState) mutableStateFlow.getValue()).radius) {
                    mutableStateFlow.setValue(LbsCreateUiState.copy((LbsCreateUiState) mutableStateFlow.getValue(), null, 0.0d, 0.0d, null, 0, i, null, null, null, 0, 0, null, null, false, false, 523775));
                    return;
                }
                return;
            default:
                RangeSlider rangeSlider = (RangeSlider) sliderView;
                List<Float> values = rangeSlider.getValues();
                values.getClass();
                LbsEditViewModel viewModel2 = this.fragment.getViewModel();
                // Reads the first two values as the lower and upper bound. Unlike the radius, this
                // pair is written on every change.
                int floatValue = (int) values.get(0).floatValue();
                int intValue = (int) values.get(1).floatValue();
                MutableStateFlow mutableStateFlow2 = viewModel2.state;
                mutableStateFlow2.setValue(LbsCreateUiState.copy((LbsCreateUiState) mutableStateFlow2.getValue(), null, 0.0d, 0.0d, null, 0, 0, null, null, null, floatValue, intValue, null, null, false, false, 499711));
                return;
        }
    }
}
