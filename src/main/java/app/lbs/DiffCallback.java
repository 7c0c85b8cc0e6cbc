/*
 * Tells a list differ whether two rows are the same entry and whether their shown contents
 * changed, for one of two row kinds picked by type. Type 0 treats items as LbsSearchSuggestion,
 * and every other type treats them as LbsRequestSummary.
 */
package app.lbs;

import recyclerview.DiffItemCallback;
import app.lbs2.LbsRequestSummary;
import kotlin.jvm.internal.Intrinsics;

public final class DiffCallback extends DiffItemCallback {

    public static final DiffCallback SEARCH_SUGGESTIONS;
    /** The shared type-0 instance under the name the search list's and the mixed row adapters read it by. */
    public static final DiffCallback instance;

    public final int type;

    static {

        // Only the type-0 callback is created here, and both static fields refer to this one
        // object.
        SEARCH_SUGGESTIONS = new DiffCallback(0);
        instance = SEARCH_SUGGESTIONS;
    }

    public DiffCallback(int type) {

        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {

        switch (this.type) {

            case 0:

                LbsSearchSuggestion old = (LbsSearchSuggestion) oldItem;
                LbsSearchSuggestion current = (LbsSearchSuggestion) newItem;

                return old.equals(current);

            default:

                LbsRequestSummary oldSummary = (LbsRequestSummary) oldItem;
                LbsRequestSummary newSummary = (LbsRequestSummary) newItem;

                return oldSummary.equals(newSummary);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {

        switch (this.type) {

            case 0:

                LbsSearchSuggestion old = (LbsSearchSuggestion) oldItem;
                LbsSearchSuggestion current = (LbsSearchSuggestion) newItem;

                // Suggestions are the same entry only when latitude, longitude and title all
                // match. The doubles are compared with ==, so NaN never matches and 0.0 matches
                // -0.0.
                if (old.latitude != current.latitude
                        || old.longitude != current.longitude) {
                    return false;
                }

                if (!Intrinsics.areEqual(old.title, current.title)) {
                    return false;
                }

                return true;

            default:

                LbsRequestSummary oldSummary = (LbsRequestSummary) oldItem;
                LbsRequestSummary newSummary = (LbsRequestSummary) newItem;

                // Request summaries are identified by id alone, so an edited summary with the same
                // id counts as the same row and its changes are judged by areContentsTheSame.
                if (oldSummary.id != newSummary.id) {
                    return false;
                }

                return true;
        }
    }
}
