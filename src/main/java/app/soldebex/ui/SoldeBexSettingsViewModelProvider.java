package app.soldebex.ui;

import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;

import s7.Lambda;

import r7.Function0;

public final class SoldeBexSettingsViewModelProvider extends Lambda implements Function0 {
  public final int kind;
  public final SoldeBexSettingsFragment fragment;

  public SoldeBexSettingsViewModelProvider(SoldeBexSettingsFragment soldeBexSettingsFragment, int kind) {
    super(0);
    this.kind = kind;
    this.fragment = soldeBexSettingsFragment;
  }

  @Override
  public final Object invoke() {
    // Same mapping as SoldeBexViewModelProvider: kind 0 returns h(), kind 1 returns f(), and
    // any other kind returns e().
    switch (this.kind) {
      case 0:
        return this.fragment.V().h();
      case 1:
        return this.fragment.V().f();
      default:
        return this.fragment.V().e();
    }
  }
}
