/*
 * Binds the rejection reasons toolbar. bind looks for the back button and then the title inside
 * the given view, and only when both are found does it wrap them, with that view cast to
 * LinearLayout as the root.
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
 * The rejection reasons screen's toolbar (sms_rejection_toolbar): a back button and a title.
 */
public final class SmsRejectionToolbarBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton backButton;
    public final MaterialTextView titleView;

    private SmsRejectionToolbarBinding(LinearLayout root, MaterialButton backButton, MaterialTextView titleView) {
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SmsRejectionToolbarBinding bind(View view) {
        // id is reassigned before each lookup so the exception at the end names the first missing
        // view: the back button if it is absent, otherwise the title.
        int id = R.id.sms_rejection_toolbar_back;
        MaterialButton back = ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.sms_rejection_toolbar_title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The cast assumes the bound view is a LinearLayout; any other type throws
                // ClassCastException here.
                return new SmsRejectionToolbarBinding((LinearLayout) view, back, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
