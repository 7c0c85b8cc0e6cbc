package app.dashboard;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.session.AppHelpersKt;
import app.ui.ContainerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** The line picker's retry button: loads the lines again, asking the loader to refresh them. */
public final class RetryClickListener implements View.OnClickListener {
    public final Ref.ObjectRef job;
    public final Fragment fragment;
    public final ContainerBinding binding;
    public final Function2 loader;
    public final Ref.ObjectRef lines;
    public final String selectedId;
    public final String selectedNumber;
    public final Function1 onPicked;
    public final BottomSheetDialog dialog;

    public RetryClickListener(Ref.ObjectRef job, Fragment fragment, ContainerBinding binding, Function2 loader, Ref.ObjectRef lines,
                              String selectedId, String selectedNumber, Function1 onPicked, BottomSheetDialog dialog) {
        this.job = job;
        this.fragment = fragment;
        this.binding = binding;
        this.loader = loader;
        this.lines = lines;
        this.selectedId = selectedId;
        this.selectedNumber = selectedNumber;
        this.onPicked = onPicked;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppHelpersKt.launchSearchJob(job, fragment, binding, loader, lines, selectedId, selectedNumber, onPicked, dialog, true);
    }
}
