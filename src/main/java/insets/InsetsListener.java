/*
 * Sets padding from window insets according to a kind chosen at construction, replacing only the
 * sides it owns and keeping the others. It always returns the insets unconsumed, so views later in
 * the dispatch still receive them.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * MainActivity's edge-to-edge insets, by kind: 10 the root keeps clear of the status bar and the
 * side bars/cutout, 11 the bottom navigation keeps clear of the navigation bar. The insets are
 * passed on unconsumed, so the nav host still gets them.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (kind) {
            case 10: {
                // Left, top and right come from system bars and the cutout together, and the
                // bottom padding is kept; a 24px status bar and a 30px left cutout give padding
                // (30, 24, 0, current bottom).
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                view.setPadding(bars.left, bars.top, bars.right, view.getPaddingBottom());
                return windowInsets;
            }
            case 11: {
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Only the bottom is replaced, with the navigation bar's height, so repeated
                // dispatches set the padding again rather than adding to it.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
                return windowInsets;
            }
            default:
                // An unsupported kind fails only when insets are first dispatched, not when the
                // listener is constructed.
                throw new IllegalStateException("InsetsListener kind " + kind + " is not written");
        }
    }
}
