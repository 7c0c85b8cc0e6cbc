/*
 * Packs three unrelated two-argument functions into one Function2, chosen by kind, with state
 * holding each one's captured value. Kind 0 restarts loading on a fragment, kind 1 finds the next
 * delimiter in text, and any other kind checks one coroutine context element against the flow
 * collector held in state.
 */
package app.lbs;

import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class LbsRequestsLambda implements Function2 {
    /**
     * Its type depends on kind: the fragment, a char array of delimiters, or a SafeCollector.
     */
    public final Object state;
    public final int kind;

    public LbsRequestsLambda(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                LbsRequestsFragment lbsRequestsFragment = (LbsRequestsFragment) state;
                // Both arguments are ignored here; the flag is raised before reload is called.
                lbsRequestsFragment.pendingRefresh = true;
                lbsRequestsFragment.getViewModel().reload();
                return Unit.INSTANCE;
            case 1:
                char[] delimiters = (char[]) state;
                CharSequence charSequence = (CharSequence) first;
                int intValue = ((Integer) second).intValue();
                // Searches from the index in second for the first of the delimiter chars,
                // case-sensitive; text "a,b" from 0 with delimiter ',' gives Pair(1, 1), the match
                // index and its length, and null when no delimiter is left.
                int indexOfAny = StringsKt.indexOfAny(charSequence, delimiters, intValue, false);
                if (indexOfAny < 0) {
                    return null;
                }
                return new Pair(Integer.valueOf(indexOfAny), 1);
            default:
                SafeCollector safeCollector = (SafeCollector) state;
                int intValue2 = ((Integer) first).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                CoroutineContext.Key key2 = element.getKey();
                CoroutineContext.Element collectContextElement = safeCollector.collectContext.get(key2);
                // A Job element must be the collecting job itself or reach it by climbing only
                // through scope coroutines; any other job ends the walk elsewhere and throws.
                if (key2 == Job.Key) {
                    Job containingJob = (Job) collectContextElement;
                    Job job = (Job) element;
                    // Walk up through scope coroutines until the collecting job is reached
                    while (true) {
                        if (job == null) {
                            job = null;
                            break;
                        }
                        if (job == containingJob) {
                            break;
                        }
                        if (!(job instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine coroutineFrame = (ScopeCoroutine) job;
                        ChildHandle handle = coroutineFrame.getParentHandle$kotlinx_coroutines_core();
                        job = handle != null ? handle.getParent() : null;
                    }
                    if (job != containingJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + containingJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job counts as one matched element only when the collect context holds a
                    // job.
                    return containingJob != null ? Integer.valueOf(intValue2 + 1) : Integer.valueOf(intValue2);
                }
                // Any other element adds one only if the collect context holds that very element;
                // a mismatch returns Integer.MIN_VALUE, which later +1 steps keep far below any
                // element count.
                return element != collectContextElement ? Integer.MIN_VALUE : Integer.valueOf(intValue2 + 1);
        }
    }
}
