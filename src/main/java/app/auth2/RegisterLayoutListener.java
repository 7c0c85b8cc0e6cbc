/*
 * Sizes and places the register screen's sliding panel once the content view has a layout.
 * RegisterStateObserver attaches it to the content view when that view is not yet laid out. On the
 * first layout callback it removes itself and makes the panel half the content's inner width and
 * full height. It then moves the panel to offset 0 for a legal account or one panel width
 * otherwise, animated or at once as chosen at construction.
 */
package app.auth2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.taldetor.sms.ui.auth.RegisterFragment;

public final class RegisterLayoutListener implements View.OnLayoutChangeListener {
    public final RegisterFragment fragment;
    public final boolean isLegal;
    public final boolean shouldAnimate;

    public RegisterLayoutListener(RegisterFragment fragment, boolean isLegal, boolean shouldAnimate) {
        this.fragment = fragment;
        this.isLegal = isLegal;
        this.shouldAnimate = shouldAnimate;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing first makes this a one-shot listener; left attached, it would resize and
        // re-slide the panel on every later layout pass.
        v.removeOnLayoutChangeListener(this);
        View contentView = this.fragment.binding.contentView;
        View panelView = this.fragment.binding.panelView;
        int width = contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight();
        int panelWidth = width / 2;
        // Clamped to at least 1, so an inner width of 0 or 1 px, which halves to 0, still gives
        // the panel a positive width.
        if (width / 2 < 1) {
            panelWidth = 1;
        }
        ViewGroup.LayoutParams layoutParams = panelView.getLayoutParams();
        FrameLayout.LayoutParams panel = (FrameLayout.LayoutParams) layoutParams;
        panel.width = panelWidth;
        // -1 is MATCH_PARENT, so the panel fills the frame's height.
        panel.height = -1;
        panelView.setLayoutParams(panel);
        // For example, an inner width of 600 gives a 300 px panel that sits at 0 for a legal
        // account and is shifted right by 300 otherwise.
        float clamp = this.isLegal ? 0.0f : panelWidth;
        if (this.shouldAnimate) {
            // Cancelling first stops any slide still running, so it cannot finish later and
            // override the new position.
            panelView.animate().cancel();
            panelView.animate().translationX(clamp).setDuration(260).setInterpolator(new PathInterpolator(0.32f, 0.0f, 0.2f, 1.0f)).start();
        } else {
            panelView.animate().cancel();
            panelView.setTranslationX(clamp);
        }
    }
}
