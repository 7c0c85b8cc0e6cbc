/*
 * Methods exposed to the map page's JavaScript. One returns a token string to the page, and the
 * other receives the map's new center as two strings and applies it to the fragment's selection.
 * Strings that do not parse as numbers are ignored without any message.
 */
package app.lbs;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;

import com.taldetor.sms.ui.sms.lbs.LbsMapFragment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import coroutines.CoroutineLauncher;
import text.DoubleParseKt;

public final class LbsMapJsBridge {
    public final LbsMapFragment fragment;

    public LbsMapJsBridge(LbsMapFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public final String getMapIrToken() {
        return "YOUR_MAP_IR_TOKEN";
    }

    @JavascriptInterface
    public final void onMapPositionChanged(@NonNull String latStr, @NonNull String lngStr) {
        Double latDouble = DoubleParseKt.parseDoubleOrNull(latStr);
        if (latDouble == null) {
            return;
        }
        double lat = latDouble.doubleValue();
        Double lngDouble = DoubleParseKt.parseDoubleOrNull(lngStr);
        if (lngDouble == null) {
            return;
        }
        double lng = lngDouble.doubleValue();
        // JavaScript interface calls do not arrive on the main thread, so the update is launched
        // on the main dispatcher within the fragment's view lifecycle scope.
        CoroutineLauncher.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                MainDispatcherLoader.dispatcher,
                new LbsSelectLocationContinuation(fragment, lat, lng, (Continuation) null),
                2
        );
    }
}
