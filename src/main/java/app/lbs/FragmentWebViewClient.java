/*
 * WebView callbacks shared by two screens and picked by mode: mode 0 drives the map fragment, mode
 * 1 drives the general web-view fragment, and any other mode falls back to WebViewClient defaults.
 * In mode 0, a finished page marks the map ready and applies a camera move queued before loading,
 * or a default position if no saved web state was restored. In mode 1, a LinearLayout in the
 * fragment's binding is hidden when a page starts and shown again when the main frame fails, and
 * links outside http(s) are sent to other apps.
 */
package app.lbs;

import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.taldetor.sms.ui.common.AppWebViewFragment;
import com.taldetor.sms.ui.sms.lbs.LbsMapFragment;

import androidx.fragment.app.Fragment;
import app.ui.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

import java.util.Locale;

public final class FragmentWebViewClient extends WebViewClient {

    public final int mode;

    public final Fragment fragment;

    public FragmentWebViewClient(int mode, Fragment fragment) {

        this.mode = mode;

        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.mode) {

            case 0:

                LbsMapFragment mapFragment = (LbsMapFragment) this.fragment;
                mapFragment.setPageLoaded(true);
                // A move requested before the page loaded is stored as a Triple. It is cleared
                // before moving so it is applied only once, with the first two values read as
                // doubles and the third as an int.
                Triple pendingCamera = mapFragment.getPendingMarker();
                if (pendingCamera != null) {
                    mapFragment.setPendingMarker(null);
                    mapFragment.moveMapTo(((Number) pendingCamera.getFirst()).doubleValue(),
                            ((Number) pendingCamera.getSecond()).doubleValue(),
                            ((Number) pendingCamera.getThird()).intValue());
                } else if (!mapFragment.getWebStateRestored()) {
                    // Nothing to restore yet: center the map on the default position
                    mapFragment.moveMapTo(35.6892, 51.389, 12);
                    // Keeps the selection's coordinates in step with the default camera position
                    // and leaves its address strings unchanged.
                    mapFragment.selectedAddress =
                            SelectedLocation.withCoordinates(mapFragment.selectedAddress, 35.6892, 51.389);
                }
                return;

            default:

                super.onPageFinished(view, url);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {

        switch (this.mode) {

            case 1:

                super.onPageStarted(view, url, bitmap);

                AppWebViewFragment appWebViewFragment =
                        (AppWebViewFragment) this.fragment;

                RequestBuilder viewBinding = appWebViewFragment.binding;
                // binding is null when the fragment has no view, and in that case nothing is
                // hidden.
                if (viewBinding != null) {
                    LinearLayout linearLayout =
                            (LinearLayout) viewBinding.values;
                    linearLayout.setVisibility(View.GONE);
                }
                return;

            default:

                super.onPageStarted(view, url, bitmap);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {

        switch (this.mode) {

            case 1:

                view.getClass();

                request.getClass();

                error.getClass();

                // Only main-frame failures show the layout; errors for images, scripts and other
                // subresources leave the screen as it is.
                if (request.isForMainFrame()) {

                    AppWebViewFragment appWebViewFragment =
                            (AppWebViewFragment) this.fragment;

                    RequestBuilder viewBinding = appWebViewFragment.binding;
                    if (viewBinding != null) {
                        LinearLayout linearLayout =
                                (LinearLayout) viewBinding.values;
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;

            default:

                super.onReceivedError(view, request, error);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        switch (this.mode) {

            case 1:

                view.getClass();

                request.getClass();

                Uri url = request.getUrl();

                if (url != null) {
                    String scheme2 = url.getScheme();
                    String scheme;
                    if (scheme2 != null) {
                        // Lower-casing with Locale.ROOT lets HTTP and https match whatever the
                        // device locale is. A missing scheme stays null and is therefore treated
                        // as a non-web link.
                        scheme = scheme2.toLowerCase(Locale.ROOT);
                    } else {
                        scheme = null;
                    }

                    // Links outside http(s) are handed to other apps
                    if (!Intrinsics.areEqual(scheme, "http")
                            && !Intrinsics.areEqual(scheme, "https")) {

                        AppWebViewFragment fragment =
                                (AppWebViewFragment) this.fragment;

                        // A failure to start the activity, such as no app handling the scheme, is
                        // ignored, and true is still returned so the WebView does not load the
                        // link itself. For example, tel:123 gives scheme tel and opens a VIEW
                        // intent.
                        try {
                            Intent intent = new Intent(
                                    "android.intent.action.VIEW", url);
                            fragment.startActivity(intent);
                        } catch (Throwable unused) {
                        }

                        return true;
                    }
                }

                // Returning false for http(s) links and for a null URL lets the WebView load them
                // in place.
                return false;

            default:

                return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
