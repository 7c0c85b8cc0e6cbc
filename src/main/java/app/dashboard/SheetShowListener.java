package app.dashboard;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.session.AppHelpersKt;
import app.ui.ContainerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** The line picker sheet once shown: starts the first load of the lines. */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final Ref.ObjectRef job;
    public final Fragment fragment;
    public final ContainerBinding binding;
    public final Function2 loader;
    public final Ref.ObjectRef lines;
    public final String selectedId;
    public final String selectedNumber;
    public final Function1 onPicked;
    public final BottomSheetDialog dialog;

    public SheetShowListener(Ref.ObjectRef job, Fragment fragment, ContainerBinding binding, Function2 loader, Ref.ObjectRef lines,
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
    public void onShow(DialogInterface dialogInterface) {
        AppHelpersKt.launchSearchJob(job, fragment, binding, loader, lines, selectedId, selectedNumber, onPicked, dialog, false);
    }
}
