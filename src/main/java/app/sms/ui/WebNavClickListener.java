/*
 * Click handler for the two buttons of a web view screen, sharing the fragment's binding. One kind
 * steps back through the WebView's history and navigates up once no history remains. The other
 * kind hides the error view and reloads the current page.
 */
package app.sms.ui;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.RequestBuilder;

import com.taldetor.sms.ui.common.AppWebViewFragment;



public final class WebNavClickListener implements View.OnClickListener {
    // 0 = go back in the page history or leave the screen, otherwise hide the error view and reload
    public final int kind;
    public final AppWebViewFragment fragment;

    /**
     * kind 0 is the back action, and any other value is the retry action.
     */
    public WebNavClickListener(AppWebViewFragment appWebViewFragment, int i) {
        this.kind = i;
        this.fragment = appWebViewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppWebViewFragment appWebViewFragment = this.fragment;
                RequestBuilder requestBuilder = appWebViewFragment.binding;
                // getClass() on a null binding throws NullPointerException, so this runs only
                // while the fragment's view binding exists.
                requestBuilder.getClass();
                if (((WebView) requestBuilder.chain).canGoBack()) {
                    RequestBuilder requestBuilder2 = appWebViewFragment.binding;
                    requestBuilder2.getClass();
                    ((WebView) requestBuilder2.chain).goBack();
                    return;
                }
                // No page history remains, so the navigation controller pops this screen.
                NavHostFragment.findNavController(appWebViewFragment).navigateUp();
                return;
            default:
                AppWebViewFragment appWebViewFragment2 = this.fragment;
                RequestBuilder requestBuilder3 = appWebViewFragment2.binding;
                // The error view is hidden before the reload starts.
                requestBuilder3.getClass();
                ((LinearLayout) requestBuilder3.values).setVisibility(View.GONE);
                RequestBuilder requestBuilder4 = appWebViewFragment2.binding;
                requestBuilder4.getClass();
                ((WebView) requestBuilder4.chain).reload();
                return;
        }
    }
}
