/*
 * Dispatches on kind and casts target and view to whatever that kind needs, so a mismatched
 * pairing fails with ClassCastException only when run. For kind 5, target is the register fragment
 * and view is the field to reveal.
 */
package app.tasks;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.taldetor.sms.ui.auth.RegisterFragment;

/**
 * Work posted to run after the next layout, chosen by kind. Kind 5 scrolls the register form so
 * that the field given (the first one with an error) shows at the top. Other kinds belong to other
 * screens and are not written here.
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object view;

    public PostedAction(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                RegisterFragment fragment = (RegisterFragment) this.target;
                // The view may already be gone when the post runs.
                if (fragment.binding == null) {
                    return;
                }
                NestedScrollView scroll = fragment.binding.loaderContainer;
                View field = (View) this.view;
                Rect rect = new Rect();
                // getDrawingRect gives the field's bounds in its own coordinates, and the offset
                // call moves them into the scroll content's. For example, a field 640 px below the
                // content top yields rect.top 640 and a scroll to 640. The field must sit inside
                // the scroll view, or that call throws IllegalArgumentException.
                field.getDrawingRect(rect);
                scroll.offsetDescendantRectToMyCoords(field, rect);
                scroll.smoothScrollTo(0, Math.max(0, rect.top));
                return;
            }
            default:
                throw new IllegalStateException("PostedAction kind " + this.kind + " is not written yet");
        }
    }
}
