package app.soldebex.ui;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.s0_2;

import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;

import app.backup.ViewModelSuspendTask;

import ha.v_2;

import d7.Unit;

import m1.g_2;

import r7.Function1;

import fa.j_2;

public final class SoldeBexSettingsResultListener implements Function1 {
  public final int kind;
  public final SoldeBexSettingsFragment fragment;
  public final g_2 resultRegistry;

  public SoldeBexSettingsResultListener(SoldeBexSettingsFragment soldeBexSettingsFragment, g_2 backStackEntry, int kind) {
    this.kind = kind;
    this.fragment = soldeBexSettingsFragment;
    this.resultRegistry = backStackEntry;
  }

  @Override
  public final Object invoke(Object obj) {
    final int kind = this.kind;
    BaseBundle bundle = (Bundle) obj;
    switch (kind) {
      case 0: {
        // A missing key reads as 0, so only a positive id updates the view model; otherwise the
        // result key stays set. A missing title becomes an empty string.
        long pickedId = bundle.getLong("picked_phonebook_id", 0L);
        if (pickedId > 0L) {
          String title = bundle.getString("picked_phonebook_title");
          if (title == null) {
            title = "";
          }
          SoldeBexViewModel viewModel = this.fragment.getViewModel();
          v_2.o(s0_2.f(viewModel), null, new ViewModelSuspendTask(viewModel, pickedId, title, null, 4), 3);
          this.resultRegistry.a().c("picked_phonebook_result");
        }
        return Unit.INSTANCE;
      }
      default: {
        String code = bundle.getString("code");
        // A missing code counts as empty; an empty trimmed code skips the update, but the result
        // key is cleared either way.
        String trimmedCode = j_2.u0(code == null ? "" : code).toString();
        String body = bundle.getString("body");
        if (body == null) {
          body = "";
        }
        if (trimmedCode.length() > 0) {
          SoldeBexViewModel viewModel = this.fragment.getViewModel();
          v_2.o(s0_2.f(viewModel), null, new k0_2(trimmedCode, body, viewModel, null, 16), 3);
        }
        this.resultRegistry.a().c("call_thanks_pattern_pick_result");
        return Unit.INSTANCE;
      }
    }
  }
}
