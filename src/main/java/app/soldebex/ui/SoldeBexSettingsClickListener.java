/*
 * Handles clicks on the SoldeBex settings screen by kind: 0 goes back, 1 opens the phonebooks
 * screen as a picker, 2 opens the patterns screen, and any other kind shows the line picker sheet.
 * Each branch looks up the nav controller from the fragment at click time.
 */
package app.soldebex.ui;

import androidx.navigation.fragment.NavHostFragment;
import app.ui.listeners.LambdaHandler;

import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;

import androidx.navigation.NavController;

import kotlin.Pair;

import app.dashboard.FragmentSuspendAction;

import androidx.core.os.BundleKt;


import app.session.AppHelpersKt;

import kotlin.text.StringsKt;

public final class SoldeBexSettingsClickListener implements View.OnClickListener {
  public final int kind;
  public final SoldeBexSettingsFragment fragment;

  public SoldeBexSettingsClickListener(SoldeBexSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    final int kind = this.kind;
    final SoldeBexSettingsFragment fragment = this.fragment;
    switch (kind) {
      case 0:

        NavController backNavController = NavHostFragment.findNavController(fragment);
        // The boolean from popBackStack is ignored, so a click with nothing to pop has no further
        // effect.
        backNavController.popBackStack();
        break;

      case 1:
        NavController findNavController = NavHostFragment.findNavController(fragment);
        // The bundle switches on pickerMode and names soldeBexSettingsFragment as
        // pickerPopToDestinationId.
        findNavController
          .navigate(R.id.action_soldeBexSettingsFragment_to_phonebooksFragment,
                    BundleKt.bundleOf(new Pair[]{
                            new Pair("pickerMode", Boolean.TRUE),
                            new Pair("pickerPopToDestinationId",
                                     Integer.valueOf(R.id.soldeBexSettingsFragment))
                    }), null);

        break;
      case 2:

        NavController patternsNavController = NavHostFragment.findNavController(fragment);
        // assignFor is set to soldeBex for the patterns screen.
        patternsNavController
          .navigate(R.id.action_soldeBexSettingsFragment_to_miteTroPatternsFragment,
                    BundleKt.bundleOf(new Pair[]{
                      new Pair(
                               (Object) "assignFor", (Object) "soldeBex")
                    }), null);

        break;
      default:
        // Reads lineNumber from the view model's current state at click time.
        SoldeBexViewModel customerclubsettings = fragment.getViewModel();
        String lineNumber = ((SoldeBexUiState) customerclubsettings.getState().getValue()).lineNumber;
        SoldeBexSettingsFragment fragment2 = fragment;
        // A new FragmentSuspendAction and LambdaHandler are built on every click, both bound to
        // this fragment.
        FragmentSuspendAction action = new FragmentSuspendAction(fragment2, null, 2);
        // A blank line number, e.g. "" or "  ", is passed as null; otherwise the stored value goes
        // through untrimmed.
        AppHelpersKt.showLinePickerSheet(fragment2, action, null,
                !StringsKt.isBlank(lineNumber) ? lineNumber : null,
                new LambdaHandler(22, fragment2), 2);
        break;
    }
  }
}
