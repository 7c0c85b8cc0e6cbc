/*
 * Turns a checked radio button on the LBS create form into a value in the fragment's view model
 * form state. The kind set at construction picks the group: 0 maps to a dispatch moment, 1 to a
 * gender filter, and any other value to a device type. Each branch reads the current state, copies
 * it with one field replaced and writes the copy back, so the listener keeps no state of its own.
 */
package app.lbs;

import android.widget.RadioGroup;

import app.lbs2.DeviceType;
import app.lbs2.DispatchMoment;
import app.lbs2.GenderFilter;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment;

public final class LbsRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must match the group the listener is attached to. With the wrong kind, no id matches the
     * compared buttons, and the fallback value of the other group is written.
     */
    public final int kind;
    public final LbsCreateFragment fragment;

    public LbsRadioListener(LbsCreateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (kind) {
            case 0: {
                DispatchMoment moment;
                // Any id other than the two named buttons falls back to Presence. This includes
                // -1, which RadioGroup passes when the selection is cleared.
                if (checkedId == R.id.lbs_create_dispatch_entry) {
                    moment = DispatchMoment.Entry;
                } else if (checkedId == R.id.lbs_create_dispatch_exit) {
                    moment = DispatchMoment.Exit;
                } else {
                    moment = DispatchMoment.Presence;
                }
                // The view model is fetched from the fragment on every change rather than held.
                // The current state is read just before the copy, so the other fields carry their
                // latest values.
                LbsEditViewModel viewModel = fragment.getViewModel();
                // Replace only the dispatch moment
                viewModel.formState.setValue(
                        LbsCreateUiState.copy((LbsCreateUiState) viewModel.formState.getValue(), null, 0.0d, 0.0d, null, 0, 0, moment, null, null,
                                0, 0, null, null, false, false, 523263));
                break;
            }
            case 1: {
                GenderFilter gender;
                if (checkedId == R.id.lbs_create_gender_female) {
                    gender = GenderFilter.Female;
                } else if (checkedId == R.id.lbs_create_gender_male) {
                    gender = GenderFilter.Male;
                } else {
                    gender = GenderFilter.All;
                }
                LbsEditViewModel viewModel = fragment.getViewModel();
                // Replace only the gender filter
                viewModel.formState.setValue(
                        LbsCreateUiState.copy((LbsCreateUiState) viewModel.formState.getValue(), null, 0.0d, 0.0d, null, 0, 0, null, gender, null,
                                0, 0, null, null, false, false, 522239));
                break;
            }
            // Every kind other than 0 and 1 lands here. Ids other than the Android and iOS buttons
            // give DeviceType.All.
            default: {
                DeviceType deviceType;
                if (checkedId == R.id.lbs_create_device_android) {
                    deviceType = DeviceType.Android;
                } else if (checkedId == R.id.lbs_create_device_ios) {
                    deviceType = DeviceType.Ios;
                } else {
                    deviceType = DeviceType.All;
                }
                LbsEditViewModel viewModel = fragment.getViewModel();
                // Replace only the device type
                viewModel.formState.setValue(
                        LbsCreateUiState.copy((LbsCreateUiState) viewModel.formState.getValue(), null, 0.0d, 0.0d, null, 0, 0, null, null, deviceType,
                                0, 0, null, null, false, false, 520191));
                break;
            }
        }
    }
}
