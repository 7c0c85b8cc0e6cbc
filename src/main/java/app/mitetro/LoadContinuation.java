package app.mitetro;

import mitetro.model.MiteTroSendLogEntry;
import j7.ContinuationImpl;

/**
 * Suspended frame for loadReceivers; L$0 and L$1 keep its locals.
 */
public final class LoadContinuation extends ContinuationImpl {
   public MiteTroSendLogEntry L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final MiteTroCoordinator this$0;

   public LoadContinuation(MiteTroCoordinator coordinator, ContinuationImpl completion) {
      super(completion);
      this.this$0 = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the frame as resumed so the suspend function continues from its saved state
      this.label |= Integer.MIN_VALUE;
      // The result is returned unwrapped, unlike the continuations that wrap values in Result.
      return this.this$0.loadReceivers(null, null, this);
   }
}
