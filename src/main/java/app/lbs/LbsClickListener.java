package app.lbs;

import android.view.View;

import app.lbs2.LbsRequestSummary;
import r7.l_2;

public final class LbsClickListener implements View.OnClickListener {
    public final int kind;
    public final l_2 presenter;
    public final LbsRequestSummary item;

    public LbsClickListener(l_2 presenter, LbsRequestSummary item, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // All four kinds call presenter.n(item) the same way, so kind does not change what a click
        // does.
        switch (kind) {
            case 0:
                presenter.n(item);
                return;
            case 1:
                presenter.n(item);
                return;
            case 2:
                presenter.n(item);
                return;
            default:
                presenter.n(item);
                return;
        }
    }
}
