/*
 * Gives the sending-SMS screens one toolbar object whatever their layout. It wraps either an
 * included ToolbarBinding, whose close button becomes the back button, or a screen's own back
 * button and title. The title and back fields are aliases of the same two views.
 */
package com.taldetor.sms.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.ToolbarBinding;

/**
 * The screen toolbar (back button and title) of the sending-SMS screens, with the title under the
 * names the screens read it: titleView, title and appTitle.
 */
public final class SmsToolbarBinding {
    public final ToolbarBinding toolbar;
    public final MaterialButton backButton;
    public final MaterialTextView titleView;
    public final MaterialTextView title;
    public final MaterialTextView appTitle;
    public final MaterialButton back;

    private SmsToolbarBinding(ToolbarBinding toolbar, MaterialButton backButton, MaterialTextView titleView) {
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.back = backButton;
        this.titleView = titleView;
        this.title = titleView;
        this.appTitle = titleView;
    }

    /** A screen's own back button and title (no included toolbar). */
    public static SmsToolbarBinding of(MaterialButton backButton, MaterialTextView titleView) {
        // toolbar is null on this path, so code that reads the toolbar field must handle null.
        return new SmsToolbarBinding(null, backButton, titleView);
    }

    public static SmsToolbarBinding bind(View view) {
        // ToolbarBinding.bind runs on the included view and fails there if that view is not a
        // toolbar; its closeButton becomes back and backButton.
        ToolbarBinding toolbar = ToolbarBinding.bind(view);
        return new SmsToolbarBinding(toolbar, toolbar.closeButton, toolbar.titleView);
    }
}
