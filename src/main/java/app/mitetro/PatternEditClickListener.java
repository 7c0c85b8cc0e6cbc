/*
 * Handles the pattern edit screen's back and save buttons. Saving reads the message body, then
 * walks each variable row in contentLayout to build PatternVariableConfig entries from name,
 * length and type, taking the type from the fragment's entries map. A blank body, or any row with
 * a bad length, stops the save and shows a snackbar. Otherwise the body and variables go to a
 * coroutine in the PatternViewModel scope, unless the view model is busy.
 */
package app.mitetro;

import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.ViewModelKt;

import app.ui.ResultCardBinding;
import app.binding.ChildJobGroup;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.snackbar.Snackbar;
import kotlin.text.StringsKt;
import coroutines.CoroutineLauncher;
import app.snackbar.SnackbarStyler;
import androidx.navigation.fragment.FragmentKt;

import java.util.ArrayList;

public final class PatternEditClickListener implements View.OnClickListener {
   /**
    * 0 means back, and every other value means save.
    */
   public final int action;
   public final MiteTroPatternEditFragment fragment;

   public PatternEditClickListener(MiteTroPatternEditFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      int action = this.action;
      MiteTroPatternEditFragment fragment = this.fragment;
      switch (action) {
         case 0: {
            FragmentKt.findNavController(fragment).navigateUp();
            break;
         }
         default: {
            ResultCardBinding binding = fragment.binding;
            // The body is read from the field bound as progressView; a null Editable counts as an
            // empty body.
            Editable bodyText = ((TextInputEditText)binding.progressView).getText();
            String body;
            if (bodyText != null) {
               body = bodyText.toString();
            } else {
               body = null;
            }

            if (body == null) {
               body = "";
            }

            if (!StringsKt.isBlank(body)) {
               ArrayList variables = new ArrayList<>();
               // Rows are read in view order, so the variable list keeps the on-screen order.
               int childCount = fragment.binding.contentLayout.getChildCount();

               for (int i = 0; i < childCount; ++i) {
                  ChildJobGroup row = ChildJobGroup.of(fragment.binding.contentLayout.getChildAt(i));
                  CharSequence labelText = ((MaterialTextView)row.labelView).getText();
                  String rawLabel;
                  if (labelText != null) {
                     rawLabel = labelText.toString();
                  } else {
                     rawLabel = null;
                  }

                  if (rawLabel == null) {
                     rawLabel = "";
                  }

                  // Trims, then drops at most one leading and one trailing percent sign, so "
                  // %name% " becomes "name".
                  String label = StringsKt.removeSuffix(StringsKt.removePrefix(StringsKt.trim(rawLabel).toString(), "%"), "%");
                  // A row whose label is empty after stripping is skipped without its length being
                  // checked.
                  if (label.length() != 0) {
                     Editable lengthText = ((TextInputEditText)row.valueInput).getText();
                     String rawLength;
                     if (lengthText != null) {
                        rawLength = lengthText.toString();
                     } else {
                        rawLength = null;
                     }

                     if (rawLength == null) {
                        rawLength = "";
                     }

                     // Values such as "0", "-3" or "abc" fail, and one bad row aborts the whole
                     // save, not only that row.
                     Integer length = StringsKt.toIntOrNull(StringsKt.trim(rawLength).toString());
                     if (length == null || length.intValue() <= 0) {
                        Snackbar snackbar = Snackbar.make((ConstraintLayout)fragment.binding.root, R.string.call_thanks_pattern_var_length_invalid, Snackbar.LENGTH_LONG);
                        SnackbarStyler.style(snackbar);
                        snackbar.show();
                        // Null tells the code after the loop to stop, because break leaves only
                        // the loop.
                        variables = null;
                        break;
                     }

                     VariableUi entry = (VariableUi)fragment.entries.get(label);
                     ValueKind type;
                     // A variable with no chosen type defaults to STRING.
                     if (entry == null || (type = entry.type) == null) {
                        type = ValueKind.STRING;
                     }

                     variables.add(new PatternVariableConfig(label, length.intValue(), type));
                  }
               }

               if (variables == null) {
                  return;
               }

               PatternViewModel vm = fragment.getViewModel();
               // A save tap while busy is dropped, so a second save does not start alongside the
               // first.
               if ((Boolean)vm.busy.getValue()) {
                  return;
               }

               CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, new k0_2(body, vm, variables, null, 13), 3);
               return;
            }

            Snackbar snackbar = Snackbar.make((ConstraintLayout)fragment.binding.root, R.string.call_thanks_pattern_body_required, Snackbar.LENGTH_SHORT);
            SnackbarStyler.style(snackbar);
            snackbar.show();
            break;
         }
      }

   }
}
