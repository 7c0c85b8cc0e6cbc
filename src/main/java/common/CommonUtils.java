/*
 * A class with no instances whose three static methods pass their arguments unchanged and return
 * AppUtils' result as it is.
 */
package common;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The view helpers the group management screen calls under this name; each hands on to AppUtils. */
public final class CommonUtils {
    /**
     * Private so the class is only used through its static methods.
     */
    private CommonUtils() {
    }

    public static View findChildViewById(View view, int id) {
        return AppUtils.findChildViewById(view, id);
    }

    public static String formatIntWithSeparators(int value) {
        return AppUtils.formatIntWithSeparators(value);
    }

    public static BottomSheetDialog showEditTitleSheet(Fragment fragment, int headingRes, int hintRes, int confirmRes, String text,
                                                      Function1<? super String, Unit> onConfirm) {
        // The returned dialog lets the caller dismiss or keep track of the sheet. onConfirm
        // receives the text that was confirmed.
        return AppUtils.showEditTitleSheet(fragment, headingRes, hintRes, confirmRes, text, onConfirm);
    }
}
