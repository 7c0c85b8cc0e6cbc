package app.soldebex.ui;

import app.ui.listeners.LambdaHandler;

import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;

import m1.u_2;

import d7.Pair;

import app.dashboard.FragmentSuspendAction;

import a.a_2;

import o1.e_2;

import app.session.AppHelpersKt;

import fa.j_2;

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
    // Kind 0 calls c() on e_2.m(fragment), kind 1 opens the phonebook picker, kind 2 opens pattern
    // selection, and any other kind opens the line picker.
    switch (kind) {
      case 0:

        u_2 backNavController = e_2.m(fragment);
        backNavController.c();
        break;

      case 1:
        u_2 findNavController = e_2.m(fragment);
        // The bundle switches on pickerMode and names soldeBexSettingsFragment as
        // pickerPopToDestinationId.
        findNavController
          .b(R.id.action_soldeBexSettingsFragment_to_phonebooksFragment,
                    a_2.b(new Pair[]{
                            new Pair("pickerMode", Boolean.TRUE),
                            new Pair("pickerPopToDestinationId",
                                     Integer.valueOf(R.id.soldeBexSettingsFragment))
                    }), null);

        break;
      case 2:

        u_2 patternsNavController = e_2.m(fragment);
        // assignFor is set to soldeBex for the patterns screen.
        patternsNavController
          .b(R.id.action_soldeBexSettingsFragment_to_miteTroPatternsFragment,
                    a_2.b(new Pair[]{
                      new Pair(
                               (Object) "assignFor", (Object) "soldeBex")
                    }), null);

        break;
      default:
        SoldeBexViewModel customerclubsettings = fragment.getViewModel();
        // The current line number is read from state at click time; when j_2.e0 holds for it, null
        // is passed in its place.
        String lineNumber = ((SoldeBexUiState) customerclubsettings.state.d.g()).lineNumber;
        SoldeBexSettingsFragment fragment2 = fragment;
        FragmentSuspendAction action = new FragmentSuspendAction(fragment2, null, 2);
        AppHelpersKt.showLinePickerSheet(fragment2, action, null,
                !j_2.e0(lineNumber) ? lineNumber : null,
                new LambdaHandler(22, fragment2), 2);
        break;
    }
  }
}
