/*
 * Resumption frame for SmsTemplateRepository.add_gIAlu_s, keeping its locals in the L$ and I$
 * fields between suspensions.
 */
package app.pendingcalls;

import d7.Result;
import h7.Continuation;
import i7.CoroutineSingletons;
import j7.ContinuationImpl;

public final class AddPendingCallContinuation extends ContinuationImpl {
   Object result;
   int label;
   final SmsTemplateRepository repository;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   int I$0;
   int I$1;

   public AddPendingCallContinuation(SmsTemplateRepository repository, Continuation<? super AddPendingCallContinuation> completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // marks the frame as resumed so the suspend function continues from its saved state
      this.label |= Integer.MIN_VALUE;
      Object addPendingCall = this.repository.add_gIAlu_s(null, this);
      if (addPendingCall == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return addPendingCall;
      } else {
         // Only a finished value is wrapped in Result; the suspended marker is passed through as
         // is, so the caller also suspends.
         return new Result(addPendingCall);
      }
   }
}
