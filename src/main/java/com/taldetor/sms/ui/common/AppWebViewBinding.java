/*
 * Fills a RequestBuilder with the web view screen's four views, looked up by id under the given
 * root, so that Java code can reach them through its fields.
 */
package com.taldetor.sms.ui.common;

import android.view.View;

import app.ui.RequestBuilder;

import com.taldetor.sms.R;

/**
 * The web view screen's views in the RequestBuilder form its Java helpers read
 * (WebNavClickListener, WebViewChromeClient): chain the WebView, method the progress bar, values
 * the error view, target the toolbar title.
 */
final class AppWebViewBinding {
    private AppWebViewBinding() {
    }

    static RequestBuilder bind(View root) {
        RequestBuilder binding = new RequestBuilder(0);
        // findViewById returns null for an id that is not under root, and the field is then left
        // null without an error.
        binding.chain = root.findViewById(R.id.web_view);
        binding.method = root.findViewById(R.id.web_progress);
        binding.values = root.findViewById(R.id.web_error);
        binding.target = root.findViewById(R.id.web_title);
        return binding;
    }
}
