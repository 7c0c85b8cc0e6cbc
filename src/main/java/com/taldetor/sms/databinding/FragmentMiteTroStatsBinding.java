/*
 * Holds the views of the call-thanks send log for its fragment. inflate builds the layout and
 * hands its root to bind. bind looks up four child views by id, stops at the first one that is
 * missing, and passes the views in lookup order to the private constructor. The constructor gives
 * one button two public names and one text two public names. mActionCode is the root itself, so
 * both names in each pair reach the same view.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Views of the call-thanks send log (fragment_call_thanks_stats); headers is the retry-failed button and method the empty text, the names its Java helpers use.
 */
public final class FragmentMiteTroStatsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout mActionCode;
    public final CallThanksToolbarBinding miteTroStatsToolbar;
    public final MaterialButton miteTroStatsRetryFailed;
    public final MaterialButton headers;
    public final MaterialTextView miteTroStatsEmptyText;
    public final MaterialTextView method;
    public final RecyclerView miteTroStatsList;

    /**
     * The indices follow the ids array in bind: 0 is the toolbar, 1 the retry button, 2 the empty
     * text and 3 the list. A cast throws ClassCastException if the layout holds another view type
     * at that id.
     */
    private FragmentMiteTroStatsBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.mActionCode = root;
        this.miteTroStatsToolbar = CallThanksToolbarBinding.bind(views[0]);
        this.miteTroStatsRetryFailed = (MaterialButton) views[1];
        this.headers = (MaterialButton) views[1];
        this.miteTroStatsEmptyText = (MaterialTextView) views[2];
        this.method = (MaterialTextView) views[2];
        this.miteTroStatsList = (RecyclerView) views[3];
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentMiteTroStatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to inflate with attach set to false, so the root still gets layout params
     * from it, and the root is then added by hand. Passing attachToParent true with a null parent
     * throws on addView.
     */
    public static FragmentMiteTroStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_call_thanks_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMiteTroStatsBinding bind(View rootView) {
        int[] ids = {
            R.id.call_thanks_stats_toolbar,
            R.id.call_thanks_stats_retry_failed,
            R.id.call_thanks_stats_empty,
            R.id.call_thanks_stats_list
        };
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            // If call_thanks_stats_empty is absent, for example, the loop stops at k = 2 and the
            // message gives that id's resource name.
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new FragmentMiteTroStatsBinding((ConstraintLayout) rootView, views);
    }
}
