/*
 * Runs one of several suspend steps picked by kind. Each step reads its inputs from the first to
 * third slots and, for most kinds, from the receiver given to invoke. The steps cover a
 * main-thread dispatch and a collect loop feeding a MutableStateFlow under a SharingStarted
 * strategy. Others forward a produced flow into a collector, checkpoint and vacuum a database, or
 * recompute which tracked tables changed. The rest emit a store's first state and then its
 * updates, send an actor a message and await its reply, or copy a value into a Ref. An unknown
 * kind does nothing and returns Unit.
 */
package androidx.lifecycle

import auth.AuthDestination
import backup.DatabaseTask
import messages.MessageTask
import support.SupportTask
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kinds of the merged k0_2 suspend
 * block that are library internals nobody in the app constructs: lifecycle's withStateAtLeast
 * dispatch (0), kotlinx.coroutines' stateIn sharing loop (7, 8) and channel-flow emitAll (9),
 * Room's checkpoint/vacuum and invalidation refresh (17, 18), DataStore's state observer and
 * update actor (19, 20) and a Room result store (21). The libraries are in the build.
 */
internal class k0_2LibraryCases(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (Any?) -> Any? {

    /**
     * Kinds 8 and 21 ignore the receiver; every other kind casts it to the type its step expects.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> runOnMainImmediate(receiver)
        7 -> handleSharingCommand(receiver)
        8 -> launchSharing()
        9 -> emitFromChannel(receiver)
        17 -> checkpointAndVacuum(receiver)
        18 -> refreshInvalidatedTables(receiver)
        19 -> observeDataStoreState(receiver)
        20 -> consumeChannel(receiver)
        21 -> storeResult()
        else -> Unit
    }

    /**
     * The dispatched block's value is dropped; this step returns Unit once withContext returns.
     */
    private suspend fun runOnMainImmediate(receiver: Any?): Any {
        // Main.immediate runs j0_2 without redispatching when the caller is already on the main
        // thread.
        withContext(
            Dispatchers.Main.immediate,
            j0_2(second as w_2, receiver as CoroutineScope, third as Function2<*, *, *>, null)
                as suspend CoroutineScope.() -> Any?
        )
        return Unit
    }

    private suspend fun handleSharingCommand(receiver: Any?): Any {
        // shared is the flow that START fills and STOP_AND_RESET_REPLAY_CACHE sets back to NONE.
        val shared = third as MutableStateFlow<Any?>
        when (receiver as SharingCommand) {
            // START collects the upstream into shared until collectLatest in launchSharing cancels
            // it when the next distinct command arrives.
            SharingCommand.START -> (second as Flow<Any?>).collect(shared)
            // STOP keeps the last value in shared. Only STOP_AND_RESET_REPLAY_CACHE puts NONE
            // back.
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                if ((AuthDestination.NONE as Any) === ka.c0_2.a) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                shared.value = AuthDestination.NONE
            }
        }
        return Unit
    }

    private suspend fun launchSharing(): Any {
        val started = first as SharingStarted
        val upstream = second as Flow<Any?>
        val shared = third as MutableStateFlow<Any?>
        // Eagerly and Lazily are matched by identity because they are built-in singletons. Any
        // other strategy is driven by its command flow: distinctUntilChanged drops repeated
        // commands, and collectLatest cancels a running collect when a new command arrives.
        when {
            // Eagerly starts collecting at once and collects until this coroutine is cancelled.
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            // first suspends until the subscription count becomes positive, then the collect below
            // runs with no further checks.
            started === SharingStarted.Lazily -> {
                // Lazily waits for the first subscriber and then collects for good; it never stops
                // on later zero counts.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(k0_2(7, null, upstream, shared) as suspend (SharingCommand) -> Unit)
        }
        return Unit
    }

    /**
     * Forwards every value that third produces for the receiver scope into the collector in
     * second; emitAll returns when that source ends.
     */
    private suspend fun emitFromChannel(receiver: Any?): Any {
        (second as FlowCollector<Any?>).emitAll((third as la.e_2).e(receiver as CoroutineScope))
        return Unit
    }

    private suspend fun checkpointAndVacuum(receiver: Any?): Any {
        val database = second as u1.t_2
        val connection = receiver as u1.a0_2
        if (!connection.c()) {
            database.e().a()
        }
        connection.b(u1.z_2.IMMEDIATE, DatabaseTask(third as Array<String>, null, 1))
        // c() is checked again after the block, and a true result skips the checkpoint, the vacuum
        // and the tracker call.
        if (connection.c()) return Unit
        // Both statements run after the IMMEDIATE block has returned, because SQLite rejects
        // VACUUM inside an open transaction. The checkpoint goes first so WAL pages are in the
        // main file before it is rebuilt.
        n0.b2_2.k(connection, "PRAGMA wal_checkpoint(FULL)")
        n0.b2_2.k(connection, "VACUUM")
        val tracker = database.e()
        tracker.b.e(tracker.e, tracker.f)
        return Unit
    }

    /**
     * Returns before taking either lock when connection.c() is true, so f and d are left untouched
     * in that case.
     */
    private suspend fun refreshInvalidatedTables(receiver: Any?): Any {
        val connection = receiver as u1.a0_2
        if (connection.c()) return Unit
        val tracker = third as u1.j0_2
        val states = tracker.h
        // The outer lock e is held for the whole refresh. The inner lock a is held only while the
        // counts are read, so the transaction below runs without a held.
        states.e.withLock {
            // f is set before the inner lock is taken, so it stays true through both the scan and
            // the apply.
            states.f = true
            val operations = states.a.withLock {
                // d is cleared before the scan, so a second call with no new change sees d false
                // and returns null.
                if (states.d) {
                    states.d = false
                    var changed = false
                    // One entry per index of b. ADD when b[i] became positive since c last
                    // recorded it, REMOVE when it fell to zero or below, NO_OP otherwise. Example:
                    // b = [2, 0] with c = [false, true] gives [ADD, REMOVE], and c becomes [true,
                    // false].
                    val result = Array(states.b.size) { i ->
                        val active = states.b[i] > 0L
                        if (active != states.c[i]) {
                            states.c[i] = active
                            changed = true
                            if (active) u1.i_2.ADD else u1.i_2.REMOVE
                        } else {
                            u1.i_2.NO_OP
                        }
                    }
                    // If no index changed, null is returned and the transaction is skipped
                    // entirely.
                    if (changed) result else null
                } else {
                    null
                }
            }
            // f is true only while operations are applied; the finally resets it even if the
            // transaction throws.
            try {
                if (operations != null && operations.isNotEmpty()) {
                    // This block runs while lock e is still held, so another refresh cannot start
                    // between the scan and the apply.
                    connection.b(u1.z_2.IMMEDIATE, u1.i0(operations, tracker, connection, null))
                }
            } finally {
                states.f = false
            }
        }
        return Unit
    }

    private suspend fun observeDataStoreState(receiver: Any?): Any {
        val store = third as v0.a0_2
        val collector = receiver as FlowCollector<Any?>
        // The initial state is read on the context from store.e.u(). Only c_2 emits a value; m0_2
        // rethrows its stored error; j0_2 ends the flow without emitting or subscribing to
        // updates.
        val state = withContext(store.e.u(), v0.l_2(store, null, 2) as suspend CoroutineScope.() -> v0.s0_2)
        when (state) {
            is v0.c_2 -> collector.emit(state.b)
            is v0.t0_2 -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            is v0.m0_2 -> throw state.b
            is v0.j0_2 -> return Unit
            is v0.l0_2 -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            else -> throw NoWhenBranchMatchedException()
        }
        val updates = ka.k_2(
            l.o_2(
                29,
                a1.d_2(
                    a1.d_2(25, a1.d_2(23, v0.l_2(store, null, 0), store.j.a), ka.i0(2, 1, null)),
                    SupportTask(state, null, 3)
                )
            ),
            v0.m_2(store, null)
        )
        // Updates are collected only after the initial value has been emitted.
        collector.emitAll(updates)
        return Unit
    }

    private suspend fun consumeChannel(receiver: Any?): Any? {
        val scope = receiver as CoroutineScope
        val store = second as v0.a0_2
        // ack is the reply slot: the message carries it, and this step suspends on it at the end.
        val ack = CompletableDeferred<Any?>()
        val current = store.j.b()
        // A current state of type v0.c_2 goes into the message rewrapped as v0.l0_2 with its a
        // value; any other state goes in unchanged.
        val state = if (current is v0.c_2) v0.l0_2(current.a) else current
        // The message also carries the caller's coroutine context, taken from the receiver scope.
        val message = v0.k0_2(third as Function2<*, *, *>, ack, state, scope.coroutineContext)
        val actor = store.n
        val result = (actor.g as ja.e_2).c(message)
        // A v0-free result of type ja.j_2 throws its a value, or d5.a_2 with a closed-normally
        // message when a is null.
        if (result is ja.j_2) {
            throw result.a ?: d5.a_2("Channel was closed normally")
        }
        if (result is ja.k_2) {
            throw IllegalStateException("Check failed.")
        }
        // The first pending message starts the consumer
        if (((actor.h_2 as l.o_2).e as AtomicInteger).getAndIncrement() == 0) {
            (actor.e as CoroutineScope).launch(
                block = MessageTask(actor, null, 9) as suspend CoroutineScope.() -> Unit
            )
        }
        // Suspends until ack is completed and returns whatever it is completed with. A channel
        // that is closed or refuses the message throws before anything is queued.
        return ack.await()
    }

    /**
     * Writes what third's a() returns into the Ref in second, so the caller reads the result from
     * the Ref, not from this return value.
     */
    private suspend fun storeResult(): Any {
        (second as Ref.ObjectRef<Any?>).element = (third as w1.v_2).a()
        return Unit
    }
}
