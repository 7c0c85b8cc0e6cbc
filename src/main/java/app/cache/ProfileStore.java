package app.cache;

import android.content.Context;

import androidx.lifecycle.t0_2;

import app.core.SynchronizedLazy;
import app.core.Unit;

import app.lbs.BackgroundTaskCoroutine;

import app.dispatch.CoroutineLauncher;
import app.dispatch.CoroutineScopes;

import app.suspension.CoroutineSingletons;

import app.coroutineimpl.SuspendLambda;

import app.dispatchers.CoroutineContext;
import app.dispatchers.IoDispatcher;

/**
 * cache is built from the context only on first use, under synchronization.
 */
public final class ProfileStore {
    public final SynchronizedLazy cache;

    public ProfileStore(Context context) {
        this.cache = new SynchronizedLazy(new t0_2(25, (Object)context));
    }

    public final Object putValue(String key, String value, SuspendLambda continuation) {
        CoroutineContext coroutineContext = CoroutineScopes.Default;
        // Runs the write on the IO dispatcher. Returns the suspension marker if suspended, and
        // otherwise Unit whatever the block returned.
        Object object = CoroutineLauncher.withContext(IoDispatcher.IO, new BackgroundTaskCoroutine(this, key, value, null), continuation);
        if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
            object = Unit.INSTANCE;
        }
        return object;
    }
}
