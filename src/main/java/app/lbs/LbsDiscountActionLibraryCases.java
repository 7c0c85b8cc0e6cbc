/*
 * Runs one of two actions, picked by the number given at construction. Action 1 casts the argument
 * to Throwable, passes it to the receiver's l and returns Unit. Any other number copies the values
 * of the receiver's c through x0 while holding its lock, then walks the result after unlocking.
 * Both branches return the same Unit held in unit.
 */
package app.lbs;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kinds of the function reference
 * LbsDiscountAction that are library lambdas nobody in the app constructs: a kotlinx.coroutines
 * callback that hands a Throwable to its receiver (1) and Room's invalidation-observer registry
 * read under its lock (any other). Coroutines and Room are in the build.
 */
final class LbsDiscountActionLibraryCases {
    /**
     * Picks the branch in invoke: 1 has its own case, and every other value takes the default.
     */
    final int action;
    final Object receiver;
    final Object unit = kotlin.Unit.INSTANCE;

    LbsDiscountActionLibraryCases(int action, Object receiver) {
        this.action = action;
        this.receiver = receiver;
    }

    final Object invoke(Object arg) {
        switch (action) {
            case 1:
                {
                    // An argument that is not a Throwable fails here with ClassCastException
                    // before the receiver is called.
                    Throwable error = (Throwable) arg;
                    ((ha.a1_2) receiver).l(error);
                    return unit;
                }
            default:
                {
                    u1.f_2 registry = (u1.f_2) receiver;
                    ReentrantLock lock = registry.d;
                    // The lock is held only while registry.c.values() is passed to x0. The
                    // iteration below runs after unlock.
                    lock.lock();
                    Iterable entries;
                    try {
                        entries = e7.p_2.x0(registry.c.values());
                    } finally {
                        lock.unlock();
                    }
                    // An empty result skips the body and returns unit.
                    Iterator iterator = entries.iterator();
                    if (iterator.hasNext()) {
                        ((u1.m_2) iterator.next()).getClass();
                        throw null;
                    }
                    return unit;
                }
        }
    }
}
