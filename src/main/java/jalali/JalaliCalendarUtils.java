/*
 * Converts Gregorian dates to Jalali ones and drives a bottom-sheet picker for a Jalali date and
 * time. jalaliFromGregorian turns a Gregorian date into a day number with daysFromGregorian and
 * recovers its Gregorian year with gregorianFromDays. It then asks jalaliYearInfo for the March
 * day on which the Jalali year begins and counts months from there. showJalaliPicker uses that
 * conversion in Asia/Tehran time to preset five NumberPickers held in a LoginBinding.
 * updateDayRange runs at setup and from the year and month listeners, and keeps the day picker's
 * maximum equal to the chosen month's length.
 */
package jalali;

import app.ui.listeners.DialogDismissClickListener;

import app.ui.listeners.ActionClickListener;

import errors.ErrorReporter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import tuples.DateTriple;

import collections.ArrayUtils;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import app.util.AppUtils;

import functions.Callback;

import app.ui.LoginBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Persian (Jalali) calendar ↔ Gregorian conversion and the bottom-sheet
 * date/time picker.
 */
public abstract class JalaliCalendarUtils {
    /** Jalali years that bound the leap-year cycles. */
    public static final int[] leapYearBoundaries = new int[]{
        -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181,
        1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178
    };

    /**
     * Maps a day number on the scale daysFromGregorian produces back to a Gregorian date, using
     * only integer arithmetic in which division truncates toward zero.
     */
    public static GregorianDate gregorianFromDays(int days) {
        int cycle = (((days * 4) + 139361631) + ((((((days * 4) + 183187720) / 146097) * 3) / 4) * 4)) - 3908;
        int years = cycle / 1461;
        int dayOfYear = ((mod(cycle, 1461) / 4) * 5) + 308;
        int month = mod(dayOfYear / 153, 12) + 1;
        // (8 - month) / 6 is 1 for months 1 and 2 and 0 for months 3 to 12. For example, month 2
        // gives 6/6 = 1, month 3 gives 5/6 = 0 and month 12 gives -4/6 = 0, so January and
        // February move into the next year.
        return new GregorianDate((years - 100100) + ((8 - month) / 6), month,
                (mod(dayOfYear, 153) / 5) + 1);
    }

    /**
     * Turns a 1-based Gregorian date into a day number on the scale that gregorianFromDays reads
     * back. January and February count as the end of the year before.
     */
    public static int daysFromGregorian(int year, int month, int day) {
        // (month - 8) / 6 truncates to -1 for months 1 and 2, e.g. (1 - 8) / 6 = -1, and to 0 for
        // months 3 to 12, e.g. (3 - 8) / 6 = 0.
        int yearDays = (year + ((month - 8) / 6) + 100100) * 1461;
        int quarterDays = yearDays / 4;
        // (month + 9) % 12 numbers the months from March: March gives 0, December 9, January 10
        // and February 11.
        int monthDays = (((month + 9) % 12) * 153) + 2;
        return (((((monthDays / 5) + quarterDays) + day) - 34840408)
                - ((((year + 100100) + ((month - 8) / 6)) / 100) * 3) / 4) + 752;
    }

    /**
     * Returns the Jalali year, 1-based month and day as a DateTriple of Integers.
     */
    public static DateTriple jalaliFromGregorian(int gYear, int gMonth, int gDay) {
        int days = daysFromGregorian(gYear, gMonth, gDay);
        int gregorianYear = gregorianFromDays(days).year;
        // The Jalali year is first assumed to start in March of gregorianYear, so 2024 gives 1403.
        // Dates before that March move to the previous Jalali year below.
        int jalaliYear = gregorianYear - 621;
        JalaliYearInfo yearInfo = jalaliYearInfo(jalaliYear, false);
        // dayOfYear counts the days since the Jalali new year, which falls on March
        // yearInfo.month. It is negative for dates before that day.
        int dayOfYear = days - daysFromGregorian(gregorianYear, 3, yearInfo.month);
        JalaliDate jalaliDate;
        if (dayOfYear >= 0) {
            // The first six months have 31 days each, 186 in all. dayOfYear 185 gives month 185/31
            // + 1 = 6 and day 30 + 1 = 31.
            if (dayOfYear <= 185) {
                jalaliDate = new JalaliDate(jalaliYear, (dayOfYear / 31) + 1, mod(dayOfYear, 31) + 1);
            } else {
                // From month 7 on, months have 30 days: dayOfYear 186 gives rest 0, which is month
                // 7, day 1.
                int rest = dayOfYear - 186;
                jalaliDate = new JalaliDate(jalaliYear, 7 + (rest / 30), mod(rest, 30) + 1);
            }
        } else {
            // A negative offset belongs to the previous Jalali year (gregorianYear - 622), counted
            // from its month 7. For example, dayOfYear -1 gives rest 178, month 7 + 5 = 12 and day
            // 28 + 1 = 29.
            int rest = dayOfYear + 179;
            // leap 1 means the year just before was the last leap year, so its month 12 has 30
            // days. In that case dayOfYear -1 gives rest 179, month 12, day 30.
            if (yearInfo.leap == 1) {
                rest = dayOfYear + 180;
            }
            jalaliDate = new JalaliDate(gregorianYear - 622, 7 + (rest / 30), mod(rest, 30) + 1);
        }
        return new DateTriple(Integer.valueOf(jalaliDate.year), Integer.valueOf(jalaliDate.month),
                Integer.valueOf(jalaliDate.day));
    }

    /**
     * Finds the boundary segment that contains the Jalali year. It returns the Gregorian year in
     * which the Jalali year starts and the March day of its first day. Unless withoutLeap is set,
     * it also returns the year's position since the last leap year.
     */
    public static JalaliYearInfo jalaliYearInfo(int jalaliYear, boolean withoutLeap) {
        int gregorianYear = jalaliYear + 621;
        int[] boundaries = leapYearBoundaries;
        int start = boundaries[0];
        // Accepted years run from boundaries[0] up to but not including boundaries[19], so -61 to
        // 3177.
        if (jalaliYear < start || jalaliYear >= boundaries[19]) {
            ErrorReporter.throwIllegalArgument(
                    androidx.datastore.preferences.protobuf.c_2.j(jalaliYear, "Invalid Jalaali year "));
            // updateDayRange treats this null as "leave the range unchanged".
            return null;
        }
        int leapCount = -14;
        int jump = 0;
        // Adds up the leap years of every whole segment before the one holding jalaliYear. Since
        // the year is below boundaries[19], the loop always breaks, leaving jump as the containing
        // segment's length and start as its first year.
        for (int index = 1; index < 20; index++) {
            int end = boundaries[index];
            jump = end - start;
            if (jalaliYear < end) {
                break;
            }
            // Each full 33 years adds 8, and each 4 leftover years adds one more. For example, the
            // segment 9 to 38 (jump 29) adds 0 * 8 + 29/4 = 7.
            leapCount += ((jump / 33) * 8) + (mod(jump, 33) / 4);
            start = end;
        }
        int offset = jalaliYear - start;
        // Counts the leap years within the current segment, where the +3 makes a partial group of
        // 4 count as one, and adds the total from earlier segments.
        int leapDays = ((offset / 33) * 8) + ((mod(offset, 33) + 3) / 4) + leapCount;
        // When the segment length is 4 more than a multiple of 33 and jalaliYear is exactly 4
        // years before the segment's end, one more is counted.
        if (mod(jump, 33) == 4 && jump - offset == 4) {
            leapDays++;
        }
        // Subtracts the Gregorian leap-day count up to gregorianYear from the Jalali count to get
        // the March day of the new year.
        int march = leapDays + 20 - ((gregorianYear / 4) - ((((gregorianYear / 100) + 1) * 3) / 4) - 150);
        // With withoutLeap set, the leap position is skipped and reported as 0.
        if (withoutLeap) {
            return new JalaliYearInfo(gregorianYear, march, 0);
        }
        // When fewer than six years of the segment remain, offset is re-based by ((jump + 4) / 33)
        // * 33 - jump. For example, jump 29 and offset 25 give 25 - 29 + 33 = 29.
        if (jump - offset < 6) {
            offset = offset - jump + ((jump + 4) / 33) * 33;
        }
        int leap = mod(mod(offset + 1, 33) - 1, 4);
        // The truncating mod yields -1 when offset + 1 is a multiple of 33; offset 32 gives mod(0
        // - 1, 4) = -1, which is mapped to 4.
        if (leap == -1) {
            leap = 4;
        }
        return new JalaliYearInfo(gregorianYear, march, leap);
    }

    /**
     * Gives the remainder with the sign of value, the same as Java %: mod(7, 3) = 1 and mod(-5, 4)
     * = -1.
     */
    public static int mod(int value, int divisor) {
        return value - ((value / divisor) * divisor);
    }

    /**
     * Builds and shows the picker sheet preset to initialMillis, or to ten minutes from now.
     * callback is only handed to the confirm button's listener and is not invoked here.
     */
    public static final void showJalaliPicker(Fragment fragment, Long initialMillis, Callback callback) {
        // Every calendar field, including today's year used as the lower bound, is read in
        // Asia/Tehran time with Locale.US, whatever the device zone or locale.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Tehran");
        long now = System.currentTimeMillis();
        long earliest = 60000 + now;
        Calendar calendar = Calendar.getInstance(timeZone, Locale.US);
        long selectedMillis;
        if (initialMillis != null) {
            selectedMillis = initialMillis.longValue();
        } else {
            selectedMillis = now + 600000L;
        }
        // Times less than a minute ahead fall back to ten minutes from now.
        if (selectedMillis < earliest) {
            selectedMillis = now + 600000L;
        }
        calendar.setTimeInMillis(selectedMillis);
        // Calendar fields 1, 2 and 5 are YEAR, the 0-based MONTH and DAY_OF_MONTH, so 1 is added
        // to the month for the 1-based converter.
        DateTriple selectedDate = jalaliFromGregorian(calendar.get(1), calendar.get(2) + 1,
                calendar.get(5));
        int year = ((Number) selectedDate.first).intValue();
        int month = ((Number) selectedDate.second).intValue();
        int day = ((Number) selectedDate.third).intValue();
        // Fields 11 and 12 are HOUR_OF_DAY (0 to 23) and MINUTE, which match the hour and minute
        // picker ranges.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        Calendar today = Calendar.getInstance(timeZone, Locale.US);
        DateTriple todayDate = jalaliFromGregorian(today.get(1),
                today.get(2) + 1, today.get(5));
        int minYear = ((Number) todayDate.first).intValue();
        // The year picker spans the current Jalali year and the ten after it, and the preset year
        // is clamped into that span.
        int maxYear = minYear + 10;
        if (year < minYear)
            year = minYear;
        if (year > maxYear)
            year = maxYear;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
        View view = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_jalali_datetime, null, false);
        // missingId is advanced before each lookup, so if any view is absent the error below names
        // the first one not found.
        int missingId = R.id.jalali_picker_day;
        NumberPicker dayPicker = (NumberPicker) AppUtils.findViewByIdRecursive(view, R.id.jalali_picker_day);
        if (dayPicker != null) {
            missingId = R.id.jalali_picker_hour;
            NumberPicker hourPicker = (NumberPicker) AppUtils.findViewByIdRecursive(view, R.id.jalali_picker_hour);
            if (hourPicker != null) {
                missingId = R.id.jalali_picker_minute;
                NumberPicker minutePicker = (NumberPicker) AppUtils.findViewByIdRecursive(view, R.id.jalali_picker_minute);
                if (minutePicker != null) {
                    missingId = R.id.jalali_picker_month;
                    NumberPicker monthPicker = (NumberPicker) AppUtils.findViewByIdRecursive(view, R.id.jalali_picker_month);
                    if (monthPicker != null) {
                        missingId = R.id.jalali_picker_year;
                        NumberPicker yearPicker = (NumberPicker) AppUtils.findViewByIdRecursive(view, R.id.jalali_picker_year);
                        if (yearPicker != null) {
                            missingId = R.id.jalali_sheet_cancel;
                            MaterialButton cancelButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.jalali_sheet_cancel);
                            if (cancelButton != null) {
                                missingId = R.id.jalali_sheet_confirm;
                                MaterialButton confirmButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.jalali_sheet_confirm);
                                if (confirmButton != null) {
                                    missingId = R.id.jalali_sheet_title;
                                    if (((MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.jalali_sheet_title)) != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        LoginBinding loginBinding = new LoginBinding(root, dayPicker, hourPicker,
                                                minutePicker, monthPicker, yearPicker, cancelButton, confirmButton);
                                        NumberPicker[] pickers = new NumberPicker[5];
                                        pickers[0] = yearPicker;
                                        pickers[1] = monthPicker;
                                        pickers[2] = dayPicker;
                                        pickers[3] = hourPicker;
                                        pickers[4] = minutePicker;
                                        bottomSheetDialog.setContentView(root);
                                        Iterator it = ArrayUtils.listOf(pickers).iterator();
                                        // Layout direction 0 is LAYOUT_DIRECTION_LTR, so all five
                                        // wheels lay out left to right even in a right-to-left
                                        // locale.
                                        while (it.hasNext()) {
                                            ((NumberPicker) it.next()).setLayoutDirection(0);
                                        }
                                        // The month picker shows these names for values 0 to 11,
                                        // so the array needs at least 12 entries or
                                        // setDisplayedValues throws.
                                        String[] stringArray = fragment.getResources().getStringArray(R.array.jalali_month_names);
                                        yearPicker.setMinValue(minYear);
                                        yearPicker.setMaxValue(maxYear);
                                        yearPicker.setValue(AppUtils.coerceInInt(year, minYear, maxYear));
                                        yearPicker.setFormatter(new PickerValueFormatter(0));
                                        yearPicker.setWrapSelectorWheel(false);
                                        monthPicker.setMinValue(0);
                                        monthPicker.setMaxValue(11);
                                        monthPicker.setDisplayedValues(stringArray);
                                        monthPicker.setValue(AppUtils.coerceInInt(month - 1, 0, 11));
                                        monthPicker.setWrapSelectorWheel(false);
                                        // This 1 to 31 range is narrowed by updateDayRange once
                                        // the year and month hold their values.
                                        dayPicker.setMinValue(1);
                                        dayPicker.setMaxValue(31);
                                        dayPicker.setFormatter(new PickerValueFormatter(1));
                                        dayPicker.setWrapSelectorWheel(false);
                                        hourPicker.setMinValue(0);
                                        hourPicker.setMaxValue(23);
                                        hourPicker.setValue(hour);
                                        hourPicker.setFormatter(new PickerValueFormatter(2));
                                        hourPicker.setWrapSelectorWheel(true);
                                        minutePicker.setMinValue(0);
                                        minutePicker.setMaxValue(59);
                                        minutePicker.setValue(minute);
                                        minutePicker.setFormatter(new PickerValueFormatter(3));
                                        minutePicker.setWrapSelectorWheel(true);
                                        // Only year and month get listeners, since they alone
                                        // change the month length.
                                        yearPicker.setOnValueChangedListener(new DatePickerChangeListener(loginBinding, 0));
                                        monthPicker.setOnValueChangedListener(new DatePickerChangeListener(loginBinding, 1));
                                        // Must come after the year and month values are set,
                                        // because it reads them. The day is set afterward so it is
                                        // clamped to the real month length.
                                        updateDayRange(loginBinding);
                                        dayPicker.setValue(AppUtils.coerceInInt(day, 1, dayPicker.getMaxValue()));
                                        // The confirm listener receives now, the binding, the
                                        // callback, the dialog and the Tehran time zone, so it
                                        // works in the same zone as the preset.
                                        loginBinding.cancelButton.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 13));
                                        ((MaterialButton) loginBinding.confirmButton).setOnClickListener(new ActionClickListener(now, loginBinding, callback, bottomSheetDialog, timeZone));
                                        bottomSheetDialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the resource name of missingId shows which
        // one.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Sets the day picker's range to the length of the month chosen in the binding's month picker,
     * whose value 0 is month 1.
     */
    public static final void updateDayRange(LoginBinding loginBinding) {
        int year = ((NumberPicker) loginBinding.yearPicker).getValue();
        int month = ((NumberPicker) loginBinding.monthPicker).getValue() + 1;
        int daysInMonth;
        // Months 1 to 6 have 31 days and months 7 to 11 have 30, so only month 12 depends on the
        // year.
        if (1 <= month && month < 7) {
            daysInMonth = 31;
        } else if (7 <= month && month < 12) {
            daysInMonth = 30;
        } else {
            JalaliYearInfo yearInfo = jalaliYearInfo(year, false);
            if (yearInfo == null) {
                return;
            }
            // leap 0 marks a leap year, in which month 12 has 30 days; otherwise it has 29.
            daysInMonth = yearInfo.leap == 0 ? 30 : 29;
        }
        NumberPicker dayPicker = (NumberPicker) loginBinding.dayPicker;
        // The current day is read before the range changes and reapplied clamped, so day 31
        // becomes 30 after switching to month 8.
        int day = dayPicker.getValue();
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(daysInMonth);
        dayPicker.setValue(AppUtils.coerceInInt(day, 1, daysInMonth));
    }
}
