package app.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * The screens' toolbar (view_toolbar): a back button, a title and an optional menu button.
 */
public final class ToolbarBinding {
  public final View root;

  public final MaterialButton closeButton;

  public final MaterialTextView titleView;

  public final MaterialButton menuButton;

  public ToolbarBinding(View root, MaterialButton closeButton, MaterialTextView titleView,
                        MaterialButton menuButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.menuButton = menuButton;
  }

  public static ToolbarBinding bind(View view) {
    int id = R.id.toolbar_back;
    MaterialButton back = view.findViewById(id);
    if (back != null) {
      id = R.id.toolbar_title;
      MaterialTextView title = view.findViewById(id);
      if (title != null) {
        id = R.id.toolbar_menu;
        MaterialButton menu = view.findViewById(id);
        if (menu != null) {
          return new ToolbarBinding(view, back, title, menu);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
