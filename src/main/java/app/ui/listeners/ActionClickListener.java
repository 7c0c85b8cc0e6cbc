/*
 * Handles a click in one of three ways chosen by the action code fixed at construction. Actions 0
 * and 1 pass the stored binding, fragment, view model, id and sheet to a detail loader. Any other
 * code runs the scheduling path; the first constructor always sets this code to 2. That path reads
 * a Jalali date and time from five pickers and converts it to epoch milliseconds in the given time
 * zone. It then either hands the value to the callback and closes the sheet, or shows an error bar
 * when the value is not later than the stored time.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.Fragment;
import app.lbs.LbsPaymentViewModel;
import app.session.AppHelpersKt;
import app.ui.LoginBinding;
import app.ui.SupportTicketBinding;
import app.util2.ViewHelper;
import com.google.android.material.snackbar.Snackbar;
import binding.LbsDetailBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import styling.MessageBarStyler;
import functions.Callback;
import jalali.GregorianDate;
import jalali.JalaliCalendarUtils;
import jalali.JalaliYearInfo;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Click listener shared by several screens; {@code action} selects the behaviour.
 * Action 2 validates a picked date and time and passes it to the callback.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Record id for actions 0 and 1; for action 2, the instant in milliseconds that the picked
     * time must be later than.
     */
    public final long time;
    /**
     * These untyped fields are cast in onClick according to action: binding, then fragment or
     * Callback, then view model or TimeZone; a mismatched pairing fails with ClassCastException
     * only when clicked.
     */
    public final Object context;
    public final Object callback;
    public final BottomSheetDialog handler;
    public final Object extra;

    public ActionClickListener(long time, LoginBinding binding, Callback callback,
                               BottomSheetDialog dialog, TimeZone tz) {
        this.action = 2;
        this.time = time;
        this.context = binding;
        this.callback = callback;
        this.handler = dialog;
        this.extra = tz;
    }

    /**
     * Actions 0 and 1: the retry button of a detail sheet, with the sheet's binding, the fragment,
     * the view model, the record's id and the sheet.
     */
    public ActionClickListener(Object binding, Object fragment, Object viewModel, long id, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.time = id;
        this.context = binding;
        this.callback = fragment;
        this.handler = dialog;
        this.extra = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> AppHelpersKt.showLoadingAndFetch(
                    (SupportTicketBinding) context,
                    (Fragment) callback,
                    (ReportItemsViewModel) extra,
                    time,
                    handler
            );

            case 1 -> ViewHelper.loadDetailContent(
                    (LbsDetailBinding) context,
                    (Fragment) callback,
                    (LbsPaymentViewModel) extra,
                    time,
                    handler
            );

            default -> {
                LoginBinding login = (LoginBinding) context;
                Callback callback = (Callback) this.callback;
                TimeZone tz = (TimeZone) extra;
                int jy = ((NumberPicker) login.yearPicker).getValue();
                int jm = ((NumberPicker) login.monthPicker).getValue();
                int jd = ((NumberPicker) login.dayPicker).getValue();
                int hour = ((NumberPicker) login.hourPicker).getValue();
                int minute = ((NumberPicker) login.minutePicker).getValue();
                // The base is the day number of a March date in info.year, with info.month given
                // as the day of month; the month and day offset below is added to it.
                JalaliYearInfo info = JalaliCalendarUtils.jalaliYearInfo(jy, true);
                // The offset counts jm from zero, so jm 0 with jd 1 lands on the base day; jm 0 to
                // 5 add 31 days each and later months 30. Example: jm 7, jd 10 gives 7*31 = 217,
                // minus (7-6)*(8/7 = 1) = 216, plus 9 = 225 days.
                int daysSinceEpoch = JalaliCalendarUtils.daysFromGregorian(info.year, 3, info.month) - (jm - 6) * ((jm + 1) / 7) + (jm * 31) + jd - 1;
                GregorianDate gregorian = JalaliCalendarUtils.gregorianFromDays(daysSinceEpoch);
                int gy = gregorian.year;
                int gm = gregorian.month;
                int gd = gregorian.day;
                // The fields are Gregorian, so a US locale keeps getInstance from returning a
                // non-Gregorian calendar for some device locales; tz decides which instant the
                // wall-clock time maps to.
                Calendar calendar = Calendar.getInstance(tz, Locale.US);
                calendar.set(gy, gm - 1, gd, hour, minute, 0);
                // Field 14 is Calendar.MILLISECOND; set(...) leaves the milliseconds of the
                // current time in place, so they are cleared to get a whole-minute value.
                calendar.set(14, 0);
                long timeInMillis = calendar.getTimeInMillis();
                // A time equal to the reference is rejected too; only strictly later times are
                // accepted.
                if (timeInMillis <= time) {
                    Snackbar bar = Snackbar.make((LinearLayout) login.container, R.string.sms_compose_error_schedule_future, Snackbar.LENGTH_LONG);
                    bar.setAnchorView((MaterialButton) login.button);
                    MessageBarStyler.apply(bar);
                    bar.show();
                } else {
                    // The sheet closes only after the callback has the time; on error it stays
                    // open so the pickers can be corrected.
                    callback.invoke(timeInMillis);
                    handler.dismiss();
                }
            }
        }
    }

    /**
     * Same field mapping as the Object-typed constructor; a call whose static argument types are
     * Fragment and ViewModel resolves to this more specific overload.
     */
    public ActionClickListener(Object context, Fragment fragment, androidx.lifecycle.ViewModel viewModel,
                               long time, BottomSheetDialog handler, int action) {
        this.action = action;
        this.context = context;
        this.callback = fragment;
        this.extra = viewModel;
        this.time = time;
        this.handler = handler;
    }
}
