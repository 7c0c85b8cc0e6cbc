/*
 * Formats NumberPicker wheel values by passing their decimal text through
 * AppUtils.toPersianDigits. showJalaliPicker gives kinds 0 to 3 to the year, day, hour and minute
 * pickers.
 */
package jalali;

import android.widget.NumberPicker;

import app.util.AppUtils;

public final class PickerValueFormatter implements NumberPicker.Formatter {
    public final int kind;

    public PickerValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String format(int value) {
        // Every kind, including any other value, produces the same text, so the kind does not
        // change the output.
        switch (this.kind) {
            case 0:
                return AppUtils.toPersianDigits(String.valueOf(value));
            case 1:
                return AppUtils.toPersianDigits(String.valueOf(value));
            case 2:
                return AppUtils.toPersianDigits(String.valueOf(value));
            default:
                return AppUtils.toPersianDigits(String.valueOf(value));
        }
    }
}
