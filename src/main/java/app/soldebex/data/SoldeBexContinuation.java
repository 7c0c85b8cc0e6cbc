/*
 * Holds resume state for SoldeBexSettingsStore.clearAll and, when resumed, stores the result and
 * calls clearAll again with itself.
 */
package app.soldebex.data;

import j7.ContinuationImpl;

public final class SoldeBexContinuation extends ContinuationImpl {
  public final SoldeBexSettingsStore owner;

  public int label;
  public SoldeBexSettingsStore collector;
  public Object result;


  public SoldeBexContinuation(SoldeBexSettingsStore store, ContinuationImpl completion) {
    super(completion);
    owner = store;
  }


  @Override
  public final Object invokeSuspend(Object $result) {
    result = $result;
    // ORing in Integer.MIN_VALUE sets only the sign bit; the lower label bits keep their value.
    label |= Integer.MIN_VALUE;
    return SoldeBexSettingsStore.clearAll(owner, this);
  }
}
