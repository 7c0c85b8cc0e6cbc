package app.support;

import android.os.Bundle;

import com.taldetor.sms.ui.support.SupportFragment;

import app.fragment.a1_2;
import listeners.LoginViewModel;

/**
 * Both kinds behave the same: set needsInjection and refresh, ignoring the result key and bundle.
 */
public final class SupportFragmentCallback implements a1_2, LoginViewModel {
    public final int kind;
    public final SupportFragment fragment;

    public SupportFragmentCallback(SupportFragment supportFragmentRef, int i) {
        this.kind = i;
        this.fragment = supportFragmentRef;
    }

    /**
     * Unlike c, this refresh leaves needsInjection unchanged.
     */
    @Override
    public void onRefresh() {
        this.fragment.getViewModel().refresh();
    }

    @Override
    public void c(String str, Bundle bundle) {
        int kind = this.kind;
        SupportFragment supportFragmentRef = this.fragment;
        switch (kind) {
            case 0:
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
