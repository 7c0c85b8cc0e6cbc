/*
 * Inflates the new-group layout and holds each view twice: once typed under the layout's names,
 * and once as a plain Object under the renderer's names. inflate fills both sets with the same
 * view objects, so either name reaches the same view. All fields stay null until inflate has run.
 */
package app.backup;

/**
 * Views of the new-group screen (fragment_sms_group_create) under the names its renderer reads:
 * xSpring the root, zDefault/yDefault/rotationSpring the title, name and phone fields,
 * xOffset/yOffset/zOffset the add, pick-contacts and save buttons, xDefault the member list,
 * ySpring its empty text, zSpring the member count and rotationOffset the saving overlay.
 */
public final class GroupCreateBinding {
    public Object xSpring;
    public Object ySpring;
    public Object zSpring;
    public Object rotationSpring;
    public Object xOffset;
    public Object yOffset;
    public Object zOffset;
    public Object rotationOffset;
    public Object xDefault;
    public Object yDefault;
    public Object zDefault;

    // The same views under the names the fragment reads (FragmentSmsGroupCreateBinding).
    public android.view.View root;
    public com.taldetor.sms.databinding.SmsToolbarBinding smsGroupCreateToolbar;
    public com.google.android.material.textfield.TextInputEditText smsGroupCreateTitle;
    public com.google.android.material.textfield.TextInputEditText smsGroupCreateName;
    public com.google.android.material.textfield.TextInputEditText smsGroupCreatePhone;
    public android.view.View smsGroupCreateAddMember;
    public android.view.View smsGroupCreatePickContacts;
    public android.view.View smsGroupCreateSubmit;
    public androidx.recyclerview.widget.RecyclerView smsGroupCreateRecycler;
    public android.widget.TextView smsGroupCreateEmpty;
    public android.widget.TextView smsGroupCreateMembersCount;
    public android.view.View smsGroupCreateLoading;

    /** Inflates fragment_sms_group_create. */
    public static GroupCreateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added only when attachToParent is true. The
        // layout params still come from parent. With attachToParent true and a null parent,
        // addView throws.
        android.view.View view = inflater.inflate(com.taldetor.sms.R.layout.fragment_sms_group_create, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Each call builds a new binding over newly inflated views; nothing is cached between
        // calls.
        GroupCreateBinding b = new GroupCreateBinding();
        b.root = view;
        b.xSpring = view;
        // The toolbar is an included layout, so it is bound as its own binding from the view under
        // its id, and it gets no Object alias.
        b.smsGroupCreateToolbar = com.taldetor.sms.databinding.SmsToolbarBinding.bind(view.findViewById(com.taldetor.sms.R.id.sms_group_create_toolbar));
        // findViewById returns null when the id is not in the layout, and that null is copied into
        // the alias as well.
        b.smsGroupCreateTitle = view.findViewById(com.taldetor.sms.R.id.sms_group_create_title);
        b.zDefault = b.smsGroupCreateTitle;
        b.smsGroupCreateName = view.findViewById(com.taldetor.sms.R.id.sms_group_create_name);
        b.yDefault = b.smsGroupCreateName;
        b.smsGroupCreatePhone = view.findViewById(com.taldetor.sms.R.id.sms_group_create_phone);
        b.rotationSpring = b.smsGroupCreatePhone;
        b.smsGroupCreateAddMember = view.findViewById(com.taldetor.sms.R.id.sms_group_create_add_member);
        b.xOffset = b.smsGroupCreateAddMember;
        b.smsGroupCreatePickContacts = view.findViewById(com.taldetor.sms.R.id.sms_group_create_pick_contacts);
        b.yOffset = b.smsGroupCreatePickContacts;
        b.smsGroupCreateSubmit = view.findViewById(com.taldetor.sms.R.id.sms_group_create_submit);
        b.zOffset = b.smsGroupCreateSubmit;
        b.smsGroupCreateRecycler = view.findViewById(com.taldetor.sms.R.id.sms_group_create_recycler);
        b.xDefault = b.smsGroupCreateRecycler;
        b.smsGroupCreateEmpty = view.findViewById(com.taldetor.sms.R.id.sms_group_create_empty);
        b.ySpring = b.smsGroupCreateEmpty;
        b.smsGroupCreateMembersCount = view.findViewById(com.taldetor.sms.R.id.sms_group_create_members_count);
        b.zSpring = b.smsGroupCreateMembersCount;
        b.smsGroupCreateLoading = view.findViewById(com.taldetor.sms.R.id.sms_group_create_loading);
        b.rotationOffset = b.smsGroupCreateLoading;
        return b;
    }
}
