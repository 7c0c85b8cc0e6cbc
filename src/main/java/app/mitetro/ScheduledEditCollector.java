/*
 * Collects the three flows behind the scheduled-message edit screen, with action choosing which
 * one. Action 0 takes MiteTroSettings and, only in edit mode, fills the pattern, preview and both
 * spinners from the message at editIndex. Action 1 takes the busy flag and toggles the save button
 * and progress indicator. Any other action takes a PatternEditResult and navigates up on success
 * or shows a snackbar. The fragment fields written here, pattern and patternText, are what
 * ScheduledEditClickListener later submits.
 */
package app.mitetro;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroScheduledEditFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

import app.layout.LbsDetailBinding;
import app.util.AppUtils;
import mitetro.model.MiteTroSettings;
import errors.ErrorReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.android.material.snackbar.Snackbar;
import app.snackbar.SnackbarStyler;
import app.schedule.ClosableUtils;

public final class ScheduledEditCollector implements FlowCollector {
    public final int action;
    public final MiteTroScheduledEditFragment fragment;

    public ScheduledEditCollector(MiteTroScheduledEditFragment miteTroScheduledEditFragment, int i) {
        this.action = i;
        this.fragment = miteTroScheduledEditFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        String patternCode;
        // The empty string serves two purposes: the fallback preview in action 0, and the
        // save-button text while busy in action 1.
        String string = "";
        Unit unit = Unit.INSTANCE;
        MiteTroScheduledEditFragment miteTroScheduledEditFragment = this.fragment;
        switch (this.action) {
            case 0:
                MiteTroSettings miteTroSettings = (MiteTroSettings) obj;
                // A null settings value, or a screen that is adding rather than editing, leaves
                // every field unchanged.
                if (miteTroSettings != null && miteTroScheduledEditFragment.isEditing) {
                    List buildVariables = ClosableUtils.buildSchedule(miteTroSettings.futurePattern, miteTroSettings.futureAttrs, miteTroSettings.delayValue, miteTroSettings.delayIsDay);
                    int size = buildVariables.size();
                    int i = miteTroScheduledEditFragment.editIndex;
                    // An index outside the rebuilt list gives no message. For example, with 3
                    // scheduled messages and editIndex 3, the defaults apply: pattern code "",
                    // preview "", delay 1 and hours.
                    ScheduledMessage scheduledMessage = (i < 0 || i >= size) ? null : (ScheduledMessage) buildVariables.get(i);
                    if (scheduledMessage != null) {
                        patternCode = scheduledMessage.patternCode;
                    } else {
                        patternCode = null;
                    }
                    if (patternCode == null) {
                        patternCode = "";
                    }
                    // An empty code leaves the fragment's earlier pattern in place instead of
                    // clearing it.
                    if (patternCode.length() > 0) {
                        miteTroScheduledEditFragment.pattern = patternCode;
                    }
                    if (scheduledMessage != null && scheduledMessage.preview != null) {
                        string = scheduledMessage.preview;
                    }
                    // patternText is only overwritten by a non-blank preview, but setPatternText
                    // below always receives the raw values, empty ones included.
                    if (!StringsKt.isBlank(string)) {
                        miteTroScheduledEditFragment.patternText = string;
                    }
                    miteTroScheduledEditFragment.setPatternText(string, patternCode);
                    // The delay is clamped to 1 through 24 before the 0-based selection. For
                    // example, a delay of 30 becomes 24, which selects position 23.
                    int coerceInInt = AppUtils.coerceInInt(scheduledMessage != null ? scheduledMessage.delayValue : 1, 1, 24);
                    miteTroScheduledEditFragment.getBinding().getClass();
                    ((Spinner) miteTroScheduledEditFragment.getBinding().hourSpinner).setSelection(coerceInInt - 1);
                    int i2 = 0;
                    // Position 1 of the type spinner means days, matching the check in
                    // ScheduledEditClickListener.
                    if (scheduledMessage != null && scheduledMessage.delayIsDay) {
                        i2 = 1;
                    }
                    miteTroScheduledEditFragment.getBinding().getClass();
                    ((Spinner) miteTroScheduledEditFragment.getBinding().typeSpinner).setSelection(i2);
                }
                return unit;
            case 1:
                boolean booleanValue = (Boolean) obj;
                miteTroScheduledEditFragment.getBinding().getClass();
                ((MaterialButton) miteTroScheduledEditFragment.getBinding().saveButton).setEnabled(!booleanValue);
                miteTroScheduledEditFragment.getBinding().getClass();
                MaterialButton materialButton = (MaterialButton) miteTroScheduledEditFragment.getBinding().saveButton;
                // While busy, the button is disabled, has no text, and the progress indicator is
                // shown. When idle, the label depends on isEditing.
                if (!booleanValue) {
                    if (miteTroScheduledEditFragment.isEditing) {
                        string = miteTroScheduledEditFragment.getString(R.string.call_thanks_scheduled_edit);
                    } else {
                        string = miteTroScheduledEditFragment.getString(R.string.call_thanks_scheduled_add);
                    }
                }
                materialButton.setText(string);
                miteTroScheduledEditFragment.getBinding().getClass();
                ((CircularProgressIndicator) miteTroScheduledEditFragment.getBinding().progressIndicator).setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                return unit;
            default:
                PatternEditResult patternEditResult = (PatternEditResult) obj;
                if (Intrinsics.areEqual(patternEditResult, PatternSaved.INSTANCE)) {
                    NavHostFragment.findNavController(miteTroScheduledEditFragment).navigateUp();
                } else if (patternEditResult instanceof ResIdMessage) {
                    LbsDetailBinding lbsDetailBinding = miteTroScheduledEditFragment.getBinding();
                    lbsDetailBinding.getClass();
                    Snackbar make = Snackbar.make((ConstraintLayout) lbsDetailBinding.rootLayout, R.string.call_thanks_scheduled_pattern_required, Snackbar.LENGTH_LONG);
                    SnackbarStyler.style(make);
                    make.show();
                } else {
                    // A result that is neither PatternSaved nor ResIdMessage is reported, and null
                    // is returned instead of Unit.
                    ErrorReporter.report();
                    return null;
                }
                return unit;
        }
    }
}
