/*
 * Recomputes the Jalali sheet's day-picker range through JalaliCalendarUtils.updateDayRange on the
 * shared LoginBinding whenever the year or month picker changes value.
 */
package jalali;

import android.widget.NumberPicker;

import app.ui.LoginBinding;

public final class DatePickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final LoginBinding binding;

    public DatePickerChangeListener(LoginBinding loginBinding, int kind) {
        this.kind = kind;
        this.binding = loginBinding;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // Kind 0 (year) and kind 1 (month) take the same path, because updateDayRange reads the
        // pickers itself rather than the values passed in.
        switch (this.kind) {
            case 0:
                JalaliCalendarUtils.updateDayRange(this.binding);
                break;
            default:
                JalaliCalendarUtils.updateDayRange(this.binding);
                break;
        }
    }
}
