/*
 * Gives one binding type to several layouts. bind looks up the toolbar's three views and passes
 * them to the four-view constructor, which stores them with kind -1; the kind constructor instead
 * sorts two generic views into the fields its kind reads. A reader checks kind to know which
 * fields are filled: closeButton and menuButton are null for every kind but -1, and titleView is
 * set only for -1 and 6. The template picker constructor chains into kind 8 and then adds its
 * typed list and the nested toolbar binding.
 */
package app.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * One class serves several layouts. The four-view constructor is the screens' toolbar (view_toolbar:
 * a back button, a title and an optional menu button); the kind constructor holds two more views of
 * another layout, named as each reader names them: kind 0 activity_main (bottomNav, navHost),
 * kind 5 the home menu tile (tileCard, tileIcon, tileTitle), kind 6 the profile section block
 * (headerRow, toolbar for the rows, titleView), kind 7 the default SMS text sheet (the field as
 * editText/inputField and its layout as inputLayout/content, plus counterText, saveButton and
 * cancelButton set by the sheet), kind 8 the template picker (emptyView, recyclerView). Fields of
 * the other layouts stay null.
 */
public final class ToolbarBinding {
  public final View root;

  public final MaterialButton closeButton;

  public final MaterialTextView titleView;

  public final MaterialButton menuButton;

  /**
   * Holds -1 for the toolbar form and otherwise the kind passed in; only 0, 5, 6, 7 and 8 get past
   * the switch.
   */
  public final int kind;

  public Object bottomNav;

  public Object navHost;

  public Object tileCard;

  public Object tileIcon;

  public Object tileTitle;

  public Object headerRow;

  public Object toolbar;

  public View editText;

  public View inputField;

  public View inputLayout;

  public View content;

  public View counterText;

  public View saveButton;

  public View cancelButton;

  public View emptyView;

  public View recyclerView;

  /** The template picker's list (the same view as recyclerView). */
  public androidx.recyclerview.widget.RecyclerView recycler;

  /** The template picker (kind 8) with its toolbar binding kept in toolbar. */
  public ToolbarBinding(View root, MaterialTextView emptyText, androidx.recyclerview.widget.RecyclerView recycler, ToolbarBinding toolbar) {
    // A Java constructor may call this(...) only as its first statement, so delegation comes
    // first. Afterwards recyclerView and recycler hold the same list, and emptyView holds
    // emptyText.
    this(root, emptyText, recycler, 8);
    this.recycler = recycler;
    // Stored in the Object field toolbar, the same field that kind 6 uses for its rows.
    this.toolbar = toolbar;
  }

  public ToolbarBinding(View root, MaterialButton closeButton, MaterialTextView titleView,
                        MaterialButton menuButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.menuButton = menuButton;
    this.kind = -1;
  }

  /**
   * first and second are cast according to kind: second for kind 6 and both for kinds 7 and 8,
   * where a wrong type throws ClassCastException. Kinds 0 and 5 keep them as Object with no check.
   */
  public ToolbarBinding(View root, Object first, Object second, int kind) {
    this.root = root;
    this.closeButton = null;
    this.menuButton = null;
    this.kind = kind;
    // titleView is final, so every case must assign it exactly once. The default case throws
    // instead, which the compiler accepts as leaving it unassigned.
    switch (kind) {
      case 0:
        this.titleView = null;
        this.bottomNav = first;
        this.navHost = second;
        break;
      case 5:
        this.titleView = null;
        // Kind 5 uses root itself as the card, so tileCard and root are the same view.
        this.tileCard = root;
        this.tileIcon = first;
        this.tileTitle = second;
        break;
      case 6:
        this.titleView = (MaterialTextView) second;
        this.headerRow = root;
        this.toolbar = first;
        break;
      case 7:
        this.titleView = null;
        this.editText = (View) first;
        this.inputField = (View) first;
        this.inputLayout = (View) second;
        this.content = (View) second;
        break;
      case 8:
        this.titleView = null;
        this.emptyView = (View) first;
        this.recyclerView = (View) second;
        break;
      default:
        // Any other kind, for example 1, ends construction with IllegalArgumentException.
        throw new IllegalArgumentException("ToolbarBinding kind " + kind + " is not written");
    }
  }

  public static ToolbarBinding bind(View view) {
    // id is updated before each lookup, so when one fails the exception names the first missing
    // view, and the later views are not searched.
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
    // Reached only when a lookup returned null. getResourceName itself throws
    // Resources.NotFoundException if the id has no resource name.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
