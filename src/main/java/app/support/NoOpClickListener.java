package app.support;

import android.view.View;

/**
 * Any view given this listener becomes clickable, yet tapping it has no visible effect.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The click itself does nothing
    }
}
