/*
 * Forwards a view click to a presenter callback, handing it the request summary stored at
 * construction. Whatever kind holds, every switch branch makes the same presenter.invoke(item)
 * call.
 */
package app.lbs;

import android.view.View;

import app.lbs2.LbsRequestSummary;
import kotlin.jvm.functions.Function1;

public final class LbsClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 presenter;
    public final LbsRequestSummary item;

    /**
     * Stores all three values as given with no null checks, so a null presenter fails only when a
     * click arrives.
     */
    public LbsClickListener(Function1 presenter, LbsRequestSummary item, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                presenter.invoke(item);
                return;
            case 1:
                presenter.invoke(item);
                return;
            case 2:
                presenter.invoke(item);
                return;
            default:
                presenter.invoke(item);
                return;
        }
    }
}
