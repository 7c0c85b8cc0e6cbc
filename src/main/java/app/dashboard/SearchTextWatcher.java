/*
 * Refilters the line picker's loaded rows whenever the search text changes. It hands its captured
 * binding, line list, selection and pick callback to AppHelpersKt.filterLinePickerRows. Nothing is
 * loaded again; only the rows already held in lines are filtered.
 */
package app.dashboard;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.session.AppHelpersKt;
import app.ui.ContainerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** The line picker's search field: each change refilters the rows already loaded. */
public final class SearchTextWatcher implements TextWatcher {
    public final ContainerBinding binding;
    /**
     * Held as a Ref, so each filter pass reads the value the ref holds at that moment, not the one
     * it held at construction.
     */
    public final Ref.ObjectRef lines;
    public final Fragment fragment;
    public final String selectedId;
    public final String selectedNumber;
    public final Function1 onPicked;
    public final BottomSheetDialog dialog;

    public SearchTextWatcher(ContainerBinding binding, Ref.ObjectRef lines, Fragment fragment, String selectedId,
                             String selectedNumber, Function1 onPicked, BottomSheetDialog dialog) {
        this.binding = binding;
        this.lines = lines;
        this.fragment = fragment;
        this.selectedId = selectedId;
        this.selectedNumber = selectedNumber;
        this.onPicked = onPicked;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so one edit causes one filter pass.
        AppHelpersKt.filterLinePickerRows(binding, lines, fragment, selectedId, selectedNumber, onPicked, dialog);
    }
}
