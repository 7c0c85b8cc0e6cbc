package app.soldebex.ui;

import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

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
    // Same mapping as SoldeBexViewModelProvider: kind 0 returns the store, kind 1 the extras,
    // and any other kind the factory.
    switch (this.kind) {
      case 0:
        return this.fragment.requireActivity().getViewModelStore();
      case 1:
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      default:
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
  }
}
