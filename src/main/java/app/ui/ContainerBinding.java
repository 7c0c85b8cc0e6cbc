/*
 * Holds views for several unrelated layouts in one mutable class. Each constructor fills only its
 * own subset and leaves every other field null, so callers must read only the fields their
 * layout's constructor set. bindContactsSync finds five required views, throws on the first one
 * missing and passes them to the ConstraintLayout constructor. bindSmsGroups reuses that same
 * constructor with mostly nulls, looks the remaining views up without checks, and then fills typed
 * alias fields from the untyped ones.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * One class serves several layouts, told apart by the constructor; fields of the other layouts
 * stay null. The contacts sync screen (fragment_profile_contacts_sync): its root (also read as
 * rootLayout), the back button, the status text, the busy overlay, and two buttons its renderer
 * reads crosswise: syncButton is the choose-phonebook button (enabled while not syncing) and
 * pickButton the sync button (enabled once a phonebook is chosen).
 */
public final class ContainerBinding {
  public View root;

  // A row whose item view is its container FrameLayout (app.support.ContainerViewHolder).
  public View container;

  public View rootLayout;

  public MaterialButton closeButton;

  public MaterialTextView statusText;

  public MaterialButton syncButton;

  public MaterialButton pickButton;

  public FrameLayout syncOverlay;

  // The SMS groups list (fragment_sms_groups): its loading overlay, list, empty text and the add
  // button, disabled while a group syncs (syncButton); root and rootLayout as above.
  public View loadingView;

  public View recyclerView;

  public View emptyView;

  // one inbox message (item_inbox_message_row)
  public MaterialTextView dateView;

  public MaterialTextView fromView;

  public MaterialButton replyButton;

  public MaterialTextView textView;

  public MaterialTextView toView;

  // the sending-line picker sheet (bottom_sheet_line_picker)
  public MaterialTextView empty;

  public LinearLayout error;

  public MaterialTextView errorText;

  public LinearLayout list;

  public FrameLayout loading;

  public MaterialButton retryButton;

  public TextInputEditText search;

  // The SMS groups list under the names its fragment reads.
  public com.taldetor.sms.databinding.SmsToolbarBinding toolbar;
  public androidx.recyclerview.widget.RecyclerView recycler;
  public MaterialButton addButton;

  /**
   * Also reached from bindSmsGroups, which passes the add button in the choose-phonebook slot and
   * null for the close button, status text, sync button and overlay.
   */
  public ContainerBinding(ConstraintLayout root, MaterialButton closeButton, MaterialTextView statusText,
                          MaterialButton choosePhonebookButton, MaterialButton startSyncButton,
                          FrameLayout syncOverlay) {
    this.root = root;
    this.rootLayout = root;
    this.closeButton = closeButton;
    this.statusText = statusText;
    this.syncButton = choosePhonebookButton;
    this.pickButton = startSyncButton;
    this.syncOverlay = syncOverlay;
  }

  /** One inbox message: its card, received time, sender, reply button, text and recipient line. */
  public ContainerBinding(MaterialCardView root, MaterialTextView dateView, MaterialTextView fromView,
                          MaterialButton replyButton, MaterialTextView textView, MaterialTextView toView) {
    this.root = root;
    this.dateView = dateView;
    this.fromView = fromView;
    this.replyButton = replyButton;
    this.textView = textView;
    this.toView = toView;
  }

  /** The sending-line picker sheet: close button, empty text, error block with its text, rows, loading, retry, search. */
  public ContainerBinding(LinearLayout root, MaterialButton closeButton, MaterialTextView empty, LinearLayout error,
                          MaterialTextView errorText, LinearLayout list, FrameLayout loading, MaterialButton retryButton,
                          TextInputEditText search) {
    this.root = root;
    this.closeButton = closeButton;
    this.empty = empty;
    this.error = error;
    this.errorText = errorText;
    this.list = list;
    this.loading = loading;
    // In the picker sheet loadingView is the same FrameLayout as loading, so show/hide code
    // written against either name works.
    this.loadingView = loading;
    this.retryButton = retryButton;
    this.search = search;
  }

  /** The contacts sync screen's views. */
  public static ContainerBinding bindContactsSync(View rootView) {
    // The order here must match the indexes and casts below: 0 is the back button (closeButton), 2
    // the pick button (syncButton) and 3 the start button (pickButton).
    int[] ids = {
      R.id.profile_contacts_sync_back,
      R.id.profile_contacts_sync_status,
      R.id.profile_contacts_sync_pick,
      R.id.profile_contacts_sync_start,
      R.id.profile_contacts_sync_overlay
    };
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      // Searches the root's descendants. The loop stops at the first id not found, and the
      // exception text gives that id's resource name.
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
      }
    }
    // The root is cast to ConstraintLayout and each view to its field type. A layout whose root or
    // views have other types fails here with a ClassCastException.
    return new ContainerBinding((ConstraintLayout) rootView, (MaterialButton) views[0], (MaterialTextView) views[1],
        (MaterialButton) views[2], (MaterialButton) views[3], (FrameLayout) views[4]);
  }

  /** Binds fragment_sms_groups. */
  public static ContainerBinding bindSmsGroups(View view) {
    // The add button lands in syncButton through the choose-phonebook parameter. The groups
    // screen's other views are looked up below rather than passed in.
    ContainerBinding binding = new ContainerBinding((ConstraintLayout) view, null, null,
        (MaterialButton) view.findViewById(R.id.sms_groups_add), null, null);
    // These lookups use findViewById without a null check, so a missing id leaves the field null.
    // The casts below then pass that null through.
    binding.loadingView = view.findViewById(R.id.sms_groups_loading);
    binding.recyclerView = view.findViewById(R.id.sms_groups_recycler);
    binding.emptyView = view.findViewById(R.id.sms_groups_empty);
    binding.toolbar = com.taldetor.sms.databinding.SmsToolbarBinding.bind(view.findViewById(R.id.sms_groups_toolbar));
    // recycler, empty and loading hold the same views as recyclerView, emptyView and loadingView,
    // cast to their concrete types.
    binding.recycler = (androidx.recyclerview.widget.RecyclerView) binding.recyclerView;
    binding.empty = (MaterialTextView) binding.emptyView;
    binding.loading = (FrameLayout) binding.loadingView;
    // Reads syncButton, which the constructor has already set, so addButton and syncButton are the
    // same button.
    binding.addButton = binding.syncButton;
    return binding;
  }

  /** Inflates and binds fragment_sms_groups. */
  public static ContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand when asked. The parent must be non-null
    // if attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_sms_groups, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bindSmsGroups(view);
  }
}
