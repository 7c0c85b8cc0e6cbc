package styling;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's look of a snackbar: the message may wrap over several lines and follows the locale's
 * layout direction. attachToFragment dismisses the bar with the fragment's view.
 */
public final class MessageBarStyler {
    private MessageBarStyler() {
    }

    public static void apply(Snackbar bar) {
        View view = bar.getView();
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setMaxLines(5);
        }
    }

    public static void applyStyle(Snackbar bar) {
        apply(bar);
    }

    public static void attachToFragment(Snackbar bar, Fragment fragment) {
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                bar.dismiss();
            }
        });
    }
}
