/*
 * One invoke method serves several small callbacks. kind picks the case, target holds the object
 * that case works on, and the argument is cast to what that case expects. Cases that only cause an
 * effect return the shared d7.o_2.a value, and an unlisted kind returns null.
 */
package app.ui.listeners;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kinds of the merged LambdaHandler
 * that are library lambdas nobody in the app constructs: kotlin's AbstractCollection.toString
 * element text (4), a Function0 called for any argument (5), kotlin.text's match-group lookup by
 * index (8), navigation-fragment's FragmentNavigator entry observer (14), kotlinx.coroutines'
 * Mutex unlock on cancellation (16, with its constructor), Room's connection manager keeping the
 * opened database (23) and DataStore's completion handler (25). The libraries are in the build.
 */
final class LambdaHandlerLibraryCases {
    final int kind;
    final Object target;

    /**
     * This form always uses kind 16; owner is not stored.
     */
    public LambdaHandlerLibraryCases(pa.c_2 mutex, pa.b_2 owner) {
        this.kind = 16;
        this.target = mutex;
    }

    final Object invoke(Object p0) {
            switch (kind) {
                case 4: {
                    // Identity comparison, not equals: a collection that contains itself prints a
                    // placeholder instead of recursing forever while building its text.
                    boolean equals = (p0 == (e7.a_2) this.target);
                    return equals ? "(this Collection)" : String.valueOf(p0);
                }

                case 5:
                    // Example: for kind 5 the argument is ignored, and the result of the held
                    // function's c() is returned.
                    return ((r7.a_2) this.target).c();

                case 8:
                    // The argument must be an Integer index; any other type throws
                    // ClassCastException.
                    return ((fa.e_2) this.target).k((Integer) p0);

                case 14: {
                    o1.h navigator = (o1.h) this.target;
                    m1.g_2 holder = (m1.g_2) p0;
                    // A new object is built from the navigator and the entry on every call.
                    return new b.g_2(1, navigator, holder);
                }

                case 16: {
                    pa.c_2 mutex = (pa.c_2) this.target;
                    // a is called with null as the owner, which fits the constructor never keeping
                    // owner.
                    mutex.a(null);
                    return d7.o_2.a;
                }

                case 23: {
                    u1.q_2 connectionManager = (u1.q_2) this.target;
                    d2.a_2 database = (d2.a_2) p0;
                    // Each call overwrites h, so the database passed in last is the one kept.
                    connectionManager.h = database;
                    return d7.o_2.a;
                }

                case 25: {
                    v0.a0_2 holder = (v0.a0_2) this.target;
                    Throwable it = (Throwable) p0;
                    // A null throwable means normal completion, so nothing is reported; the close
                    // step below runs in both cases.
                    if (it != null) {
                        holder.j.c(new v0.j0_2(it));
                    }
                    // The close runs only when holder.l.e is not d7.n_2.a, so getValue() is never
                    // reached for that marker value.
                    if (holder.l.e != d7.n_2.a) {
                        ((v0.g0_2) holder.l.getValue()).close();
                    }
                    return d7.o_2.a;
                }

            }
            return null;
    }
}
