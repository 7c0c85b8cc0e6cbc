/*
 * Inflates the call-thanks patterns screen and binds its nineteen required views, including a
 * nested toolbar binding, in one pass. bind looks up each id in array order and stops at the first
 * one missing. The constructor then reads the resulting array by index, so the ids array and the
 * constructor's indexes must stay aligned. The instant and scheduled tabs and their sections come
 * from the same lookup, as do the loading, error, empty and list views and the add button.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Views of the call-thanks patterns screen (fragment_call_thanks_patterns).
 */
public final class FragmentMiteTroPatternsBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * rootLayout is another name for root; both fields refer to the same ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    public final CallThanksToolbarBinding miteTroPatternsToolbar;
    public final LinearLayout miteTroPatternsConfigRoot;
    public final MaterialButton miteTroPatternsTabInstant;
    public final MaterialButton miteTroPatternsTabScheduled;
    public final LinearLayout miteTroPatternsInstantSection;
    public final MaterialButton miteTroPatternIncomingBtn;
    public final MaterialButton miteTroPatternOutgoingBtn;
    public final MaterialButton miteTroPatternMissedBtn;
    public final LinearLayout miteTroPatternsScheduledSection;
    public final FrameLayout miteTroScheduledEmptyContainer;
    public final MaterialTextView miteTroScheduledEmpty;
    public final RecyclerView miteTroScheduledList;
    public final LinearProgressIndicator miteTroPatternsLoading;
    public final LinearLayout miteTroPatternsConnectionError;
    public final MaterialButton miteTroPatternsConnectionRetry;
    public final MaterialTextView miteTroPatternsEmpty;
    public final RecyclerView miteTroPatternsPickerList;
    public final LinearProgressIndicator miteTroPatternsLoadMore;
    public final MaterialButton miteTroPatternsBottomAdd;

    /**
     * Index order follows the ids array in bind. Adding a view means appending its id there and
     * reading views[19] here. Inserting an id in the middle shifts every later index and turns the
     * casts below into ClassCastExceptions.
     */
    private FragmentMiteTroPatternsBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        this.rootLayout = root;
        // views[0] is the included toolbar, and it is bound again here, so its back button and
        // title must also exist inside it.
        this.miteTroPatternsToolbar = CallThanksToolbarBinding.bind(views[0]);
        this.miteTroPatternsConfigRoot = (LinearLayout) views[1];
        this.miteTroPatternsTabInstant = (MaterialButton) views[2];
        this.miteTroPatternsTabScheduled = (MaterialButton) views[3];
        this.miteTroPatternsInstantSection = (LinearLayout) views[4];
        this.miteTroPatternIncomingBtn = (MaterialButton) views[5];
        this.miteTroPatternOutgoingBtn = (MaterialButton) views[6];
        this.miteTroPatternMissedBtn = (MaterialButton) views[7];
        this.miteTroPatternsScheduledSection = (LinearLayout) views[8];
        this.miteTroScheduledEmptyContainer = (FrameLayout) views[9];
        this.miteTroScheduledEmpty = (MaterialTextView) views[10];
        this.miteTroScheduledList = (RecyclerView) views[11];
        this.miteTroPatternsLoading = (LinearProgressIndicator) views[12];
        this.miteTroPatternsConnectionError = (LinearLayout) views[13];
        this.miteTroPatternsConnectionRetry = (MaterialButton) views[14];
        this.miteTroPatternsEmpty = (MaterialTextView) views[15];
        this.miteTroPatternsPickerList = (RecyclerView) views[16];
        this.miteTroPatternsLoadMore = (LinearProgressIndicator) views[17];
        this.miteTroPatternsBottomAdd = (MaterialButton) views[18];
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentMiteTroPatternsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentMiteTroPatternsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added here when asked, so a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_call_thanks_patterns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMiteTroPatternsBinding bind(View rootView) {
        int[] ids = {
            R.id.call_thanks_patterns_toolbar,
            R.id.call_thanks_patterns_config,
            R.id.call_thanks_patterns_tab_instant,
            R.id.call_thanks_patterns_tab_scheduled,
            R.id.call_thanks_patterns_instant_section,
            R.id.call_thanks_pattern_incoming_btn,
            R.id.call_thanks_pattern_outgoing_btn,
            R.id.call_thanks_pattern_missed_btn,
            R.id.call_thanks_patterns_scheduled_section,
            R.id.call_thanks_scheduled_empty_container,
            R.id.call_thanks_scheduled_empty,
            R.id.call_thanks_scheduled_list,
            R.id.call_thanks_patterns_loading,
            R.id.call_thanks_patterns_connection_error,
            R.id.call_thanks_patterns_retry,
            R.id.call_thanks_patterns_empty,
            R.id.call_thanks_patterns_list,
            R.id.call_thanks_patterns_load_more,
            R.id.call_thanks_patterns_add
        };
        View[] views = new View[ids.length];
        // Fails on the first missing id and names its resource. For example, a layout without
        // call_thanks_patterns_retry fails at index 14 and never reaches the constructor.
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        // The root view itself must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentMiteTroPatternsBinding((ConstraintLayout) rootView, views);
    }
}
