/*
 * Saves and restores a Bundle of per-key state. b() merges the pending bundle c with whatever a_3
 * returns under the provider key, sets b, and reads d's value. a() copies c and adds each entry's
 * non-empty state bundle under its key, then clears b so the next b() merges again.
 */
package androidx.lifecycle;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class u0_2 implements z1.c_2 {
    /**
     * Set once b() has merged the restored state. a() resets it.
     */
    public boolean b;
    public Bundle c;
    public final d7.l_2 d;
    public final y2.u_2 a_3;

    public u0_2(y2.u_2 savedStateRegistry, e1_2 viewModelStoreOwner) {
        savedStateRegistry.getClass();
        this.a_3 = savedStateRegistry;
        this.d = new d7.l_2(new t0_2(0, viewModelStoreOwner));
    }

    @Override
    public final Bundle a() {
        Bundle newBundle = a.a_2.b(Arrays.copyOf(new d7.h[0], 0));
        Bundle bundle = this.c;
        if (bundle != null) {
           newBundle.putAll(bundle);
        }

        for (Map.Entry entry : (Set<Map.Entry>) ((v0_2) this.d.getValue()).b.entrySet()) {
           String key = (String) entry.getKey();
           Bundle savedState = ((f1.h0_2) ((p0_2) entry.getValue()).b.h).a();
           // Empty bundles are skipped, so entries without any state write no key.
           if (!savedState.isEmpty()) {
              key.getClass();
              newBundle.putBundle(key, savedState);
           }
        }

        this.b = false;

        return newBundle;

    }

    public final void b() {
        if (!this.b) {
            Bundle restoredBundle = this.a_3.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle mergedBundle = a.a_2.b(Arrays.copyOf(new d7.h[0], 0));
            Bundle existingBundle = this.c;
            if (existingBundle != null) {
                mergedBundle.putAll(existingBundle);
            }
            if (restoredBundle != null) {
                // Restored entries go in after the existing ones and therefore overwrite matching
                // keys.
                mergedBundle.putAll(restoredBundle);
            }
            this.c = mergedBundle;
            this.b = true;
            // creates the lazily held view model
            Object value = this.d.getValue();
        }
    }
}
