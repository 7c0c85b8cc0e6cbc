/*
 * Inflates the call-thanks permissions screen and binds its toolbar, description, grant button and
 * battery button, failing if any of them is missing. bind gathers them in id-array order, and the
 * constructor reads them by index 0 to 3.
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
 * Views of the call-thanks permissions screen (fragment_call_thanks_permissions).
 */
public final class FragmentMiteTroPermissionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final CallThanksToolbarBinding toolbar;
    public final MaterialTextView description;
    public final MaterialButton grantButton;
    public final MaterialButton batteryButton;

    private FragmentMiteTroPermissionsBinding(LinearLayout root, View[] views) {
        this.root = root;
        // views[0] is the included toolbar, so its own back button and title are required as well.
        this.toolbar = CallThanksToolbarBinding.bind(views[0]);
        this.description = (MaterialTextView) views[1];
        this.grantButton = (MaterialButton) views[2];
        this.batteryButton = (MaterialButton) views[3];
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentMiteTroPermissionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMiteTroPermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added manually when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_call_thanks_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMiteTroPermissionsBinding bind(View rootView) {
        int[] ids = {
            R.id.call_thanks_permissions_toolbar,
            R.id.call_thanks_permissions_desc,
            R.id.call_thanks_permissions_grant,
            R.id.call_thanks_permissions_battery
        };
        View[] views = new View[ids.length];
        // The first missing id stops binding with a NullPointerException that names its resource.
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentMiteTroPermissionsBinding((LinearLayout) rootView, views);
    }
}
