/*
 * Resumption frame for MiteTroCoordinator.saveSettings.
 */
package app.mitetro;

import d7.Result;
import i7.CoroutineSingletons;
import j7.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MiteTroCoordinator this$0;

   public SaveContinuation(MiteTroCoordinator coordinator, ContinuationImpl completion) {
      super(completion);
      this.this$0 = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the frame as resumed so the suspend function continues from its saved state
      this.label |= Integer.MIN_VALUE;
      Object saveSettings = this.this$0.saveSettings(null, null, null, null, null, this);
      // A finished value is boxed in Result, while the suspended marker passes through unchanged
      // so the caller suspends too.
      return saveSettings == CoroutineSingletons.COROUTINE_SUSPENDED ? saveSettings : new Result(saveSettings);
   }
}
