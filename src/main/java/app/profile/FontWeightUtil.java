/*
 * Applies the system font-weight adjustment to a Typeface on API 31 and later, and returns null
 * when no adjusted typeface applies.
 */
package app.profile;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import app.util2.ViewHelper;

public abstract class FontWeightUtil {
    public static final int ZERO = 0;

    public static final Typeface getAdjustedTypeface(Configuration configuration, Typeface typeface) {
        int i = Build.VERSION.SDK_INT;
        // Returns null below API 31, when the adjustment is undefined (Integer.MAX_VALUE) or zero,
        // or when typeface is null. Otherwise weight 400 with adjustment 300 gives 700, which is
        // passed to clampInt with bounds 1 and 1000, and italic is kept.
        return (i < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) ? null : Typeface.create(typeface, ViewHelper.clampInt(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
    }
}
