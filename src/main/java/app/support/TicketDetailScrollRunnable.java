/*
 * Scrolls the ticket's message list to its newest message in up to three posted steps. Kind 2,
 * given to submitList in TicketDetailStateCollector, posts kind 1 to the RecyclerView. Kind 1
 * scrolls to the last item and posts kind 0, which scrolls there again, so the list ends at the
 * bottom even after later layout passes.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

import com.taldetor.sms.ui.support.TicketDetailFragment;

import binding.TicketDetailBinding;

public final class TicketDetailScrollRunnable implements Runnable {
    /**
     * Selects the step: 0 is the final scroll, 1 scrolls and posts the final step, and any other
     * value posts step 1.
     */
    public final int kind;
    public final TicketDetailFragment fragment;

    public TicketDetailScrollRunnable(TicketDetailFragment ticketDetailFragmentRef, int i) {
        this.kind = i;
        this.fragment = ticketDetailFragmentRef;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TicketDetailFragment ticketDetailFragmentRef = this.fragment;
        switch (kind) {
            case 0:

                int itemCount = ((TicketMessagesAdapter) ticketDetailFragmentRef.messagesAdapter.getValue()).getItemCount();
                // An empty adapter is skipped because scrollToPosition(itemCount - 1) would get
                // -1; with 5 messages it scrolls to position 4.
                if (itemCount > 0) {
                    TicketDetailBinding ticketDetailBinding = ticketDetailFragmentRef.binding;
                    ticketDetailBinding.getClass();
                    RecyclerView recyclerView = (RecyclerView) ticketDetailBinding.xDefault;
                    recyclerView.scrollToPosition(itemCount - 1);
                }

                return;
            case 1:

                int itemCount2 = ((TicketMessagesAdapter) ticketDetailFragmentRef.messagesAdapter.getValue()).getItemCount();
                if (itemCount2 > 0) {
                    TicketDetailBinding ticketDetailBinding2 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding2.getClass();

                    RecyclerView recyclerView2 = (RecyclerView) ticketDetailBinding2.xDefault;
                    recyclerView2.scrollToPosition(itemCount2 - 1);

                    TicketDetailBinding ticketDetailBinding3 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding3.getClass();

                    // Scroll once more after the next layout pass.
                    RecyclerView recyclerView3 = (RecyclerView) ticketDetailBinding3.xDefault;
                    recyclerView3.post(new TicketDetailScrollRunnable(ticketDetailFragmentRef, 0));
                }

                return;
            default:

                // Posting instead of scrolling here defers the first scroll until work already
                // queued on the RecyclerView has run.
                TicketDetailBinding ticketDetailBinding4 = ticketDetailFragmentRef.binding;
                ticketDetailBinding4.getClass();

                RecyclerView recyclerView4 = (RecyclerView) ticketDetailBinding4.xDefault;
                recyclerView4.post(new TicketDetailScrollRunnable(ticketDetailFragmentRef, 1));
                return;
        }
    }
}
