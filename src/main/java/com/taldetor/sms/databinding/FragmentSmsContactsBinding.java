/*
 * Binds the phone contacts screen by handing the views it finds by id to the SettingsScreenBinding
 * constructor. It then copies some inherited fields into others, so the names that the helpers
 * read point at those views. It also fills final fields under the screen's own names from the same
 * inherited fields. inflate builds the layout, attaches it if asked and runs the constructor, so
 * every name is set once inflate returns.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

import app.ui.SettingsScreenBinding;
import app.ui.ToolbarBinding;

/**
 * Views of the phone contacts screen (fragment_sms_contacts) under the screen's names; the
 * SettingsScreenBinding fields are the same views under the names its Java helpers use
 * (SettingsScreenBinding.inflateSmsContacts).
 */
public final class FragmentSmsContactsBinding extends SettingsScreenBinding {
    /**
     * These fields are final, so the constructor must assign each exactly once. Every one except
     * the toolbar holds a view that is also held under a SettingsScreenBinding name.
     */
    public final SmsToolbarBinding smsContactsToolbar;
    public final RecyclerView smsContactsRecycler;
    public final TextInputEditText smsContactsSearch;
    public final MaterialButton smsContactsToggleSelectedOnly;
    public final MaterialButton smsContactsToggleSelectAll;
    public final MaterialButton smsContactsPermissionRetry;
    public final MaterialButton smsContactsContinue;
    public final MaterialTextView smsContactsSelectedCount;
    public final FrameLayout smsContactsLoading;
    public final MaterialTextView smsContactsEmpty;
    public final LinearLayout smsContactsPermissionBlocked;

    private FragmentSmsContactsBinding(View view) {
        // findViewById returns null for an id it cannot find, and a cast of null succeeds, so
        // these lookups need every id to be present in the layout. The arguments are positional
        // for the SettingsScreenBinding constructor.
        super((ConstraintLayout) view,
            (MaterialButton) view.findViewById(R.id.sms_contacts_settings),
            (MaterialTextView) view.findViewById(R.id.sms_contacts_empty),
            (FrameLayout) view.findViewById(R.id.sms_contacts_loading),
            (LinearLayout) view.findViewById(R.id.sms_contacts_permission_denied),
            (MaterialButton) view.findViewById(R.id.sms_contacts_continue),
            (RecyclerView) view.findViewById(R.id.sms_contacts_recycler),
            (TextInputEditText) view.findViewById(R.id.sms_contacts_search),
            (TextInputLayout) view.findViewById(R.id.sms_contacts_search_layout),
            (MaterialTextView) view.findViewById(R.id.sms_contacts_selected_count),
            (MaterialButton) view.findViewById(R.id.sms_contacts_select_all),
            (MaterialButton) view.findViewById(R.id.sms_contacts_selected_only),
            ToolbarBinding.bind(view.findViewById(R.id.sms_contacts_toolbar)));
        // These lines read and write fields inherited from SettingsScreenBinding, so they can only
        // come after the super call. Each one leaves two inherited names on one view.
        root = rootView;
        container = contentFrame;
        menuButton = refreshControl;
        emptyView = showInput;
        hintView = subtitleView;
        nameField = optionsInput;
        saveButton = actionButton;
        // This makes a second binding over the same toolbar view that ToolbarBinding.bind was
        // given above, this time as an SmsToolbarBinding.
        smsContactsToolbar = SmsToolbarBinding.bind(view.findViewById(R.id.sms_contacts_toolbar));
        smsContactsRecycler = recyclerView;
        // The casts narrow inherited fields to the screen's types and throw ClassCastException if
        // those fields hold other view types.
        smsContactsSearch = (TextInputEditText) labelView;
        smsContactsToggleSelectedOnly = (MaterialButton) refreshControl;
        smsContactsToggleSelectAll = (MaterialButton) resetButton;
        smsContactsPermissionRetry = closeButton;
        // smsContactsContinue and saveButton both take actionButton, so one view answers to both
        // names. In the same way, smsContactsLoading and container both take contentFrame.
        smsContactsContinue = actionButton;
        smsContactsSelectedCount = subtitleView;
        smsContactsLoading = contentFrame;
        smsContactsEmpty = titleView;
        smsContactsPermissionBlocked = (LinearLayout) showInput;
    }

    /**
     * Returns rootView, which the constructor also copied into root, so both give the same view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against the parent but not attached, then added by hand when
     * attachToParent is true. A null parent with attachToParent true throws on addView.
     */
    public static FragmentSmsContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_sms_contacts, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentSmsContactsBinding(view);
    }
}
