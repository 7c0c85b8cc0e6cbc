/*
 * One FlowCollector type serves several of the fragment's flows. caseIndex, fixed at construction,
 * picks how each emitted value updates the fragment. The value may be a new pattern list, a
 * trigger to redraw buttons, a boolean flag that only refreshes the loading state, or a string
 * resource to show.
 */
package app.mitetro;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment;
import kotlin.coroutines.Continuation;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

// Collects one of the fragment's flows; caseIndex selects which one.
public final class PatternsFragmentCallback implements FlowCollector {
    public final int caseIndex;
    public final MiteTroPatternsFragment fragment;

    public PatternsFragmentCallback(MiteTroPatternsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                // The value must be a List; the adapter gets it first, then the loading state and
                // pattern buttons are redrawn.
                List patterns = (List) value;
                this.fragment.patternAdapter.submitList(patterns);
                MiteTroPatternsFragment.updateLoadingState(this.fragment);
                this.fragment.renderPatternButtons();
                return Unit.INSTANCE;
            }
            case 1: {
                this.fragment.renderPatternButtons();
                return Unit.INSTANCE;
            }
            case 2: {
                ((Boolean) value).booleanValue();
                MiteTroPatternsFragment.updateLoadingState(this.fragment);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Boolean) value).booleanValue();
                MiteTroPatternsFragment.updateLoadingState(this.fragment);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Boolean) value).booleanValue();
                MiteTroPatternsFragment.updateLoadingState(this.fragment);
                return Unit.INSTANCE;
            }
            default: {
                // Any other index treats the value as a string resource id, and requireView throws
                // if the fragment has no view at that moment.
                int messageResId = ((Number) value).intValue();
                Snackbar messageBar = Snackbar.make(this.fragment.requireView(), messageResId, Snackbar.LENGTH_LONG);
                messageBar.show();
                return Unit.INSTANCE;
            }
        }
    }
}
