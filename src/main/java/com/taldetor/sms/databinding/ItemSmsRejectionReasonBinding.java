/*
 * Binds one reason card. inflate builds the card layout, attaches it if asked and calls bind. bind
 * looks up the header, title, chevron and body by id in that order and stops with an exception at
 * the first one missing. It then passes the found views to the private constructor, which casts
 * each one by its position in the array.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * One expandable reason card (item_sms_rejection_reason): a header row with title and chevron,
 * and the body shown when the card is open.
 */
public final class ItemSmsRejectionReasonBinding implements ViewBinding {
    public final MaterialCardView root;
    public final LinearLayout smsRejectionItemHeader;
    public final MaterialTextView smsRejectionItemTitle;
    public final ImageView smsRejectionItemChevron;
    public final MaterialTextView smsRejectionItemBody;

    /**
     * The indices follow the ids array in bind: 0 is the header, 1 the title, 2 the chevron and 3
     * the body. A cast throws ClassCastException if the layout has another view type at that id.
     */
    private ItemSmsRejectionReasonBinding(MaterialCardView root, View[] views) {
        this.root = root;
        this.smsRejectionItemHeader = (LinearLayout) views[0];
        this.smsRejectionItemTitle = (MaterialTextView) views[1];
        this.smsRejectionItemChevron = (ImageView) views[2];
        this.smsRejectionItemBody = (MaterialTextView) views[3];
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * The parent supplies layout params during inflation, and the card is added by hand only when
     * attachToParent is true, which throws if parent is null.
     */
    public static ItemSmsRejectionReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sms_rejection_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSmsRejectionReasonBinding bind(View rootView) {
        int[] ids = {
            R.id.sms_rejection_item_header,
            R.id.sms_rejection_item_title,
            R.id.sms_rejection_item_chevron,
            R.id.sms_rejection_item_body
        };
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            // If sms_rejection_item_chevron is missing, for example, the loop stops at k = 2 and
            // the message gives that id's resource name. Any views found before it are discarded.
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        // The root cast throws ClassCastException if the card layout's root is not a
        // MaterialCardView.
        return new ItemSmsRejectionReasonBinding((MaterialCardView) rootView, views);
    }
}
