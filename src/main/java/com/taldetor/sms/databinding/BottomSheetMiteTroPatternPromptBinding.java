/*
 * Inflates the prompt sheet and binds its description and its two buttons, failing at bind time if
 * any of them is missing. Both inflate overloads end in bind. bind looks the views up in the order
 * of its id array and hands them to the constructor, which reads them by index.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Views of the missing-pattern prompt sheet (bottom_sheet_call_thanks_pattern_prompt).
 */
public final class BottomSheetMiteTroPatternPromptBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialTextView miteTroPatternPromptDesc;
    public final MaterialButton miteTroPatternPromptCancel;
    public final MaterialButton miteTroPatternPromptConfirm;

    /**
     * views must come in the id array's order: index 0 is the description, 1 is cancel and 2 is
     * confirm. A view of another type throws ClassCastException here.
     */
    private BottomSheetMiteTroPatternPromptBinding(LinearLayout root, View[] views) {
        this.root = root;
        this.miteTroPatternPromptDesc = (MaterialTextView) views[0];
        this.miteTroPatternPromptCancel = (MaterialButton) views[1];
        this.miteTroPatternPromptConfirm = (MaterialButton) views[2];
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BottomSheetMiteTroPatternPromptBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static BottomSheetMiteTroPatternPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and then added here when asked, so attachToParent
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_call_thanks_pattern_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetMiteTroPatternPromptBinding bind(View rootView) {
        int[] ids = {
            R.id.call_thanks_pattern_prompt_desc,
            R.id.call_thanks_pattern_prompt_cancel,
            R.id.call_thanks_pattern_prompt_confirm
        };
        View[] views = new View[ids.length];
        // Stops at the first missing id and names its resource in the exception. A layout without
        // the cancel button therefore fails here with that id, not later with a null field.
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new BottomSheetMiteTroPatternPromptBinding((LinearLayout) rootView, views);
    }
}
