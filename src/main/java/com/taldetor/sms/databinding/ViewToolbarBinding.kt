/*
 * Renames a ToolbarBinding's title, close button and menu button for the support screens; the
 * three views are read once, when this object is constructed.
 */
package com.taldetor.sms.databinding

import app.ui.ToolbarBinding

/** The screen toolbar (view_toolbar) under the names the support screens read: title, back and the end button. */
class ViewToolbarBinding(toolbar: ToolbarBinding) {
    val toolbarTitle = toolbar.titleView
    val toolbarBackBtn = toolbar.closeButton
    val toolbarRefreshBtn = toolbar.menuButton
}
