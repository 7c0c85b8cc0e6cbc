/*
 * emit picks a branch by mode. The constructor shown sets mode 0 and keeps the previous-value
 * holder in owner and the downstream collector in item. The other modes use the same two fields
 * for a FilterRow or a holder, and for the downstream or a predicate. To stop collection, a branch
 * throws AbortFlowException carrying this collector, which ends the upstream collect.
 */
package app.flow2

import app.flow2.internal.AbortFlowException
import app.flow2.internal.NullSurrogate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Library copy, kept out of the build (tools/left-out.txt): modes 0-2 of the merged
 * StateFlowHandler, kotlinx.coroutines' distinctUntilChanged, takeWhile and first(predicate)
 * collectors, with the distinct flow's constructor. kotlinx.coroutines is in the build and nothing
 * in the app constructs these modes.
 */
internal class StateFlowHandlerLibraryCases : FlowCollector<Any?> {
    val mode: Int
    val owner: Any?
    val item: Any?

    constructor(flow: DistinctFlow, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        mode = 0
        this.owner = previous
        this.item = downstream
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Forwards only values that differ from the previously forwarded one.
                val holder = owner as Ref.ObjectRef<Any?>
                // NullSurrogate.NULL in the holder means nothing has been forwarded yet, so the
                // first value always passes. A real null is compared like any other value.
                val lastSeen = holder.element
                // Equality, not identity, decides repeats, so equal but distinct objects are
                // dropped.
                if (lastSeen === NullSurrogate.NULL || lastSeen != value) {
                    // Example: the values 1, 1, 2, 1 forward 1, 2, 1, because each value is
                    // compared only with the one just before it.
                    holder.element = value
                    (item as FlowCollector<Any?>).emit(value)
                }
            }

            // Passes values while owner accepts them; the first rejected value ends collection by
            // throwing AbortFlowException.
            1 -> if ((owner as FilterRow).invoke(value)) {
                (item as FlowCollector<Any?>).emit(value)
            } else {
                // The abort carries this collector, so it can be matched to the collector that
                // threw it.
                throw AbortFlowException(this)
            }

            // Stores the first value item accepts into owner and stops collection; rejected values
            // are dropped silently.
            2 -> {
                val predicate = item as suspend (Any?) -> Boolean
                // The predicate may suspend. Example: with the values 3, 8, 5 and a predicate of
                // greater than 4, the holder gets 8 and 5 is never collected.
                if (predicate.invoke(value)) {
                    (owner as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }

        }
    }
}
