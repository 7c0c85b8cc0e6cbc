package app.ui;

import android.view.View;

/**
 * Views of several small layouts under one name. The sending-SMS screens use it for the default
 * SMS text sheet (bottom_sheet_default_sms_template: title, field and its layout, part counter,
 * save and cancel; the field and its layout are read under two names each) and for the template
 * picker (fragment_default_sms_template_picker: empty-list text and list). Fields a layout does
 * not have stay null.
 */
public final class ToolbarBinding {
    public final View root;
    public View titleView;
    public View editText;
    public View inputField;
    public View inputLayout;
    public View content;
    public View counterText;
    public View saveButton;
    public View cancelButton;
    public View emptyView;
    public View recyclerView;

    public ToolbarBinding(View root) {
        this.root = root;
    }
}
