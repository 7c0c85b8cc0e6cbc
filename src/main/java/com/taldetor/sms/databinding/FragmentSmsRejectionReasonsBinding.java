/*
 * Binds the rejection reasons screen, which has a root LinearLayout, a toolbar and the
 * LinearLayout that reason cards go into. inflate builds the layout and calls bind. bind looks up
 * the toolbar, binds it, then looks up the items container, and throws naming the first id it
 * could not find.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetor.sms.R;

/**
 * The rejection reasons screen (fragment_sms_rejection_reasons): the toolbar and the container
 * the reason cards are added to.
 */
public final class FragmentSmsRejectionReasonsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmsRejectionToolbarBinding smsRejectionToolbar;
    public final LinearLayout smsRejectionItems;

    private FragmentSmsRejectionReasonsBinding(LinearLayout root, SmsRejectionToolbarBinding smsRejectionToolbar,
                                               LinearLayout smsRejectionItems) {
        this.root = root;
        this.smsRejectionToolbar = smsRejectionToolbar;
        this.smsRejectionItems = smsRejectionItems;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent is used only for layout params during inflation. The root is added by hand when
     * attachToParent is true, which throws if parent is null.
     */
    public static FragmentSmsRejectionReasonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sms_rejection_reasons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSmsRejectionReasonsBinding bind(View rootView) {
        // id always holds the id being looked up. With no toolbar, the message names
        // sms_rejection_toolbar. With a toolbar but no items, it names sms_rejection_items.
        int id = R.id.sms_rejection_toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            SmsRejectionToolbarBinding toolbarBinding = SmsRejectionToolbarBinding.bind(toolbar);
            id = R.id.sms_rejection_items;
            LinearLayout items = ViewBindings.findChildViewById(rootView, id);
            if (items != null) {
                // The root cast throws ClassCastException if the layout's root is not a
                // LinearLayout.
                return new FragmentSmsRejectionReasonsBinding((LinearLayout) rootView, toolbarBinding, items);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
