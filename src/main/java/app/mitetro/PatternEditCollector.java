/*
 * Applies the pattern-edit screen's state and one-shot events to its views as each flow value
 * arrives, and the kind fixed at construction decides what the value means. Kind 0 takes a saving
 * flag and kind 1 a loading flag, both Booleans. Any other kind takes PromptContent events that
 * can close the screen, show messages or fill the body field. Each branch reads the fragment's
 * binding again and requires it to be non-null, so the collector must receive values only while
 * the fragment's view exists.
 */
package app.mitetro;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import errors.ErrorReporter;
import app.snackbar.SnackbarStyler;
import app.ui.ResultCardBinding;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class PatternEditCollector implements FlowCollector {
    public final int kind;
    public final MiteTroPatternEditFragment fragment;

    public PatternEditCollector(MiteTroPatternEditFragment miteTroPatternEditFragment, int i) {
        this.kind = i;
        this.fragment = miteTroPatternEditFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        // 8 is the value of View.GONE, so a hidden progress indicator takes no layout space.
        int gone = 8;
        Unit unit = Unit.INSTANCE;
        MiteTroPatternEditFragment miteTroPatternEditFragment = this.fragment;
        switch (kind) {
            case 0: {
                boolean booleanValue = (Boolean) obj;
                ResultCardBinding resultCardBinding = miteTroPatternEditFragment.binding;
                Objects.requireNonNull(resultCardBinding);
                // While saving, the button is disabled and its label blanked so the progress
                // indicator shows in its place. When saving ends, the label is restored from the
                // string resource.
                resultCardBinding.primaryButton.setEnabled(!booleanValue);
                resultCardBinding = miteTroPatternEditFragment.binding;
                Objects.requireNonNull(resultCardBinding);
                resultCardBinding.primaryButton.setText(booleanValue ? "" : miteTroPatternEditFragment.getString(R.string.call_thanks_pattern_save));
                resultCardBinding = miteTroPatternEditFragment.binding;
                Objects.requireNonNull(resultCardBinding);
                ((CircularProgressIndicator) resultCardBinding.emptyView).setVisibility(booleanValue ? View.VISIBLE : gone);
                return unit;
            }
            case 1: {
                boolean booleanValue = (Boolean) obj;
                ResultCardBinding resultCardBinding = miteTroPatternEditFragment.binding;
                Objects.requireNonNull(resultCardBinding);
                ((CircularProgressIndicator) resultCardBinding.retryView).setVisibility(booleanValue ? View.VISIBLE : gone);
                resultCardBinding = miteTroPatternEditFragment.binding;
                Objects.requireNonNull(resultCardBinding);
                ((ScrollView) resultCardBinding.footerView).setAlpha(booleanValue ? 0.5f : 1.0f);
                resultCardBinding = miteTroPatternEditFragment.binding;
                Objects.requireNonNull(resultCardBinding);
                ((ScrollView) resultCardBinding.footerView).setEnabled(!booleanValue);
                return unit;
            }
            default: {
                PromptContent promptContent = (PromptContent) obj;
                // PatternEditSaved is a singleton, so equality identifies it. Receiving it closes this
                // screen.
                if (Intrinsics.areEqual(promptContent, PatternEditSaved.INSTANCE)) {
                    NavHostFragment.findNavController(miteTroPatternEditFragment).popBackStack();
                } else if (promptContent instanceof TextMessage) {
                    String str = ((TextMessage) promptContent).text;
                    // Empty text is dropped and nothing is shown.
                    if (str.length() > 0) {
                        ResultCardBinding resultCardBinding = miteTroPatternEditFragment.binding;
                        Objects.requireNonNull(resultCardBinding);
                        androidx.datastore.preferences.protobuf.c_2.u((ConstraintLayout) resultCardBinding.root, str, 0);
                    }
                } else if (promptContent instanceof MessageResource) {
                    ResultCardBinding resultCardBinding = miteTroPatternEditFragment.binding;
                    Objects.requireNonNull(resultCardBinding);
                    // The message shown is always the body-required string, and the
                    // MessageResource's own contents are not read here.
                    Snackbar snackbar = Snackbar.make((ConstraintLayout) resultCardBinding.root, R.string.call_thanks_pattern_body_required, Snackbar.LENGTH_LONG);
                    SnackbarStyler.style(snackbar);
                    snackbar.show();
                } else if (promptContent instanceof PrefillBody) {
                    ResultCardBinding resultCardBinding = miteTroPatternEditFragment.binding;
                    Objects.requireNonNull(resultCardBinding);
                    ((TextInputEditText) resultCardBinding.progressView).setText(((PrefillBody) promptContent).body);
                } else {
                    // An unknown event type is reported, and the method then returns null instead
                    // of Unit.
                    ErrorReporter.unexpectedBranch();
                    unit = null;
                }
                return unit;
            }
        }
    }
}
