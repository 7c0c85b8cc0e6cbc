/*
 * Binds the manage-group screen by handing the views it finds by id to the SettingsScreenBinding
 * constructor. It then copies some inherited fields into others, so the helpers' names reach those
 * views. It also fills final fields under the screen's own names from those inherited fields.
 * inflate builds the layout, attaches it on request and runs the constructor, so all names are set
 * before the binding is returned.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

import app.ui.SettingsScreenBinding;
import app.ui.ToolbarBinding;

/**
 * Views of the manage-group screen (fragment_sms_group_manage) under the screen's names; the
 * SettingsScreenBinding fields are the same views under the names its Java helpers use
 * (SettingsScreenBinding.inflateSmsGroupManage).
 */
public final class FragmentSmsGroupManageBinding extends SettingsScreenBinding {
    /**
     * These fields are final, so each must be assigned exactly once in the constructor. All but
     * the toolbar hold views that are also held under SettingsScreenBinding names.
     */
    public final SmsToolbarBinding smsGroupManageToolbar;
    public final RecyclerView smsGroupManageRecycler;
    public final TextInputEditText smsGroupManageName;
    public final TextInputEditText smsGroupManagePhone;
    public final MaterialButton smsGroupManageDelete;
    public final MaterialButton smsGroupManageAddMember;
    public final MaterialButton smsGroupManagePickContacts;
    public final ImageButton smsGroupManageTitleEdit;
    public final MaterialTextView smsGroupManageTitle;
    public final MaterialTextView smsGroupManageMembersCount;
    public final FrameLayout smsGroupManageLoading;
    public final MaterialTextView smsGroupManageEmpty;

    private FragmentSmsGroupManageBinding(View view) {
        // findViewById gives null for an id it cannot find, and the casts let null through, so
        // every id must be present in the layout. The arguments are positional for the
        // SettingsScreenBinding constructor, so their order decides which inherited field gets
        // which view.
        super((ConstraintLayout) view,
            (MaterialButton) view.findViewById(R.id.sms_group_manage_delete),
            (MaterialButton) view.findViewById(R.id.sms_group_manage_add_member),
            (MaterialTextView) view.findViewById(R.id.sms_group_manage_empty),
            (FrameLayout) view.findViewById(R.id.sms_group_manage_loading),
            (MaterialTextView) view.findViewById(R.id.sms_group_manage_title),
            (TextInputEditText) view.findViewById(R.id.sms_group_manage_name),
            (TextInputEditText) view.findViewById(R.id.sms_group_manage_phone),
            (MaterialButton) view.findViewById(R.id.sms_group_manage_pick_contacts),
            (RecyclerView) view.findViewById(R.id.sms_group_manage_recycler),
            (MaterialTextView) view.findViewById(R.id.sms_group_manage_members_count),
            (ImageButton) view.findViewById(R.id.sms_group_manage_title_edit),
            ToolbarBinding.bind(view.findViewById(R.id.sms_group_manage_toolbar)));
        // These lines copy inherited fields into other inherited fields, so they must follow the
        // super call that precedes them. After they run, each pair of names refers to one view.
        root = rootView;
        summaryView = subtitleView;
        nameField = optionsInput;
        emptyView = showInput;
        container = contentFrame;
        saveButton = actionButton;
        // cancelButton and smsGroupManageDelete both take closeButton. saveButton and
        // smsGroupManageAddMember both take actionButton. So one view can carry two different
        // names.
        cancelButton = closeButton;
        hintView = labelView;
        // This is a second binding, of type SmsToolbarBinding, over the same toolbar view given to
        // ToolbarBinding.bind in the super call.
        smsGroupManageToolbar = SmsToolbarBinding.bind(view.findViewById(R.id.sms_group_manage_toolbar));
        smsGroupManageRecycler = recyclerView;
        smsGroupManageName = (TextInputEditText) optionsInput;
        smsGroupManagePhone = (TextInputEditText) showInput;
        smsGroupManageDelete = closeButton;
        smsGroupManageAddMember = actionButton;
        // These casts narrow inherited fields to the screen's types and throw ClassCastException
        // if a field holds a view of another type.
        smsGroupManagePickContacts = (MaterialButton) resetButton;
        smsGroupManageTitleEdit = (ImageButton) refreshControl;
        smsGroupManageTitle = subtitleView;
        smsGroupManageMembersCount = (MaterialTextView) labelView;
        smsGroupManageLoading = contentFrame;
        smsGroupManageEmpty = titleView;
    }

    /**
     * Returns rootView, the same view the constructor copied into root.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against the parent without attaching, so it gets the parent's layout
     * params, and it is added by hand when attachToParent is true. That path throws on a null
     * parent.
     */
    public static FragmentSmsGroupManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_sms_group_manage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentSmsGroupManageBinding(view);
    }
}
