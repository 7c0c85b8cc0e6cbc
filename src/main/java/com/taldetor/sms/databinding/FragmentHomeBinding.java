/*
 * Inflates the home screen and copies its root, title, greeting, refresh layout and grid into a
 * RequestBuilder, the shape the home helpers read.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.RequestBuilder;

import com.taldetor.sms.R;

/**
 * The home screen's views (fragment_home). requests holds them in the RequestBuilder form the home
 * Java helpers read (HomeStateCollector): chain the app title, method the greeting, body the swipe
 * refresh, values the root, target the grid.
 */
public final class FragmentHomeBinding {
    public final ConstraintLayout root;
    public final RequestBuilder requests;

    private FragmentHomeBinding(ConstraintLayout root) {
        this.root = root;
        // requests is filled field by field in this constructor, so all five fields are set before
        // the constructor returns.
        requests = new RequestBuilder(0);
        requests.values = root;
        // findViewById returns null for an id the layout lacks, which leaves that RequestBuilder
        // field null.
        requests.chain = root.findViewById(R.id.home_title);
        requests.method = root.findViewById(R.id.home_greeting);
        requests.body = root.findViewById(R.id.home_swipe_refresh);
        requests.target = root.findViewById(R.id.home_recycler);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated view is cast to ConstraintLayout, so whatever inflate returns must be one.
        return new FragmentHomeBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
