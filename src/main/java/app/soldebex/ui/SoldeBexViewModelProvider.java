package app.soldebex.ui;

import com.taldetor.sms.ui.soldebex.SoldeBexFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SoldeBexViewModelProvider extends Lambda implements Function0 {
  public final int kind;
  public final SoldeBexFragment fragment;

  public SoldeBexViewModelProvider(SoldeBexFragment fragment, int kind) {
    super(0);
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    final int kind = this.kind;
    // Kind 0 returns the activity's store, kind 1 its creation extras, any other its factory.
    if (kind == 0) {
      return this.fragment.requireActivity().getViewModelStore();
    } else {
      if (kind != 1) {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      } else {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      }
    }
  }
}
