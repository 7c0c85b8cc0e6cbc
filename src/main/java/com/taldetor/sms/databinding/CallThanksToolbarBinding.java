/*
 * Binds the toolbar's back button and title, checks that both exist, and exposes each under two
 * field names.
 */
package com.taldetor.sms.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * The call-thanks screens' toolbar (view_call_thanks_toolbar): a back button and a title. The
 * screens name the two views differently, so each has its names here.
 */
public final class CallThanksToolbarBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialTextView toolbarTitle;
    public final MaterialButton toolbarBack;
    public final MaterialTextView listTitle;
    public final MaterialButton toolbarBtn;

    /**
     * title backs both toolbarTitle and listTitle, and back backs both toolbarBack and toolbarBtn,
     * so a change made through either name affects the same view.
     */
    private CallThanksToolbarBinding(LinearLayout root, MaterialButton back, MaterialTextView title) {
        this.root = root;
        this.toolbarTitle = title;
        this.toolbarBack = back;
        this.listTitle = title;
        this.toolbarBtn = back;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CallThanksToolbarBinding bind(View view) {
        // id always holds the id currently being looked up, so the exception names the first
        // missing view: back when it is absent, otherwise title.
        int id = R.id.call_thanks_toolbar_back;
        MaterialButton back = ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.call_thanks_toolbar_title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The view passed in must itself be a LinearLayout, or this cast throws
                // ClassCastException.
                return new CallThanksToolbarBinding((LinearLayout) view, back, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
