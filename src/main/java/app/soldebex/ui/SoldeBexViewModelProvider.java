/*
 * A no-argument function bound to a SoldeBexFragment: each call invokes V() on the fragment and
 * returns the result of h() for kind 0, f() for kind 1, or e() for any other kind.
 */
package app.soldebex.ui;

import com.taldetor.sms.ui.soldebex.SoldeBexFragment;

import s7.Lambda;

import r7.Function0;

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
    if (kind == 0) {
      return this.fragment.V()
                          .h();
    } else {
      if (kind != 1) {
        return this.fragment.V()
                            .e();
      } else {
        return this.fragment.V()
                            .f();
      }
    }
  }
}
