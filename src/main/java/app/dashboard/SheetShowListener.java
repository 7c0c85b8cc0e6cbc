/*
 * Starts the line picker's first load when its bottom sheet is shown, through the load logic
 * inherited from LinePickerLoad with the refresh flag cleared. The retry button runs the same load
 * with the flag set.
 */
package app.dashboard;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.ContainerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** The line picker sheet once shown: starts the first load of the lines. */
public final class SheetShowListener extends LinePickerLoad implements DialogInterface.OnShowListener {
    public SheetShowListener(Ref.ObjectRef job, Fragment fragment, ContainerBinding binding, Function2 loader, Ref.ObjectRef lines,
                             String selectedId, String selectedNumber, Function1 onPicked, BottomSheetDialog dialog) {
        super(job, fragment, binding, loader, lines, selectedId, selectedNumber, onPicked, dialog);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Showing the sheet again runs another load.
        load(false);
    }
}
