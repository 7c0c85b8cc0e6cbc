/*
 * On each scroll, checks for each axis whether the target qualifies, using the RecyclerView's
 * offsets and the ranges read from the target's s. For every axis that qualifies, it stores a
 * position and a length in the target's fields. It then calls e with 1 or 0, depending on that
 * result and the target's current v. Only kind 7 has a body; other kinds return without doing
 * anything.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Library copy, kept out of the build (tools/left-out.txt): kind 7 of the merged
 * LoadMoreScrollListener, RecyclerView's FastScroller scroll listener (updateScrollPosition).
 * recyclerview is in the build; nothing in the app constructs this kind.
 */
final class LoadMoreScrollListenerLibraryCases {
    /**
     * Kind selects the case in onScrolled. For kind 7, target must be a t1.t_2.
     */
    final int kind;
    final Object target;

    LoadMoreScrollListenerLibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 7: {
                t1.t_2 fastScroller = (t1.t_2)this.target;
                // Kind 7 ignores dy, so it runs on scrolls in either direction.
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                int thresholdY = fastScroller.a;
                // The ranges come from the target's s, while the offsets come from the
                // recyclerView passed in.
                int rangeY = fastScroller.s.computeVerticalScrollRange();
                int sizeY = fastScroller.r;
                // t is true only when the vertical range exceeds r and r is at least a. u is
                // tested the same way with q against the same a.
                fastScroller.t = rangeY - sizeY > 0 && sizeY >= thresholdY;

                int rangeX = fastScroller.s.computeHorizontalScrollRange();
                int sizeX = fastScroller.q;
                fastScroller.u = rangeX - sizeX > 0 && sizeX >= thresholdY;

                if (fastScroller.t || fastScroller.u) {
                    if (fastScroller.t) {
                        // With r = 1000, range 4000 and offset 1000, l = (500 + 1000) * 1000 /
                        // 4000 = 375 and k = min(1000, 1000000 / 4000) = 250.
                        int y = (int)(((sizeY / 2.0f) + offsetY) * sizeY / rangeY);
                        fastScroller.l = y;
                        // sizeY * sizeY / rangeY is int arithmetic, so the division truncates
                        // toward zero.
                        fastScroller.k = Math.min(sizeY, (sizeY * sizeY) / rangeY);
                    }
                    if (fastScroller.u) {
                        // The horizontal pair uses the same formula with q, the horizontal range
                        // and offsetX, and stores the results in o and n.
                        int x = (int)(((sizeX / 2.0f) + offsetX) * sizeX / rangeX);
                        fastScroller.o = x;
                        fastScroller.n = Math.min(sizeX, (sizeX * sizeX) / rangeX);
                    }
                    int state = fastScroller.v;
                    // e(1) is called only when v is 0 or 1; other values of v are left as they
                    // are.
                    if (state == 0 || state == 1) {
                        fastScroller.e(1);
                    }
                } else {
                    int state = fastScroller.v;
                    // When neither axis qualifies, e(0) is called unless v is already 0.
                    if (state != 0) {
                        fastScroller.e(0);
                    }
                }
                return;
            }
        }
    }
}
