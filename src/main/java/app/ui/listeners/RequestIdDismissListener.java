/*
 * Button click that hands a stored request id to a ReportsDetailFunction and then dismisses the
 * bottom sheet. The handler runs before the sheet closes.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RequestIdDismissListener implements View.OnClickListener {

    public final ReportsDetailFunction handler;
    public final long requestId;

    public final BottomSheetDialog dialog;

    public RequestIdDismissListener(ReportsDetailFunction reportsDetailFunction, long j, BottomSheetDialog bottomSheetDialog) {
        this.handler = reportsDetailFunction;
        this.requestId = j;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Boxed to Long because the callback's parameter is an Object.
        Long l = this.requestId;
        this.handler.invoke(l);
        this.dialog.dismiss();
    }
}
