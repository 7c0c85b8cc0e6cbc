/*
 * Dispatches clicks on the main screen by the action index fixed at construction. The actions
 * cover navigation to stats, token, patterns or back, scheduling and SIM mode changes on the view
 * model, and the amount and line picker sheets. Picker results come back through
 * MainFragmentResultHandler rather than here, with kind 1 for the amount sheet and kind 0 for the
 * line sheet. The amount sheet is kept in the fragment's patternPromptDialog so that the next open
 * can dismiss it first.
 */
package app.mitetro;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import app.home.AmountPresetClickListener;
import app.home.CurrencyFormatter;
import app.home.DismissCleanupListener;
import app.home.SyncContactsCoroutine;
import app.sms.ui.AmountTextWatcher;
import app.sms.ui.FormSubmitListener;
import app.dashboard.FragmentSuspendAction;
import app.session.AppHelpersKt;
import app.ui.MiteTroMainBinding;
import mitetro.model.MiteTroSettings;
import mitetro.model.SchedulingMode;
import mitetro.model.SimMode;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.Pair;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatDialog;
import coroutines.CoroutineLauncher;
import java.text.NumberFormat;
import java.util.Locale;
import kotlinx.coroutines.flow.StateFlow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

public final class MiteTroMainClickListener implements View.OnClickListener {
   /**
    * Picks the onClick branch; any value other than 0 to 14 falls to the default branch, which
    * opens stats with period 0.
    */
   public final int action;
   public final MiteTroMainFragment fragment;

   public MiteTroMainClickListener(MiteTroMainFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      int action = this.action;
      MiteTroMainFragment fragment = this.fragment;
      switch (action) {
         case 0:
            FragmentKt.findNavController(fragment).navigateUp();
            break;
         case 1:
            // Cases 1 to 3 and the default open the same stats destination and differ only in the
            // period argument.
            FragmentKt.findNavController(fragment).navigate(R.id.action_miteTroMain_to_miteTroStats, BundleKt.bundleOf(new Pair("period", 1)), null);
            break;
         case 2:
            FragmentKt.findNavController(fragment).navigate(R.id.action_miteTroMain_to_miteTroStats, BundleKt.bundleOf(new Pair("period", 2)), null);
            break;
         case 3:
            FragmentKt.findNavController(fragment).navigate(R.id.action_miteTroMain_to_miteTroStats, BundleKt.bundleOf(new Pair("period", 3)), null);
            break;
         case 4:
            // Cases 4 to 6 pass a SchedulingMode to handleAction, and cases 7 to 9 pass a SimMode
            // to handleEvent.
            fragment.getViewModel().handleAction(SchedulingMode.INSTANT_ONLY);
            break;
         case 5:
            fragment.getViewModel().handleAction(SchedulingMode.SCHEDULED_ONLY);
            break;
         case 6:
            fragment.getViewModel().handleAction(SchedulingMode.INSTANT_AND_SCHEDULED);
            break;
         case 7:
            fragment.getViewModel().handleEvent(SimMode.BOTH_SIMS);
            break;
         case 8:
            fragment.getViewModel().handleEvent(SimMode.SIM_1_ONLY);
            break;
         case 9:
            fragment.getViewModel().handleEvent(SimMode.SIM_2_ONLY);
            break;
         case 10:
            FragmentKt.findNavController(fragment).navigate(R.id.action_miteTroMain_to_miteTroTokenFragment, BundleKt.bundleOf(new Pair("editMode", true)), null);
            break;
         case 11:
            // Closes any sheet left from an earlier tap, so a second sheet is not stacked on top
            // of the first.
            AppCompatDialog dialog = fragment.patternPromptDialog;
            if (dialog != null) {
               dialog.dismiss();
            }

            StateFlow loading = fragment.getViewModel().loading;
            // Kind 1 sends the confirmed amount to the range-checked sync branch of the handler.
            MainFragmentResultHandler handler = new MainFragmentResultHandler(fragment, 1);
            Context context = fragment.requireContext();
            BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
            MiteTroMainBinding bs = MiteTroMainBinding.inflate(fragment.getLayoutInflater());
            sheetDialog.setContentView((FrameLayout)bs.root);
            // Amounts are grouped in the fa-IR locale format; the same format instance also goes
            // to the submit listener.
            NumberFormat decimalFormat = NumberFormat.getNumberInstance(new Locale("fa", "IR"));
            TextInputEditText amountInput = (TextInputEditText)bs.amountInput;
            CurrencyFormatter formatter = new CurrencyFormatter(decimalFormat, 0);
            // Caps input at 500,000,000, the same upper bound that the result handler checks.
            AmountTextWatcher textWatcher = new AmountTextWatcher(amountInput, 500000000L, formatter);
            // The job is held in a mutable holder so the dismiss listener built below can reach
            // the collector launched here.
            ObjectRef collectJob = new ObjectRef();
            collectJob.element = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, new SyncContactsCoroutine(loading, bs, sheetDialog, null, 1), 3);
            // On dismissal, both the collector job and the text watcher are handed to the cleanup
            // listener.
            sheetDialog.setOnDismissListener(new DismissCleanupListener(collectJob, textWatcher, 0));
            ((MaterialButton)bs.presetButton1).setOnClickListener(new AmountPresetClickListener(textWatcher, 3));
            ((MaterialButton)bs.presetButton2).setOnClickListener(new AmountPresetClickListener(textWatcher, 4));
            ((MaterialButton)bs.presetButton3).setOnClickListener(new AmountPresetClickListener(textWatcher, 5));
            ((MaterialButton)bs.presetButton4).setOnClickListener(new AmountPresetClickListener(textWatcher, 6));
            ((MaterialButton)bs.confirmButton).setOnClickListener(new FormSubmitListener(bs, fragment, decimalFormat, handler, 3));
            sheetDialog.show();
            // Stored here so that step one of case 11 can close this sheet on the next open.
            fragment.patternPromptDialog = sheetDialog;
            break;
         case 12:
            MiteTroSettings settings = ((MiteTroMainUiState)fragment.getViewModel().uiState.getValue()).settings;
            String lineNumber;
            if (settings != null) {
               lineNumber = settings.lineNumber;
            } else {
               lineNumber = null;
            }

            // A null settings object, a null number and a blank number all end up as no
            // preselected line.
            if (lineNumber == null) {
               lineNumber = "";
            }

            String selected = null;
            if (!StringsKt.isBlank(lineNumber)) {
               selected = lineNumber;
            }

            // Kind 0 sends the picked line to the handler's settings-update branch.
            AppHelpersKt.showLinePickerSheet(fragment, new FragmentSuspendAction(fragment, null, 1), null, selected, new MainFragmentResultHandler(fragment, 0), 2);
            break;
         case 13:
            FragmentKt.findNavController(fragment).navigate(R.id.action_miteTroMain_to_miteTroPatterns, null, null);
            break;
         case 14:
            fragment.openPhonebookPicker();
            break;
         default:
            FragmentKt.findNavController(fragment).navigate(R.id.action_miteTroMain_to_miteTroStats, BundleKt.bundleOf(new Pair("period", 0)), null);
      }

   }
}
