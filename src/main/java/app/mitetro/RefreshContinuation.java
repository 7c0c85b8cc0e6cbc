/*
 * Holds the saved frame of MiteTroCoordinator.refreshPage across suspensions. The L$ and I$ fields
 * keep its locals, among them an iterator, a semaphore and a mutex, and label records where
 * execution resumes.
 */
package app.mitetro;

import mitetro.model.MiteTroSendLogEntry;
import j7.ContinuationImpl;
import java.util.Iterator;
import pa.Mutex;
import pa.Semaphore;
import s7.IntRef;

public final class RefreshContinuation extends ContinuationImpl {
   public IntRef L$0;
   public IntRef L$1;
   public Iterator L$2;
   public MiteTroSendLogEntry L$3;
   public Semaphore L$4;
   public Mutex L$5;
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public int I$5;
   public Object result;
   public int label;
   public final MiteTroCoordinator this$0;

   public RefreshContinuation(MiteTroCoordinator coordinator, ContinuationImpl completion) {
      super(completion);
      this.this$0 = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the frame as resumed so the suspend function continues from its saved state
      this.label |= Integer.MIN_VALUE;
      // The argument is null because refreshPage restores its state from this frame when it
      // resumes.
      return this.this$0.refreshPage(null, this);
   }
}
