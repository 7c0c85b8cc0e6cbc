/*
 * Static helpers used by fragments. Most of them build bottom-sheet dialogs from inflated layouts:
 * a line picker, a number-removal confirmation and a support-options list. Each sheet checks every
 * required child view and reports the id of the first one that is missing. The line picker keeps
 * two Ref holders, the current line list and the running Job, and shares them among its search
 * watcher, retry and show listeners, launchSearchJob and filterLinePickerRows. The rest format
 * numbers and label/value lines with Persian digits, or make small conversions: rethrowing a
 * Result failure, creating a channel, running a regex find and reading a double from a
 * SavedStateHandle.
 */
package app.session;

import app.util.PersianDigits;
import app.ui.ContainerBinding;
import app.ui.SupportTicketBinding;

import app.ui.listeners.ActionClickHandler;
import app.ui.listeners.ClickHandler2;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.ReportDetailUpdater;
import app.ui.listeners.ReportItemsViewModel;

import errors.ErrorReporter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ComposeActionHandler;
import app.dashboard.RetryClickListener;
import app.dashboard.SearchTextWatcher;
import app.dashboard.SheetShowListener;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.support.CreateTicketFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Result.Failure;

import kotlin.collections.EmptyList;

import androidx.fragment.app.Fragment;

import text.DoubleParseKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import text.StringUtils;

import kotlinx.coroutines.Job;
import coroutines.CoroutineLauncher;

import app.support.SheetAdapter;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.AppUtils;

import n3.PhoneLine;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import app.dashboard.SmsComposeLoaderKt;

public abstract class AppHelpersKt {
    public static Context appContext;
    public static Boolean cachedFlag;
    public static final int FLAG_C = 0;
    public static final int FLAG_D = 0;
    public static final int FLAG_E = 0;
    public static final int FLAG_F = 0;
    public static final int FLAG_G = 0;
    public static final int FLAG_H = 0;

    /**
     * The last parameter is a bitmask that clears optional arguments: bit 2 sets str to null and
     * bit 4 sets str2 to null. For example, i = 6 clears both, and i = 0 keeps the values the
     * caller passed.
     */
    public static void showLinePickerSheet(Fragment fragment, Function2 suspendFunction2, String str, String str2, Function1 callback, int i) {
        if ((i & 2) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            str2 = null;
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
        View inflate = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_line_picker, (ViewGroup) null, false);
        // Before each lookup, id is set to the view being looked up. If a lookup fails, the error
        // message at the end names the first view that was missing.
        int id = R.id.line_picker_close;
        MaterialButton closeButton = (MaterialButton) AppUtils.findChildViewById(inflate, R.id.line_picker_close);
        if (closeButton != null) {
            id = R.id.line_picker_empty;
            MaterialTextView materialTextView = (MaterialTextView) AppUtils.findChildViewById(inflate, R.id.line_picker_empty);
            if (materialTextView != null) {
                id = R.id.line_picker_error;
                LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.line_picker_error);
                if (linearLayout != null) {
                    id = R.id.line_picker_error_text;
                    MaterialTextView materialTextView2 = (MaterialTextView) AppUtils.findChildViewById(inflate, R.id.line_picker_error_text);
                    if (materialTextView2 != null) {
                        id = R.id.line_picker_list;
                        LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.line_picker_list);
                        if (linearLayout2 != null) {
                            id = R.id.line_picker_loading;
                            FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(inflate, R.id.line_picker_loading);
                            if (frameLayout != null) {
                                id = R.id.line_picker_retry;
                                MaterialButton materialButton = (MaterialButton) AppUtils.findChildViewById(inflate, R.id.line_picker_retry);
                                if (materialButton != null) {
                                    id = R.id.line_picker_search;
                                    TextInputEditText textInputEditText = (TextInputEditText) AppUtils.findChildViewById(inflate, R.id.line_picker_search);
                                    if (textInputEditText != null) {
                                        LinearLayout root = (LinearLayout) inflate;
                                        // The binding bundles every looked-up view, so the
                                        // listeners below receive the whole sheet as one object.
                                        ContainerBinding containerBinding = new ContainerBinding(root, closeButton, materialTextView, linearLayout, materialTextView2, linearLayout2, frameLayout, materialButton, textInputEditText);
                                        bottomSheetDialog.setContentView(root);
                                        // Starts as an empty list, so filtering always has a
                                        // non-null list, even before any lines have been stored.
                                        Ref.ObjectRef linesHolder = new Ref.ObjectRef();
                                        linesHolder.element = EmptyList.INSTANCE;
                                        // Starts empty (null). launchSearchJob cancels whatever
                                        // Job this holds before it stores a new one.
                                        Ref.ObjectRef jobHolder = new Ref.ObjectRef();
                                        // Puts the sheet in its loading state before it is shown:
                                        // search disabled, loading frame visible, error and empty
                                        // views hidden, and no rows.
                                        textInputEditText.setEnabled(false);
                                        frameLayout.setVisibility(View.VISIBLE);
                                        linearLayout.setVisibility(View.GONE);
                                        materialTextView.setVisibility(View.GONE);
                                        linearLayout2.removeAllViews();
                                        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(containerBinding, linesHolder, fragment, str, str2, callback, bottomSheetDialog);
                                        textInputEditText.addTextChangedListener(searchTextWatcher);
                                        RetryClickListener retryClickListener = new RetryClickListener(jobHolder, fragment, containerBinding, suspendFunction2, linesHolder, str, str2, callback, bottomSheetDialog);
                                        materialButton.setOnClickListener(retryClickListener);
                                        DialogDismissClickListener dialogDismissClickListener = new DialogDismissClickListener(bottomSheetDialog, 2);
                                        closeButton.setOnClickListener(dialogDismissClickListener);
                                        SheetShowListener sheetShowListener = new SheetShowListener(jobHolder, fragment, containerBinding, suspendFunction2, linesHolder, str, str2, callback, bottomSheetDialog);
                                        // The listener is registered before show(), so it is
                                        // already in place when the dialog appears.
                                        bottomSheetDialog.setOnShowListener(sheetShowListener);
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
        // Reached only when one of the nested lookups returned null. id then holds that view's
        // resource id.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Cancels the previous Job first, so an earlier load cannot finish after a newer one and
     * overwrite its result. The new coroutine runs in the view lifecycle scope, so it ends when
     * the fragment's view is destroyed. refresh is passed through to SmsComposeLoader unchanged.
     */
    public static final void launchSearchJob(Ref.ObjectRef jobHolder, Fragment fragment, ContainerBinding containerBinding, Function2 suspendFunction2, Ref.ObjectRef linesHolder, String str, String str2, Function1 callback, BottomSheetDialog bottomSheetDialog, boolean refresh) {
        Job previousJob = (Job) jobHolder.element;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        jobHolder.element = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, (Function2) (scope, continuation) ->
                SmsComposeLoaderKt.SmsComposeLoader(containerBinding, suspendFunction2, refresh, linesHolder, fragment, str, str2, callback, bottomSheetDialog, (Continuation) continuation), 3);
    }

    /**
     * Switches to the loading view (content and error hidden) before launching ReportDetailUpdater
     * for reportId. The coroutine therefore always starts from the loading state, in the view
     * lifecycle scope.
     */
    public static final void showLoadingAndFetch(SupportTicketBinding supportTicketBinding, androidx.fragment.app.Fragment fragment, ReportItemsViewModel reportItemsViewModel, long reportId, BottomSheetDialog bottomSheetDialog) {
        ((LinearLayout) supportTicketBinding.loading).setVisibility(View.VISIBLE);
        ((NestedScrollView) supportTicketBinding.content).setVisibility(View.GONE);
        ((LinearLayout) supportTicketBinding.error).setVisibility(View.GONE);

        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, new ReportDetailUpdater(reportItemsViewModel, reportId, bottomSheetDialog, fragment, supportTicketBinding, null, 0), 3);
    }

    /**
     * Null or blank input gives an em dash. Otherwise the digits, dots and minus signs are pulled
     * out only to test whether the text is a number. The displayed text is the whole trimmed
     * input, so other characters are kept. For example, "1,200" collects "1200", parses to 1200
     * and displays "۱,۲۰۰" plus the unit. A value equal to zero, including "-0", returns the
     * Persian "0" with no unit.
     */
    public static final String formatNumberWithUnit(String unit, String raw) {
        String fixedMin;
        if (raw == null) {
            return "\u2014";
        }
        String trimmed = StringUtils.trim(raw).toString();
        if (trimmed.length() == 0) {
            return "\u2014";
        }

        StringBuilder digitsSb = new StringBuilder();
        char[] chars = trimmed.toCharArray();

        // Keeps ASCII digits, dots and minus signs; Persian digits are mapped to ASCII
        for (char c : chars) {
            if (c >= '0' && c <= '9' || c == '.' || c == '-') {
                digitsSb.append(c);
            } else if (c >= 0x06F0 && c <= 0x06F9) {
                // Shifts U+06F0..U+06F9 down to '0'..'9'. For example, U+06F3 minus U+06F0 plus
                // '0' gives '3'.
                digitsSb.append((char) (c - 0x06F0 + '0'));
            }
        }

        // The parse is skipped when nothing was collected. A null from either path makes the
        // method fall back to the raw trimmed text below.
        Double value = digitsSb.length() == 0 ? null : DoubleParseKt.parseDoubleOrNull(digitsSb.toString());

        if (value == null) {
            // Text that does not parse is still shown with Persian digits and the unit. For
            // example, "abc" becomes "abc" followed by a space and the unit.
            fixedMin = trimmed;
            return AppUtils.toPersianDigits(fixedMin) + " " + unit;
        }

        if (value == 0.0) {
            return AppUtils.toPersianDigits("0");
        }

        // Persian digits are converted to ASCII first, so the toPersianDigits call below works
        // from a single digit form. If the conversion returns null, the trimmed text is used.
        fixedMin = PersianDigits.toAsciiDigits(trimmed);

        if (fixedMin == null) {
            fixedMin = trimmed;
        }

        return AppUtils.toPersianDigits(fixedMin) + " " + unit;
    }

    /**
     * Returns null for a null value, so callers can leave that line out. Otherwise the label
     * resource and the Persian-digit value fill the two arguments of reports_detail_label_value.
     */
    public static final String formatDetailLine(Resources resources, int labelRes, String value) {
        if (value == null) return null;

        String label = resources.getString(labelRes);
        String fixed = AppUtils.toPersianDigits(value);

        return resources.getString(R.string.reports_detail_label_value, label, fixed);
    }

    public static final void showRemoveNumberSheet(Fragment fragment, Function0 removeConfirmAction) {
        // getClass() here throws NullPointerException when fragment is null, so a null fragment
        // fails before any view is built.
        fragment.getClass();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
        View inflate = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_sms_to_number_remove_confirm, (ViewGroup) null, false);
        int id = R.id.sms_to_number_remove_sheet_cancel;
        View cancelButton = (MaterialButton) AppUtils.findChildViewById(inflate, R.id.sms_to_number_remove_sheet_cancel);
        if (cancelButton != null) {
            id = R.id.sms_to_number_remove_sheet_confirm;
            View confirmButton = (MaterialButton) AppUtils.findChildViewById(inflate, R.id.sms_to_number_remove_sheet_confirm);
            if (confirmButton != null) {
                id = R.id.sms_to_number_remove_sheet_desc;
                // The description and title are only checked for presence. The sheet never changes
                // their text.
                if ((MaterialTextView) AppUtils.findChildViewById(inflate, R.id.sms_to_number_remove_sheet_desc) != null) {
                    id = R.id.sms_to_number_remove_sheet_title;
                    if ((MaterialTextView) AppUtils.findChildViewById(inflate, R.id.sms_to_number_remove_sheet_title) != null) {
                        bottomSheetDialog.setContentView((LinearLayout) inflate);
                        // Cancel only dismisses the sheet. Confirm passes the dialog and
                        // removeConfirmAction to ClickHandler2.
                        cancelButton.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 7));
                        confirmButton.setOnClickListener(new ClickHandler2(13, bottomSheetDialog, removeConfirmAction));
                        bottomSheetDialog.show();
                        return;
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * An empty list returns before any dialog is created, so no empty sheet is ever shown. i is a
     * string resource id used as the title. Taps on the list go through ComposeActionHandler,
     * which holds both the callback and the dialog.
     */
    public static final void showSupportOptionsSheet(CreateTicketFragment createTicketFragment, int i, ArrayList arrayList, kotlin.jvm.functions.Function1 callback) {
        createTicketFragment.getClass();
        if (arrayList.isEmpty()) {
            return;
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(createTicketFragment.requireContext());
        View inflate = createTicketFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_support_options, (ViewGroup) null, false);
        int id = R.id.support_sheet_recycler;
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, R.id.support_sheet_recycler);
        if (recyclerView != null) {
            id = R.id.support_sheet_title;
            TextView materialTextView = (MaterialTextView) AppUtils.findChildViewById(inflate, R.id.support_sheet_title);
            if (materialTextView != null) {
                bottomSheetDialog.setContentView((LinearLayout) inflate);
                materialTextView.setText(i);
                ComposeActionHandler sheetAdapterHandler = new ComposeActionHandler(4, callback, bottomSheetDialog);
                recyclerView.setAdapter(new SheetAdapter(arrayList, sheetAdapterHandler));
                bottomSheetDialog.show();
                return;
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Any value that is not a Result.Failure returns normally. For a Failure, its stored exception
     * is rethrown through sneakyThrow, so even checked exceptions leave the method unwrapped and
     * without a throws clause.
     */
    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof Failure) {
                throw ((Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** kotlinx.coroutines' Channel(capacity, onBufferOverflow) as its default-mask form is called (bit 2: SUSPEND). */
    public static Channel createChannel(int capacity, int mask, BufferOverflow onBufferOverflow) {
        // A null onBufferOverflow also falls back to SUSPEND. For example, mask 0 with DROP_OLDEST
        // keeps DROP_OLDEST, while mask 2 with DROP_OLDEST gives SUSPEND.
        return ChannelKt.Channel(capacity, (mask & 2) != 0 || onBufferOverflow == null ? BufferOverflow.SUSPEND : onBufferOverflow, null);
    }

    /**
     * Only the pattern's source text is reused, so the matcher's own position or region has no
     * effect. The search starts at index.
     */
    public static final MatchResult findMatchAt(Matcher matcher, int index, CharSequence sequence) {
        // The first match at or after index, as kotlin's Regex.find gives it; null when none.
        return new Regex(matcher.pattern().pattern()).find(sequence, index);
    }

    /**
     * Checks the types in order: Double, then Float (widened), then any other Number, then String.
     * A missing key, an unparsable string or any other type gives 0.0. For example, "2.5" returns
     * 2.5, and "x" or an absent key returns 0.0.
     */
    public static final double getDoubleValue(androidx.lifecycle.SavedStateHandle handle, String key) {
        Object value = handle.get(key);
        if (value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Float) {
            return ((Number) value).floatValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            Double doubleOrNull = DoubleParseKt.parseDoubleOrNull((String) value);
            if (doubleOrNull != null) {
                return doubleOrNull;
            }
        }
        return 0.0;
    }

    /**
     * An empty or whitespace-only query shows the whole list. Otherwise each line is kept when its
     * number starts with the query, with both converted to ASCII digits first. For example, the
     * query "۰۹۱" becomes "091" and matches a number that starts with "0912". Passing false means
     * the prefix test does not ignore case.
     */
    public static final void filterLinePickerRows(ContainerBinding containerBinding, Ref.ObjectRef phoneLineList, Fragment fragment, String selectedLineKind, String selectedPhoneLine, Function1 callback, BottomSheetDialog bottomSheetDialog) {

        Editable editable = ((TextInputEditText) containerBinding.search).getText();
        List filtered;
        String trimmed;
        if (editable != null) {
            trimmed = editable.toString();
        } else {
            trimmed = null;
        }

        String queryRaw = StringUtils.trim(trimmed != null ? trimmed : "").toString();

        if (queryRaw.length() == 0) {
            filtered = (List) phoneLineList.element;
        } else {
            String queryNorm = PersianDigits.toAsciiDigits(queryRaw);
            Iterable oldList = (Iterable) phoneLineList.element;

            ArrayList newList = new ArrayList<>();
            for (Object element : oldList) {
                if (StringUtils.startsWith(PersianDigits.toAsciiDigits(((PhoneLine) element).number), queryNorm, false)) {
                    newList.add(element);
                }
            }

            filtered = newList;
        }

        ViewGroup rowsContainer = (LinearLayout) containerBinding.list;
        // The old rows are removed before rebuilding, so filtering again on each keystroke never
        // adds duplicate rows.
        rowsContainer.removeAllViews();

        if (!filtered.isEmpty()) {
            LayoutInflater from = LayoutInflater.from(fragment.requireContext());

            for (PhoneLine phoneLine : (List<PhoneLine>) filtered) {
                View inflate = from.inflate(R.layout.item_line_picker_row, rowsContainer, false);
                int i = R.id.line_picker_row_badge;
                MaterialTextView foundBadge = (MaterialTextView) AppUtils.findChildViewById(inflate, R.id.line_picker_row_badge);

                if (foundBadge != null) {
                    i = R.id.line_picker_row_check;
                    ImageView findCheck = (ImageView) AppUtils.findChildViewById(inflate, R.id.line_picker_row_check);

                    if (findCheck != null) {
                        i = R.id.line_picker_row_number;
                        TextView numberView = (MaterialTextView) AppUtils.findChildViewById(inflate, R.id.line_picker_row_number);

                        if (numberView != null) {

                            View rowContainer = (LinearLayout) inflate;
                            numberView.setText(AppUtils.toPersianDigits(phoneLine.number));
                            // The badge is shown only for dedicated lines. Its text is set on
                            // every row, whether or not it is visible.
                            foundBadge.setVisibility(phoneLine.dedicated ? View.VISIBLE : View.GONE);
                            foundBadge.setText(fragment.getString(R.string.sms_compose_line_dedicated_badge));

                            // 0 is VISIBLE and 4 is INVISIBLE. The check is shown when the line's
                            // id equals selectedLineKind or its number equals selectedPhoneLine.
                            // INVISIBLE keeps the check's space, so unchecked rows stay aligned
                            // with checked ones.
                            int visibleFlag = selectedLineKind != null && selectedLineKind.equals(phoneLine.id) || selectedPhoneLine != null && selectedPhoneLine.equals(phoneLine.number) ? 0 : 4;

                            findCheck.setVisibility(visibleFlag);
                            findCheck.setColorFilter(fragment.requireContext().getColor(R.color.md_primary));

                            ActionClickHandler actionClickHandler = new ActionClickHandler(callback, phoneLine, bottomSheetDialog, 1);
                            rowContainer.setOnClickListener(actionClickHandler);
                            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the
                            // height. Each row fills the container's width.
                            rowsContainer.addView(rowContainer, new LinearLayout.LayoutParams(-1, -2));
                            continue;
                        }
                    }
                }

                // A row missing a child view stops the rebuild. Rows added before it stay, and the
                // empty-view update below is skipped.
                ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return;
            }
        }

        FrameLayout frameLayout = (FrameLayout) containerBinding.loading;
        int i = 0;
        // 8 is GONE. The empty message is shown only when the loading frame is not visible and no
        // line matched. For example, while loading with an empty list the message stays hidden, so
        // it never appears over the spinner.
        if (frameLayout.getVisibility() == 0 || !filtered.isEmpty()) {
            i = 8;
        }

        ((MaterialTextView) containerBinding.empty).setVisibility(i);
    }

    /**
     * Because generics are erased, the cast to T is unchecked, so any Throwable, checked ones
     * included, is thrown without being declared. The RuntimeException return type only lets
     * callers write "throw sneakyThrow(...)". The method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
