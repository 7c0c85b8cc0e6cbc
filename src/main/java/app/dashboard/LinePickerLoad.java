/*
 * Bundles everything a line picker load needs (job holder, fragment, sheet binding, loader, shared
 * line list, current selection, pick callback and dialog), so a subclass starts a load with one
 * flag. load forwards all of it to launchSearchJob.
 */
package app.dashboard;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.session.AppHelpersKt;
import app.ui.ContainerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** What the line picker sheet needs to (re)load its lines: the first load when shown, a refresh on retry. */
abstract class LinePickerLoad {
    /**
     * job and lines are passed as Ref holders, not values, so whatever launchSearchJob stores in
     * them is seen by every holder of the same Ref.
     */
    public final Ref.ObjectRef job;
    public final Fragment fragment;
    public final ContainerBinding binding;
    public final Function2 loader;
    public final Ref.ObjectRef lines;
    public final String selectedId;
    public final String selectedNumber;
    public final Function1 onPicked;
    public final BottomSheetDialog dialog;

    LinePickerLoad(Ref.ObjectRef job, Fragment fragment, ContainerBinding binding, Function2 loader, Ref.ObjectRef lines,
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

    /**
     * Declared final, so subclasses cannot change how a load starts; refresh is the only thing a
     * call varies.
     */
    final void load(boolean refresh) {
        AppHelpersKt.launchSearchJob(job, fragment, binding, loader, lines, selectedId, selectedNumber, onPicked, dialog, refresh);
    }
}
