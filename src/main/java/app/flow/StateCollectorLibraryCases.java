/*
 * emit picks a branch by action and casts target to the type that branch needs. Kind 7 stores the
 * value in the holder and throws CollectAbortException, which carries this collector. Kind 15 may
 * refresh the session and returns either Unit or the suspension marker. Any other action returns
 * null.
 */
package app.flow;

import app.auth.CollectAbortException;
import app.internal.ArrayListHolder;
import app.intrinsics.CoroutineSingletons;
import app.continuations.ContinuationHandler;
import app.continuations.SignedInState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kept out of the build (tools/left-out.txt): two kinds of the merged StateCollector that nothing
 * in the app constructs. Kind 7 is a library copy, kotlinx.coroutines' first() collector (stores
 * the value, then aborts the flow; kotlinx.coroutines is in the build). Kind 15 refreshes a
 * session through ContinuationHandler and SignedInState, classes that exist nowhere in the
 * project; the session layer in use is app.cache.SessionStore/AuthSessionRepository.
 */
final class StateCollectorLibraryCases {

    final int action;
    /**
     * Holds an ArrayListHolder for kind 7 and a ContinuationHandler for kind 15. emit casts it, so
     * a target of the wrong type fails with ClassCastException.
     */
    final Object target;

    StateCollectorLibraryCases(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    Object emit(Object obj, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        switch (action) {
            case 7:
                ((ArrayListHolder) target).value = obj;
                // An exception thrown from emit ends the upstream collection, so the holder keeps
                // only the first value.
                throw new CollectAbortException(this);
            case 15: {
                Unit emitted = (Unit) obj;
                ContinuationHandler continuationHandler = (ContinuationHandler) target;
                // The session is refreshed only when the state is not SignedInState.
                if (!(continuationHandler.sessionState.getValue() instanceof SignedInState)) {
                    Object refreshSession = ContinuationHandler.refreshSession(continuationHandler, true, continuation);
                    // If refreshSession suspends, the suspension marker is returned so this emit
                    // resumes later. Otherwise Unit is returned.
                    if (refreshSession == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        unit = refreshSession;
                    }
                }
                return unit;
            }
        }
        // Reached only for actions other than 7 and 15.
        return null;
    }
}
