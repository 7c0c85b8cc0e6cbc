/*
 * Two callbacks on a target chosen at construction. b performs an action on a bottom-sheet drag
 * handle and returns what its a() reports. e turns content committed by an input method into a
 * content info object and hands it to the target. In e, the read permission is requested first
 * when the flag asks for it, the caller's extras are copied and extended, and a builder matching
 * the platform level assembles clip, link and extras. variant is stored, but neither method reads
 * it.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the two methods of the merged
 * DispatchingCallback that are library lambdas, Material's BottomSheetDragHandleView accessibility
 * action (b) and androidx.core's InputConnectionCompat commit-content listener (e). Material and
 * androidx.core are in the build and nothing in the app constructs the callback for them.
 */
final class DispatchingCallbackLibraryCases {

    final int variant;
    final Object target;

    DispatchingCallbackLibraryCases(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final boolean b(View view) {
        // target must be a drag handle view here; any other type throws ClassCastException.
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        int i = BottomSheetDragHandleView.p;
        return bottomSheetDragHandleView.a();
    }

    /**
     * Commits content from an input method. Returns false when the permission request throws, and
     * true only when n0.p0_2.i returns null.
     */
    public final boolean e(l.o_2 contentInfoCompat, int i, Bundle bundle) {
        n0.c_2 build;
        // For this method target must be of type l.y_2; the cast runs before anything else, so a
        // mismatch fails at once.
        l.y_2 connectionTarget = (l.y_2) this.target;
        // The API level is read once and used both for the permission check and for the builder
        // choice.
        int i2 = Build.VERSION.SDK_INT;
        // Bit 1 is the read-URI permission flag, which is only honoured from API 25. Permission is
        // requested before the content is read.
        if (i2 >= 25 && (i & 1) != 0) {
            try {
                ((p0.g_2) contentInfoCompat.e).e();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The value read after the permission request is what goes into the extras under the
            // content-info key.
            Parcelable parcelable = (Parcelable) ((p0.g_2) contentInfoCompat.e).b();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied, never written, before the content-info extra is
                // added.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        p0.g_2 contentInfoSource = (p0.g_2) contentInfoCompat.e;
        // The clip takes its description from a() and a single item built from d().
        ClipData clipData = new ClipData(contentInfoSource.a(), new ClipData.Item(contentInfoSource.d()));
        // From API 31 one builder type is used and below that the compat builder. Both mark the
        // source as 2 and carry the same clip, link and extras.
        if (i2 >= 31) {
            build = new l.o_2(clipData, 2);
        } else {
            n0.d_2 contentBuilderCompat = new n0.d_2();
            contentBuilderCompat.e = clipData;
            contentBuilderCompat.f = 2;
            build = contentBuilderCompat;
        }
        build.s(contentInfoSource.f());
        // When the flag bit is clear or the API level is below 25, bundle is still the caller's
        // original, possibly null; only the permission branch creates or copies one.
        build.setExtras(bundle);
        return n0.p0_2.i(connectionTarget, build.build()) == null;
    }
}
