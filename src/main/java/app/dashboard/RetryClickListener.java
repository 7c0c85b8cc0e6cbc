/*
 * Reloads the line picker from its retry button. It reuses the load logic and captured state
 * inherited from LinePickerLoad, with the refresh flag set.
 */
package app.dashboard;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.ContainerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** The line picker's retry button: loads the lines again, asking the loader to refresh them. */
public final class RetryClickListener extends LinePickerLoad implements View.OnClickListener {
    public RetryClickListener(Ref.ObjectRef job, Fragment fragment, ContainerBinding binding, Function2 loader, Ref.ObjectRef lines,
                              String selectedId, String selectedNumber, Function1 onPicked, BottomSheetDialog dialog) {
        // Every argument goes to LinePickerLoad unchanged, so this class keeps no state of its
        // own.
        super(job, fragment, binding, loader, lines, selectedId, selectedNumber, onPicked, dialog);
    }

    @Override
    public void onClick(View view) {
        load(true);
    }
}
