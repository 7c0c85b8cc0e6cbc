/*
 * invoke ignores the action number, since every value takes the default branch and treats the
 * receiver as u1.t_2. It reads that object's field a as a scope and looks up a job in the scope's
 * context through Q. Only when a job is found does it go on to e(), the connection manager's f and
 * its optional g. A full pass returns Unit.INSTANCE, and the no-job path closes nothing.
 */
package app.lbs;

import errors.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kind of the function reference
 * LbsPaymentAction that is a library lambda nobody in the app constructs: Room's RoomDatabase
 * close (cancel the database's coroutine scope, then close its connection manager and pool). Room
 * is in the build.
 */
final class LbsPaymentActionLibraryCases {
    final int action;
    final Object receiver;

    LbsPaymentActionLibraryCases(int action, Object receiver) {
        this.action = action;
        this.receiver = receiver;
    }

    final Object invoke() {
            switch (action) {
                default:
                    {
                        u1.t_2 database = (u1.t_2) receiver;
                        ma.d_2 scope = database.a;
                        // Both fields are checked before use. An unset field throws
                        // UninitializedPropertyAccessException naming coroutineScope or
                        // connectionManager.
                        if (scope == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                            throw null;
                        }
                        // Whatever Q returns for that key must be a ha.x0_2 or null. A null answer
                        // selects the ErrorReporter branch.
                        ha.x0_2 job = (ha.x0_2) scope.d.Q(ha.r_2.e);
                        Unit result;
                        if (job != null) {
                            // The order matters: the job is cancelled first, then e() runs, then f
                            // is closed, and g is closed last only if it is non-null.
                            job.g(null);
                            database.e();
                            // The connection manager is read only after e() has run, so its null
                            // check comes after the job is already cancelled.
                            u1.q_2 connectionManager = database.e;
                            if (connectionManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                                throw null;
                            }
                            ((w1.b_2) connectionManager.f).close();
                            // f is closed with no null check, while g is closed only when present.
                            Closeable pool = (d2.b_2) connectionManager.g;
                            if (pool != null) {
                                pool.close();
                            }
                            result = Unit.INSTANCE;
                        } else {
                            // A scope whose context holds no job cannot be cancelled, so this
                            // reports an illegal state instead of closing anything.
                            ErrorReporter.throwIllegalState(scope,
                                    "Scope cannot be cancelled because it does not have a job: ");
                            result = null;
                        }
                        return result;
                    }
            }
    }
}
