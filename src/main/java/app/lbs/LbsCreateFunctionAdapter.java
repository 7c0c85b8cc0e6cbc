/*
 * Connects two LbsCreateFragment callbacks to Kotlin flow collection. With kind 0, each emitted
 * LbsCreateUiState is drawn into the fragment's binding; with any other kind, each LbsCreateEvent
 * is handled as a message, a created request or an updated request. The kind fixed at construction
 * decides both the branch emit takes and the fragment method getFunctionDelegate reports, and
 * equals and hashCode compare through that method reference. Rendering changes most inputs and
 * selections only when their current value differs from the state, so values already on screen are
 * not written again. Emit returns Unit without suspending, or null when a case matches nothing.
 */
package app.lbs;

import app.util.PersianDigits;
import androidx.navigation.fragment.NavHostFragment;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import androidx.datastore.preferences.protobuf.c_2;
import kotlinx.coroutines.flow.FlowCollector;
import app.sms.ui.AmountTextWatcher;
import app.ui.LbsCreateBinding;
import app.util.AppUtils;
import collections.CollectionUtil;
import kotlin.Function;
import kotlin.Unit;
import counter.SmsCount;
import counter.SmsCounter;
import kotlin.coroutines.Continuation;
import errors.ErrorReporter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import text.NumberParseKt;
import text.StringUtils;

/**
 * Implements FunctionAdapter so that two collectors wrapping the same fragment method compare and
 * hash as equal even when they are separate instances.
 */
public final class LbsCreateFunctionAdapter implements FlowCollector, FunctionAdapter {
    /**
     * 0 selects state rendering; every other value selects event handling, in emit,
     * getFunctionDelegate, equals and hashCode alike.
     */
    public final int kind;
    /**
     * Fragment whose binding, strings, navigation and countDebouncer the branches read; it is also
     * the bound receiver of the function reference built below.
     */
    public final LbsCreateFragment fragment;

    public LbsCreateFunctionAdapter(final LbsCreateFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Reports a one-argument reference to the fragment method whose work emit does for this kind:
     * render for 0, handleEvent for any other value.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            default:
                return new FunctionReferenceImpl(1, this.fragment, LbsCreateFragment.class, "handleEvent", "handleEvent(Lcom/taldetor/sms/ui/sms/lbs/LbsCreateViewModel$LbsCreateEvent;)V", 0);
            case 0:
                return new FunctionReferenceImpl(1, this.fragment, LbsCreateFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/lbs/LbsCreateViewModel$LbsCreateUiState;)V", 0);
        }
    }

    /**
     * Any object that is both a FlowCollector and a FunctionAdapter is compared by its function
     * delegate, so the result depends on the referenced method and fragment and not on this class;
     * both branches run the same test.
     */
    @Override
    public final boolean equals(final Object other) {
        switch (this.kind) {
            default:
                if (other instanceof FlowCollector && other instanceof FunctionAdapter) {
                    return this.getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            case 0:
                if (other instanceof FlowCollector && other instanceof FunctionAdapter) {
                    return this.getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
        }
    }

    @Override
    public final Object emit(final Object p1, final Continuation continuation) {
        final int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final LbsCreateFragment fragment = this.fragment;
        // p1 is cast to the type of the chosen branch, so a value of the other type throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                final LbsCreateUiState lbsCreateUiState = (LbsCreateUiState) p1;
                final String text = lbsCreateUiState.text;
                final boolean isSubmitting = lbsCreateUiState.isSubmitting;
                final Long endMillis = lbsCreateUiState.endMillis;
                final Long startMillis = lbsCreateUiState.startMillis;
                // The counter line is built from the parts, capacity and used values of this
                // count, with digits converted to Persian.
                final SmsCount count = SmsCounter.count(text);
                final String persianDigits = AppUtils.toPersianDigits(String.valueOf(count.parts));
                final int capacity = count.capacity;
                final int used = count.used;
                // The second counter value never goes below zero.
                final Object[] counterArgs = { persianDigits, AppUtils.toPersianDigits(String.valueOf((capacity - used < 0) ? 0 : capacity - used)) };
                LbsCreateBinding binding = fragment.binding;
                // getClass throws NullPointerException when binding is null, so rendering after
                // the binding is cleared fails here; the same check repeats before each widget
                // access.
                binding.getClass();
                binding.counterView.setText((CharSequence) fragment.getString(R.string.default_sms_counter_block, counterArgs));
                final int radius = lbsCreateUiState.radius;
                binding = fragment.binding;
                binding.getClass();
                // The radius is formatted with separators, while the age bounds below go through
                // toPersianDigits.
                binding.radiusView.setText((CharSequence) fragment.getString(R.string.lbs_radius_format, new Object[] { AppUtils.formatIntWithSeparators(radius) }));
                final int ageFrom = lbsCreateUiState.ageFrom;
                final int ageTo = lbsCreateUiState.ageTo;
                binding = fragment.binding;
                binding.getClass();
                binding.ageRangeView.setText((CharSequence) fragment.getString(R.string.lbs_age_range_format, new Object[] { AppUtils.toPersianDigits(String.valueOf(ageFrom)), AppUtils.toPersianDigits(String.valueOf(ageTo)) }));
                binding = fragment.binding;
                binding.getClass();
                final TextView locationSummaryView = binding.locationSummaryView;
                final String province = lbsCreateUiState.province;
                String provinceText;
                // Each blank value among province, city, district and address is replaced by the
                // lbs_empty_value string, so the summary format always gets four arguments.
                if (StringUtils.isBlank(province)) {
                    provinceText = fragment.getString(R.string.lbs_empty_value);
                    provinceText.getClass();
                }
                else {
                    provinceText = province;
                }
                final String city = lbsCreateUiState.city;
                String cityText;
                if (StringUtils.isBlank(city)) {
                    cityText = fragment.getString(R.string.lbs_empty_value);
                    cityText.getClass();
                }
                else {
                    cityText = city;
                }
                final String district = lbsCreateUiState.district;
                String districtText;
                if (StringUtils.isBlank(district)) {
                    districtText = fragment.getString(R.string.lbs_empty_value);
                    districtText.getClass();
                }
                else {
                    districtText = district;
                }
                final String address = lbsCreateUiState.address;
                String addressText;
                if (StringUtils.isBlank(address)) {
                    addressText = fragment.getString(R.string.lbs_empty_value);
                    addressText.getClass();
                }
                else {
                    addressText = address;
                }
                locationSummaryView.setText((CharSequence) fragment.getString(R.string.lbs_create_location_summary, new Object[] { provinceText, cityText, districtText, addressText }));
                binding = fragment.binding;
                binding.getClass();
                final TextView startDateView = binding.startDateView;
                Object startDate;
                if (startMillis != null) {
                    final long longValue = startMillis;
                    // Millis are read in the Asia/Tehran time zone, not the device's default zone.
                    final Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"), Locale.US);
                    instance.setTimeInMillis(longValue);
                    // The formatted calendar is split at " - ": the text before it is shown as the
                    // date here, and the text after it as the time in the next block.
                    startDate = StringUtils.substringBefore(AppUtils.formatCalendar(instance), " - ");
                }
                else {
                    startDate = fragment.getString(R.string.lbs_not_selected);
                    startDate.getClass();
                }
                startDateView.setText((CharSequence) fragment.getString(R.string.lbs_start_date_format, new Object[] { startDate }));
                binding = fragment.binding;
                binding.getClass();
                final TextView startTimeView = binding.startTimeView;
                Object startTime;
                if (startMillis != null) {
                    final long longValue2 = startMillis;
                    final Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"), Locale.US);
                    instance2.setTimeInMillis(longValue2);
                    final String formatCalendar = AppUtils.formatCalendar(instance2);
                    // The whole formatted text is passed as the third argument of substringAfter.
                    startTime = StringUtils.substringAfter(formatCalendar, " - ", formatCalendar);
                }
                else {
                    startTime = fragment.getString(R.string.lbs_not_selected);
                    startTime.getClass();
                }
                startTimeView.setText((CharSequence) fragment.getString(R.string.lbs_start_time_format, new Object[] { startTime }));
                binding = fragment.binding;
                binding.getClass();
                final TextView endDateView = binding.endDateView;
                Object endDate;
                // End date and time use the same split as the start, and a null endMillis shows
                // lbs_not_selected in both views.
                if (endMillis != null) {
                    final long longValue3 = endMillis;
                    final Calendar instance3 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"), Locale.US);
                    instance3.setTimeInMillis(longValue3);
                    endDate = StringUtils.substringBefore(AppUtils.formatCalendar(instance3), " - ");
                }
                else {
                    endDate = fragment.getString(R.string.lbs_not_selected);
                    endDate.getClass();
                }
                endDateView.setText((CharSequence) fragment.getString(R.string.lbs_end_date_format, new Object[] { endDate }));
                binding = fragment.binding;
                binding.getClass();
                final TextView endTimeView = binding.endTimeView;
                Object endTime;
                if (endMillis != null) {
                    final long longValue4 = endMillis;
                    final Calendar instance4 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"), Locale.US);
                    instance4.setTimeInMillis(longValue4);
                    final String formatCalendar2 = AppUtils.formatCalendar(instance4);
                    endTime = StringUtils.substringAfter(formatCalendar2, " - ", formatCalendar2);
                }
                else {
                    endTime = fragment.getString(R.string.lbs_not_selected);
                    endTime.getClass();
                }
                endTimeView.setText((CharSequence) fragment.getString(R.string.lbs_end_time_format, new Object[] { endTime }));
                binding = fragment.binding;
                binding.getClass();
                final boolean isLoadingEdit = lbsCreateUiState.isLoadingEdit;
                // Enabled only while neither submitting nor loading an edit; for example,
                // isSubmitting false with isLoadingEdit true disables the button.
                binding.submitButton.setEnabled(isSubmitting ^ true && isLoadingEdit ^ true);
                binding = fragment.binding;
                binding.getClass();
                final Editable currentEditable = binding.addressInput.getText();
                String currentText;
                if (currentEditable != null) {
                    currentText = currentEditable.toString();
                }
                else {
                    currentText = null;
                }
                final int receiverCount = lbsCreateUiState.receiverCount;
                // addressInput is compared with the state's text, the same text counted above;
                // writing only on a difference leaves the field alone while it already matches.
                if (!Intrinsics.areEqual(currentText, text)) {
                    binding = fragment.binding;
                    binding.getClass();
                    binding.addressInput.setText((CharSequence) text);
                    binding = fragment.binding;
                    binding.getClass();
                    final EditText addressInput = binding.addressInput;
                    binding = fragment.binding;
                    binding.getClass();
                    final CharSequence shownText = binding.addressInput.getText();
                    int length;
                    if (shownText != null) {
                        length = shownText.length();
                    }
                    else {
                        length = 0;
                    }
                    // Puts the cursor after the last character of the text just set; a null
                    // getText counts as length 0.
                    addressInput.setSelection(length);
                }
                binding = fragment.binding;
                binding.getClass();
                final Editable countEditable = binding.phoneInput.getText();
                String countText;
                if (countEditable != null) {
                    countText = countEditable.toString();
                }
                else {
                    countText = null;
                }
                if (countText == null) {
                    countText = "";
                }
                // Persian digits become ASCII before filtering. For example, an entry of 1,200
                // keeps 1200, and an empty entry keeps nothing and parses to null.
                final String fullName = PersianDigits.toAsciiDigits(countText);
                // Keep only the digits of the entered value.
                final StringBuilder sb = new StringBuilder();
                for (int size = fullName.length(), i = 0; i < size; ++i) {
                    final char ch = fullName.charAt(i);
                    if (Character.isDigit(ch)) {
                        sb.append(ch);
                    }
                }
                final Integer parsedCount = NumberParseKt.toIntOrNull(sb.toString());
                // When the entry cannot be parsed or differs from receiverCount, the state's count
                // is passed to countDebouncer; if countDebouncer is null, nothing is done.
                if (parsedCount == null || parsedCount != receiverCount) {
                    final AmountTextWatcher debouncer = fragment.countDebouncer;
                    if (debouncer != null) {
                        debouncer.setAmount(receiverCount);
                    }
                }
                binding = fragment.binding;
                binding.getClass();
                // The slider value is truncated to int before comparing. With radius 1500, a
                // slider at 1500.6 is left alone; with radius 2000, it is set to 2000.0.
                if ((int) binding.radiusSlider.getValue() != radius) {
                    binding = fragment.binding;
                    binding.getClass();
                    binding.radiusSlider.setValue((float) radius);
                }
                binding = fragment.binding;
                binding.getClass();
                final List<Float> values = binding.rangeSlider.getValues();
                values.getClass();
                final Float first = (Float) CollectionUtil.getOrNull(0, values);
                Float second;
                // Both thumbs are set together when either value is missing or differs after
                // truncation. For example, values [18.0, 40.0] with ageFrom 18 and ageTo 45 become
                // [18.0, 45.0].
                if (first == null || (int) (float) first != ageFrom
                        || (second = (Float) CollectionUtil.getOrNull(1, values)) == null
                        || (int) (float) second != ageTo) {
                    binding = fragment.binding;
                    binding.getClass();
                    binding.rangeSlider.setValues(new Float[] { Float.valueOf(ageFrom), Float.valueOf(ageTo) });
                }
                final int dispatchId;
                // Ordinals 0 to 2 map to the presence, entry and exit buttons. Any other ordinal
                // calls ErrorReporter.unreachable, and emit returns null before the later groups
                // and the submit label are updated.
                switch (lbsCreateUiState.dispatchMoment.ordinal()) {
                    case 0:
                        dispatchId = R.id.lbs_create_dispatch_presence;
                        break;
                    case 1:
                        dispatchId = R.id.lbs_create_dispatch_entry;
                        break;
                    case 2:
                        dispatchId = R.id.lbs_create_dispatch_exit;
                        break;
                    default:
                        ErrorReporter.unreachable();
                        return null;
                }
                binding = fragment.binding;
                binding.getClass();
                // check runs only when the selection differs; gender and device below follow the
                // same mapping and the same rule.
                if (binding.dispatchGroup.getCheckedRadioButtonId() != dispatchId) {
                    binding = fragment.binding;
                    binding.getClass();
                    binding.dispatchGroup.check(dispatchId);
                }
                final int genderId;
                switch (lbsCreateUiState.gender.ordinal()) {
                    case 0:
                        genderId = R.id.lbs_create_gender_all;
                        break;
                    case 1:
                        genderId = R.id.lbs_create_gender_female;
                        break;
                    case 2:
                        genderId = R.id.lbs_create_gender_male;
                        break;
                    default:
                        ErrorReporter.unreachable();
                        return null;
                }
                binding = fragment.binding;
                binding.getClass();
                if (binding.genderGroup.getCheckedRadioButtonId() != genderId) {
                    binding = fragment.binding;
                    binding.getClass();
                    binding.genderGroup.check(genderId);
                }
                final int deviceId;
                switch (lbsCreateUiState.device.ordinal()) {
                    case 0:
                        deviceId = R.id.lbs_create_device_all;
                        break;
                    case 1:
                        deviceId = R.id.lbs_create_device_android;
                        break;
                    case 2:
                        deviceId = R.id.lbs_create_device_ios;
                        break;
                    default:
                        ErrorReporter.unreachable();
                        return null;
                }
                binding = fragment.binding;
                binding.getClass();
                if (binding.deviceGroup.getCheckedRadioButtonId() != deviceId) {
                    binding = fragment.binding;
                    binding.getClass();
                    binding.deviceGroup.check(deviceId);
                }
                binding = fragment.binding;
                binding.getClass();
                // The label is chosen in this order: submitting, then edit mode when editLbsId is
                // positive, then plain submit. For example, editLbsId 0 with isSubmitting false
                // gives lbs_submit.
                binding.submitButton.setText(isSubmitting ? fragment.getString(R.string.lbs_submitting)
                        : lbsCreateUiState.editLbsId > 0L ? fragment.getString(R.string.lbs_edit_submit)
                        : fragment.getString(R.string.lbs_submit));
                return unit;
            }
            default: {
                // The result stays Unit unless the event matches none of the three cases.
                final LbsCreateEvent event = (LbsCreateEvent) p1;
                Object result = unit;
                if (event instanceof Message) {
                    final LbsCreateBinding binding = fragment.binding;
                    binding.getClass();
                    // The message text is passed with the binding's root view and 0 to c_2.u.
                    c_2.u(binding.root, ((Message) event).text, 0);
                }
                else if (Intrinsics.areEqual(event, RequestCreated.INSTANCE)) {
                    // The empty "lbs_created" result is set on the parent fragment manager before
                    // the pop, so it is already in place when lbsRequestsFragment is shown again.
                    final Bundle bundle = new Bundle(0);
                    fragment.getParentFragmentManager().setFragmentResult("lbs_created", bundle);
                    Toast.makeText(fragment.requireContext(), R.string.lbs_created_success, Toast.LENGTH_LONG).show();
                    // With inclusive false, the pop removes the destinations above
                    // lbsRequestsFragment and keeps that fragment on the stack.
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.lbsRequestsFragment, false);
                }
                else if (Intrinsics.areEqual(event, RequestUpdated.INSTANCE)) {
                    // An update shows its own toast and returns to the same destination, but sets
                    // no fragment result.
                    Toast.makeText(fragment.requireContext(), R.string.lbs_updated_success, Toast.LENGTH_LONG).show();
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.lbsRequestsFragment, false);
                }
                else {
                    // Any other event is passed to ErrorReporter.unreachable, and emit then
                    // returns null.
                    ErrorReporter.unreachable();
                    result = null;
                }
                return result;
            }
        }
    }

    /**
     * The hash comes from the delegate, matching equals; both branches compute it the same way.
     */
    @Override
    public final int hashCode() {
    	switch (this.kind) {
    	default:
    		return this.getFunctionDelegate().hashCode();
    	case 0:
    		return this.getFunctionDelegate().hashCode();
    	}
    }
}
