/*
 * Prepares Snackbars before they are shown. apply sets the locale's layout direction and a
 * five-line text limit, applyStyle makes the same call, and attachToFragment anchors the bar to
 * the activity's bottom navigation view.
 */
package styling;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.taldetor.sms.R;

/**
 * How the screens dress a message bar before showing it: laid out in the app's (right-to-left)
 * direction with room for longer messages, and kept above the bottom navigation.
 */
public final class MessageBarStyler {
    private MessageBarStyler() {
    }

    /** Follows the locale's layout direction and lets the text run over several lines. */
    public static void apply(Snackbar bar) {
        View view = bar.getView();
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        TextView text = view.findViewById(R.id.snackbar_text);
        // The lookup can find nothing, and then only the direction is set.
        if (text != null) {
            text.setMaxLines(5);
        }
    }

    public static void applyStyle(Snackbar bar) {
        apply(bar);
    }

    /** Shows the bar above the activity's bottom navigation while that is on screen. */
    public static void attachToFragment(Snackbar bar, Fragment fragment) {
        // requireActivity throws if the fragment is not attached.
        View nav = fragment.requireActivity().findViewById(R.id.bottom_nav);
        if (nav != null && nav.getVisibility() == View.VISIBLE) {
            // With no anchor, as when the navigation is hidden or gone, the bar keeps its default
            // place at the bottom.
            bar.setAnchorView(nav);
        }
    }
}
