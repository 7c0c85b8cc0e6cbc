/*
 * Collects a source ContentItem for a downstream FlowCollector, wrapping that collector in a
 * CollectorWrapper whose mode is 1 when kind is 0 and 3 for any other kind.
 */
package app.home;

import d7.Unit;
import h7.Continuation;
import i7.CoroutineSingletons;
import app.flow2.ContentItem;
import kotlinx.coroutines.flow.FlowCollector;
import app.continuations.CollectorWrapper;

public final class FlowWrapper implements ContentItem {
    public final int kind;
    public final ContentItem source;

    public FlowWrapper(ContentItem contentItem, int i) {
        this.kind = i;
        this.source = contentItem;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        CoroutineSingletons coroutineSingletons;
        switch (this.kind) {
            case 0:
                CollectorWrapper collectorWrapper = new CollectorWrapper(flowCollector, 1);
                Object result = this.source.collect(collectorWrapper, continuation);
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the source suspends, the COROUTINE_SUSPENDED marker is passed straight back
                // so the caller suspends too; any other result is replaced by Unit, so callers
                // never see the source's own return value.
                return result == coroutineSingletons ? result : Unit.INSTANCE;
            default:
                CollectorWrapper collectorWrapper2 = new CollectorWrapper(flowCollector, 3);
                Object result2 = this.source.collect(collectorWrapper2, continuation);
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result2 == coroutineSingletons ? result2 : Unit.INSTANCE;
        }
    }
}
