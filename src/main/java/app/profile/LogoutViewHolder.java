/*
 * Holds the views of the logout card and switches them between an idle and a busy look. The
 * adapter calls setLoading both on a full bind and on a payload-only update.
 */
package app.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.RequestBuilder;
import app.ui.listeners.LambdaHandler;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import functions.Callback;

import recycler.BaseViewHolder;

/**
 * ViewHolder for {@link RequestBuilder}.
 */
public final class LogoutViewHolder extends BaseViewHolder {

    public final RequestBuilder binding;
    public final Callback callbacks;

    public LogoutViewHolder(RequestBuilder binding, LambdaHandler callbacks) {

        // The card stored in method is passed to the base class as the item view.
        super((MaterialCardView) binding.method);

        this.binding = binding;

        this.callbacks = callbacks;
    }


    /**
     * With loading true, the progress shows, the icon in headers hides, the title dims to 45%
     * opacity and the row stops taking clicks. False reverses each of these, so calling it again
     * with the same value changes nothing.
     */
    public final void setLoading(boolean loading) {

        CircularProgressIndicator progress =
                (CircularProgressIndicator) binding.body;

        LinearLayout row =
                (LinearLayout) binding.values;

        progress.setVisibility(loading ? View.VISIBLE : View.GONE);

        AppCompatImageView chevron =
                (AppCompatImageView) binding.headers;

        chevron.setVisibility(loading ? View.GONE : View.VISIBLE);

        MaterialTextView title =
                (MaterialTextView) binding.chain;

        title.setAlpha(loading ? 0.45f : 1f);

        row.setClickable(!loading);

        row.setEnabled(!loading);
    }

}
