/*
 * Gathers static forwarders for binding and screen code. Child-view lookup goes to ViewBindings,
 * and single SQL statements go to androidx.sqlite's execSQL. The status, detail-row and date
 * helpers pass their arguments unchanged to the static methods of the same names on
 * SmsComposeViewModel. Only clamp computes anything itself.
 */
package app.util2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View helpers of the hand-written view bindings.
 */
public final class ViewHelper {
    /**
     * The private constructor limits the class to static use.
     */
    private ViewHelper() {
    }

    /** The view with this id inside root (root itself excluded), or null. */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Runs one SQL statement on the connection (androidx.sqlite's execSQL). */
    public static void runStatement(androidx.sqlite.SQLiteConnection db, String sql) {
        androidx.sqlite.SQLite.execSQL(db, sql);
    }

    // The send-status and detail-row helpers (SmsComposeViewModel holds them) under the name their callers use.
    public static String getSendStatusText(String status, String fallback, android.content.res.Resources resources) {
        return SmsComposeViewModel.getSendStatusText(status, fallback, resources);
    }

    public static app.ui.listeners.ResultStatus parseSendStatus(String status) {
        return SmsComposeViewModel.parseSendStatus(status);
    }

    public static boolean isActiveStatus(String status) {
        return SmsComposeViewModel.isActiveStatus(status);
    }

    public static void addDetailRow(androidx.fragment.app.Fragment fragment, binding.LbsDetailBinding binding, String label, String value) {
        SmsComposeViewModel.addDetailRow(fragment, binding, label, value);
    }

    public static void loadDetailContent(binding.LbsDetailBinding binding, androidx.fragment.app.Fragment fragment, app.lbs.LbsPaymentViewModel viewModel, long reportId, android.app.Dialog sendDialog) {
        SmsComposeViewModel.loadDetailContent(binding, fragment, viewModel, reportId, sendDialog);
    }

    public static String firstNonBlank(String parsedDate, String rawDate) {
        return SmsComposeViewModel.firstNonBlank(parsedDate, rawDate);
    }

    /** value kept within 0..max. */
    public static float clamp(float value, float max) {
        // The lower bound 0 is applied first, so a negative max wins: clamp(5, -1) gives -1,
        // clamp(-2, 3) gives 0 and clamp(7, 3) gives 3. A NaN value stays NaN.
        return Math.min(Math.max(value, 0.0f), max);
    }
}
