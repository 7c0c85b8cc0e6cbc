/*
 * Holds the views of a few small layouts in one object, so callers read fields instead of looking
 * views up by id. Each factory inflates its layout, builds the object around the root, then fills
 * by findViewById only the fields that layout has. Every other field stays null, so a caller must
 * know which factory made the object before reading a field. The member-row factory never attaches
 * its row, and the screen factory attaches only on request.
 */
package a0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldetor.sms.R;

/**
 * Views of several small layouts under one name: a default SMS template row
 * (item_default_sms_template: card, body, delete and edit buttons), the templates screen (root and
 * its empty-list text in body) and a member row (item_sms_member_row: card, name, mobile and
 * remove button; used for recipients, group members and members being added). Fields a layout
 * does not have stay null.
 */
public final class ChildJobGroup {
    public final View root;
    /**
     * body, deleteButton and editButton are final and set only by the constructor. Both factories
     * pass null for the buttons, and only the screen factory passes a body.
     */
    public final View body;
    public final View deleteButton;
    public final View editButton;
    /**
     * These three fields are not final because inflateMemberRow sets them after construction; they
     * stay null on objects made by inflate.
     */
    public View nameText;
    public View mobileText;
    public View removeButton;
    // The default SMS texts screen under the names its fragment reads (FragmentDefaultSmsTemplatesBinding).
    public com.taldetor.sms.databinding.SmsToolbarBinding defaultSmsToolbar;
    public androidx.recyclerview.widget.RecyclerView defaultSmsRecycler;
    public View defaultSmsAddBtn;
    public View defaultSmsEmpty;

    public ChildJobGroup(View root, View body, View deleteButton, View editButton, int kind) {
        this.root = root;
        this.body = body;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
    }

    /** Inflates item_sms_member_row into parent's context, not attached. */
    public static ChildJobGroup inflateMemberRow(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attach false gives the row layout params that fit parent without
        // adding it, since a list adapter attaches rows itself.
        View row = inflater.inflate(R.layout.item_sms_member_row, parent, false);
        ChildJobGroup binding = new ChildJobGroup(row, null, null, null, 1);
        binding.nameText = row.findViewById(R.id.sms_member_row_name);
        binding.mobileText = row.findViewById(R.id.sms_member_row_mobile);
        binding.removeButton = row.findViewById(R.id.sms_member_row_remove);
        return binding;
    }

    /** Inflates fragment_default_sms_templates; body is the empty-list text. */
    public static ChildJobGroup inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps root as the inflated view. With
        // attach true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.fragment_default_sms_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ChildJobGroup binding = new ChildJobGroup(root, root.findViewById(R.id.default_sms_empty), null, null, 0);
        binding.defaultSmsToolbar = com.taldetor.sms.databinding.SmsToolbarBinding.of(
            root.findViewById(R.id.default_sms_back), root.findViewById(R.id.default_sms_title));
        binding.defaultSmsRecycler = root.findViewById(R.id.default_sms_recycler);
        binding.defaultSmsAddBtn = root.findViewById(R.id.default_sms_add_btn);
        // defaultSmsEmpty and body point at the same view, so showing or hiding one through either
        // field affects both.
        binding.defaultSmsEmpty = binding.body;
        return binding;
    }
}
