/*
 * Delivers a stored fragment result for one request key to a listener when the observed lifecycle
 * starts. On destroy, it detaches itself and drops the key's listener entry. It shares the results
 * and resultListeners maps of the given FragmentManager.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;

import java.util.Map;

public final class FragmentResultObserver implements LifecycleEventObserver {
	public final String requestKey;
	public final w_2 lifecycle;
	public final FragmentResultListener listener;
	public final FragmentManager fragmentManager;

	public FragmentResultObserver(FragmentManager fm, String requestKey, FragmentResultListener l, w_2 lifecycle) {
		this.fragmentManager = fm;
		this.requestKey = requestKey;
		this.listener = l;
		this.lifecycle = lifecycle;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		FragmentManager fm = fragmentManager;
		final Map<String, Bundle> pendingResults = fm.results;
		// Only an ON_START event with a stored result delivers anything. A start with no pending
		// result does nothing.
		if (event == Lifecycle.Event.ON_START && (pendingResults.get(requestKey) != null)) {
			final Bundle result = pendingResults.get(requestKey);
			listener.onFragmentResult(requestKey, result);
			// Removing the result after the callback means each stored result is delivered once.
			pendingResults.remove(requestKey);
			if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
				Log.v("FragmentManager", "Clearing fragment result with key ".concat(requestKey));
			}
		}
		if (event == Lifecycle.Event.ON_DESTROY) {
			lifecycle.f(this);
			// Removes the key's entry, so later results for that key find no listener from this
			// observer.
			fm.resultListeners.remove(requestKey);
		}
	}
}
