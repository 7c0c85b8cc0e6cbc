/*
 * Handles a click inside a bottom sheet by choosing one of six behaviours from an integer kind and
 * three untyped slots, host, dialog and payload, whose real types depend on that kind. onClick
 * casts the slots to the types its branch expects. It then reports a choice to a callback, opens a
 * further sheet, launches a coroutine or opens a link, and it dismisses the current sheet in every
 * branch except kind 2. The kind given at construction must match what was stored, or the casts
 * throw ClassCastException. Kind 0 works with RowUi rows, whose checked state decides the value it
 * reports.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment;
import com.taldetor.sms.ui.mitetro.MiteTroStatsFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sms.ui.UiActionCoroutine;
import coroutines.CoroutineLauncher;
import app.mitetro.PatternSuggestionClickListener;
import app.mitetro.PeriodViewModel;
import app.mitetro.SavedEntryToggle;
import app.mitetro.ValueKind;
import collections.ArrayUtils;
import app.dashboard.ComposeActionHandler;
import androidx.fragment.app.Fragment;
import functions.Callback;
import app.layout.LbsDetailBinding;
import n3.PhoneLine;
import model.Session;
import app.profile.ProfileSocialLinkRow;
import mitetro.model.MiteTroSendLogEntry;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.binding.ChildJobGroup;
import app.binding.TextRowBinding;

public final class ActionClickHandler implements View.OnClickListener {

    /**
     * Selects the onClick branch; every value other than 0 to 4 runs the link-opening default
     * branch.
     */
    public final int kind;

    /**
     * Owner for the branch: a list of RowUi, a Callback, or a fragment, depending on kind.
     */
    public final Object host;

    /**
     * The sheet to dismiss for most kinds; for kind 2 it holds a ChildJobGroup instead.
     */
    public final Object dialog;

    public final Object payload;

    public ActionClickHandler(BottomSheetDialog dialog, Fragment fragment, Object valueKind, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.host = fragment;
        this.payload = valueKind;
    }

    /**
     * Fixes kind at 5, which has no case of its own and so reaches the default branch that opens
     * socialLinkRow.url.
     */
    public ActionClickHandler(Fragment fragment, BottomSheetDialog dialog, ProfileSocialLinkRow socialLinkRow) {
        this.kind = 5;
        this.host = fragment;
        this.dialog = dialog;
        this.payload = socialLinkRow;
    }

    /**
     * The parameter names do not limit what the slots hold; for kind 2, host is the pattern-edit
     * fragment, payload the variable name and dialog the ChildJobGroup.
     */
    public ActionClickHandler(Object arrayList, Object listener, Object dialog, int kind) {
        this.kind = kind;
        this.host = arrayList;
        this.payload = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;

        Object host = this.host;
        Object dialog = this.dialog;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ArrayList list = (ArrayList) host;
                LambdaHandler listener = (LambdaHandler) payload;
                BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
                // Linear search for the first RowUi whose checkbox is checked; found stays null
                // when the list is empty or no box is checked.
                Iterator iterator = list.iterator();
                Object found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    if (((RowUi) found).checkBox.isChecked()) {
                        break;
                    }
                }
                RowUi row = (RowUi) found;
                // Reports the first checked row's key, or null when none is checked; with rows
                // keyed a and b where only b is checked, b is reported. The listener runs before
                // the sheet closes.
                listener.invoke(row != null ? row.key : null);
                bottomSheet.dismiss();
                return;
            case 1:
                Callback callback = (Callback) host;
                PhoneLine line = (PhoneLine) payload;
                BottomSheetDialog bts = (BottomSheetDialog) dialog;
                // The line reaches the callback before the sheet is dismissed.
                callback.invoke(line);
                bts.dismiss();
                return;
            case 2:
                String[] labels = new String[3];
                MiteTroPatternEditFragment miteTroPatternEditFragment = (MiteTroPatternEditFragment) host;
                String name = (String) payload;
                ChildJobGroup jobGroup = (ChildJobGroup) dialog;
                // One handler is shared by every row of the new sheet, built from the job group
                // and the fragment.
                ComposeActionHandler typeHandler = new ComposeActionHandler(8, jobGroup, miteTroPatternEditFragment);
                labels[0] = miteTroPatternEditFragment.getString(R.string.call_thanks_pattern_var_type_integer);
                labels[1] = miteTroPatternEditFragment.getString(R.string.call_thanks_pattern_var_type_string);
                labels[2] = miteTroPatternEditFragment.getString(R.string.call_thanks_pattern_var_type_date);
                Iterable typeLabels = ArrayUtils.asList(labels);
                // Kept in the same order as labels, so row position i stands for values[i];
                // tapping the second row, position 1, selects ValueKind.STRING.
                ValueKind[] values = new ValueKind[3];

                values[0] = ValueKind.INTEGER;
                values[1] = ValueKind.STRING;
                values[2] = ValueKind.DATE;


                List list2 = ArrayUtils.asList(values);
                // A fresh sheet is built on each click; the object in this.dialog is neither shown
                // nor dismissed in this branch.
                BottomSheetDialog sheetDialog = new BottomSheetDialog(miteTroPatternEditFragment.requireContext());
                LbsDetailBinding binding = LbsDetailBinding.inflate(miteTroPatternEditFragment.getLayoutInflater());
                sheetDialog.setContentView((LinearLayout) binding.root);
                ((MaterialTextView) binding.titleView).setText(R.string.call_thanks_pattern_vars_title);
                ((TextInputLayout) binding.inputLayout).setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) binding.container;
                // Clearing the container first keeps any earlier rows out of the list.
                linearLayout.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(miteTroPatternEditFragment.requireContext());
                int position = 0;
                for (Object element : typeLabels) {
                    int nextPosition = position + 1;
                    // Guards the index against wrapping below zero; with three labels it only
                    // takes the values 0, 1 and 2.
                    if (position < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    String label = (String) element;
                    MaterialTextView textView = (MaterialTextView) TextRowBinding.inflate(layoutInflater, linearLayout).text;
                    textView.setText(label);
                    // Each row's listener gets the value list and its own position, plus the
                    // variable name, the shared handler and the new sheet.
                    textView.setOnClickListener(new PatternSuggestionClickListener(list2, position, miteTroPatternEditFragment, name, typeHandler, sheetDialog));
                    linearLayout.addView(textView);
                    position = nextPosition;
                }
                ((MaterialTextView) binding.emptyView).setVisibility(View.GONE);
                ((NestedScrollView) binding.scrollView).setVisibility(View.VISIBLE);
                sheetDialog.show();
                return;
            case 3:
                BottomSheetDialog sheet = (BottomSheetDialog) dialog;
                MiteTroStatsFragment miteTroStatsFragment = (MiteTroStatsFragment) host;
                MiteTroSendLogEntry entry = (MiteTroSendLogEntry) payload;
                // The sheet closes before the toggle coroutine is launched.
                sheet.dismiss();
                PeriodViewModel periodViewModel = miteTroStatsFragment.getViewModel();
                // getClass() throws NullPointerException on a null entry, so a null entry fails
                // here before any coroutine starts.
                entry.getClass();
                // Runs in the view model's scope, so the toggle is bound to the view model rather
                // than to the fragment's view.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(periodViewModel), null,
                        new SavedEntryToggle(entry, periodViewModel, null), 3);
                return;
            case 4:
                BottomSheetDialog sessionSheet = (BottomSheetDialog) dialog;
                Fragment fragment = (Fragment) host;
                Session session = (Session) payload;
                sessionSheet.dismiss();

                // Uses the fragment's view lifecycle scope; getViewLifecycleOwner throws when the
                // fragment has no view, so this click must arrive while the view exists.
                CoroutineLauncher
                        .launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, new UiActionCoroutine(session, fragment, null, 0), 3);


                return;
            default:
                Fragment fragment2 = (Fragment) host;
                BottomSheetDialog bts2 = (BottomSheetDialog) dialog;
                ProfileSocialLinkRow socialLinkRow = (ProfileSocialLinkRow) payload;

                // A link that no installed app can open is ignored.
                try {
                    // Any Throwable from building or starting the intent is swallowed, so control
                    // always reaches the dismiss below.
                    fragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(socialLinkRow.url)));
                } catch (Throwable th) {
                }
                bts2.dismiss();
                return;
        }
    }
}
