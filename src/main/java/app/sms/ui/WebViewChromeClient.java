/*
 * Chrome client for a web view screen that shows page loading in a progress bar and puts the page
 * title in the toolbar. Both callbacks write through the fragment's binding and do nothing when it
 * is null.
 */
package app.sms.ui;

import android.view.View;
import android.os.BaseBundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.RequestBuilder;
import android.widget.TextView;

import com.taldetor.sms.ui.common.AppWebViewFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;


import errors.FallbackHandler;

import text.StringUtils;

public final class WebViewChromeClient extends WebChromeClient {
    public final AppWebViewFragment fragment;

    public WebViewChromeClient(AppWebViewFragment appWebViewFragment) {
        this.fragment = appWebViewFragment;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        RequestBuilder requestBuilder = this.fragment.binding;
        if (requestBuilder == null) {
            return;
        }
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) requestBuilder.method;
        boolean z = false;
        // Progress 1..99 shows and animates the bar, while 0 or 100 hides it and resets it without
        // animation, so a finished load at 100 leaves no bar behind.
        if (1 <= i && i < 100) {
            z = true;
        }
        if (z) {
            linearProgressIndicator.setVisibility(View.VISIBLE);
            linearProgressIndicator.setProgressCompat(i, true);
            return;
        }
        linearProgressIndicator.setVisibility(View.GONE);
        linearProgressIndicator.setProgressCompat(0, false);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String str) {
        AppWebViewFragment appWebViewFragment = this.fragment;
        BaseBundle bundle = appWebViewFragment.getArguments();
        if (bundle != null) {
            // A missing toolbarTitle argument counts as blank.
            String string = bundle.getString("toolbarTitle");
            if (string == null) {
                string = "";
            }
            // The page title is shown only when no toolbar title was passed in
            if (StringUtils.isBlank(string) && str != null && !StringUtils.isBlank(str)) {
                RequestBuilder requestBuilder = appWebViewFragment.binding;
                if (requestBuilder != null) {
                    // The binding's target view must be a TextView; a null or blank page title
                    // never reaches it.
                    TextView toolbarBinding = (TextView) requestBuilder.target;
                    toolbarBinding.setText(str);
                }
            }
            return;
        }
        // Without arguments no title is applied; the fragment and the two message pieces go to
        // FallbackHandler.reportMissingArguments.
        FallbackHandler.reportMissingArguments(appWebViewFragment, " does not have any arguments.", "Fragment ");
    }
}
