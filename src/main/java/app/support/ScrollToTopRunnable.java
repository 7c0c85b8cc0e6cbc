/*
 * Deferred action that, when its flag is set, clears the fragment's needsInjection flag and
 * scrolls the fragment's recycler view to the first position.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BulkSmsBinding;
import com.taldetor.sms.ui.support.SupportFragment;

public final class ScrollToTopRunnable implements Runnable {
    public final boolean shouldScrollToTop;
    public final SupportFragment fragment;

    public ScrollToTopRunnable(boolean z, SupportFragment supportFragment) {
        this.shouldScrollToTop = z;
        this.fragment = supportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.shouldScrollToTop) {
            SupportFragment supportFragment = this.fragment;
            supportFragment.needsInjection = false;
            BulkSmsBinding bulkSmsBinding = supportFragment.binding;
            // The binding may be null by the time this runs, in which case only the flag is
            // cleared.
            if (bulkSmsBinding != null) {
                ((RecyclerView) bulkSmsBinding.recyclerView).scrollToPosition(0);
            }
        }
    }
}
