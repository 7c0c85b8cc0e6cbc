/*
 * On every tap, the listener builds a fresh t0_2 with kind 17 and the fragment and invokes it at
 * once. The listener keeps the fragment reachable for as long as the view holds it.
 */
package links;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.t0_2;

/**
 * The register screen's terms line: a tap opens the terms and conditions page inside the app
 * (t0_2 kind 17).
 */
public final class LinkText {
    private LinkText() {
    }

    public static void bind(Fragment fragment, TextView textView) {
        textView.setOnClickListener(view -> new t0_2(17, fragment).invoke());
    }
}
