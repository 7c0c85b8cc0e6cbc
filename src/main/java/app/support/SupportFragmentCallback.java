/*
 * Refreshes the support list's view model after a pull-to-refresh gesture or a fragment result.
 * Both result kinds behave the same: they set the fragment's needsInjection flag and then refresh.
 */
package app.support;

import android.os.Bundle;

import com.taldetor.sms.ui.support.SupportFragment;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SupportFragmentCallback implements FragmentResultListener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final SupportFragment fragment;

    public SupportFragmentCallback(SupportFragment supportFragmentRef, int i) {
        this.kind = i;
        this.fragment = supportFragmentRef;
    }

    @Override
    public void onRefresh() {
        this.fragment.getViewModel().refresh();
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        int kind = this.kind;
        SupportFragment supportFragmentRef = this.fragment;
        switch (kind) {
            case 0:
                // The result's key and bundle are ignored; only the arrival of a result matters,
                // such as the empty one posted under "support_ticket_created".
                supportFragmentRef.needsInjection = true;
                supportFragmentRef.getViewModel().refresh();
                return;
            default:
                supportFragmentRef.needsInjection = true;
                supportFragmentRef.getViewModel().refresh();
                return;
        }
    }
}
