/*
 * Collects the views of a detail-style screen into one object. The two public constructors store
 * views the caller already found, and most fields are typed as View so either layout's widgets
 * fit. The static bind method serves the map layout: it looks up each view by id under the given
 * root and builds the object through the private constructor, which sets the fields the map does
 * not use to null. It then fills the mutable alias fields, several of which point at the same
 * view, so which fields are usable depends on how an instance was made.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DetailScreenBinding
{
  public final ConstraintLayout rootView;

  public final MaterialButton openButton;

  public final MaterialTextView title;

  /**
   * Typed as View because the constructors pass different widgets here: a text view, a linear
   * progress bar or a circular indicator.
   */
  public final View progressIndicator;

  public final View errorContainer;

  public final MaterialTextView statusView;

  public final TextInputEditText noteInput;

  /**
   * A card in the first and private constructors but a text input in the second, so readers must
   * cast according to the construction path.
   */
  public final View infoCard;

  public final View inputLayout;

  public final MaterialTextView targetView;

  public final MaterialButton clearButton;

  public final MaterialButton addButton;

  /**
   * A button in the first constructor, a RecyclerView in the second and null when built by bind.
   */
  public final View listView;

  public final View scrollContainer;

  public final View loadingView;

  /**
   * A WebView in the first and private constructors but an ImageButton in the second; bind relies
   * on the WebView case.
   */
  public final View contentView;

  public final ToolbarBinding topAppBar;

  /**
   * Stores each argument in the field of the same name; here listView, inputLayout and
   * scrollContainer are buttons and progressIndicator is a text view.
   */
  public DetailScreenBinding(ConstraintLayout rootView,
                             MaterialTextView title,
                             MaterialCardView infoCard,
                             MaterialButton openButton,
                             MaterialTextView statusView,
                             MaterialButton clearButton,
                             MaterialButton addButton,
                             MaterialTextView targetView,
                             MaterialTextView progressIndicator,
                             MaterialButton inputLayout,
                             CircularProgressIndicator loadingView,
                             MaterialTextView errorContainer,
                             MaterialButton listView,
                             TextInputEditText noteInput,
                             ToolbarBinding topAppBar,
                             MaterialButton scrollContainer,
                             WebView contentView) {
    this.rootView = rootView;
    this.title = title;
    this.infoCard = infoCard;
    this.openButton = openButton;
    this.statusView = statusView;
    this.clearButton = clearButton;
    this.addButton = addButton;
    this.targetView = targetView;
    this.progressIndicator = progressIndicator;
    this.inputLayout = inputLayout;
    this.loadingView = loadingView;
    this.errorContainer = errorContainer;
    this.listView = listView;
    this.noteInput = noteInput;
    this.topAppBar = topAppBar;
    this.scrollContainer = scrollContainer;
    this.contentView = contentView;
  }

  /**
   * Same fields as the first constructor but with a different argument order and widget types,
   * such as a RecyclerView for listView and a NestedScrollView for scrollContainer.
   */
  public DetailScreenBinding(ConstraintLayout rootView,
                             MaterialButton openButton,
                             MaterialTextView title,
                             LinearProgressIndicator progressIndicator,
                             FrameLayout errorContainer,
                             MaterialTextView statusView,
                             TextInputEditText noteInput,
                             TextInputEditText infoCard,
                             TextInputLayout inputLayout,
                             MaterialTextView targetView,
                             MaterialButton clearButton,
                             MaterialButton addButton,
                             RecyclerView listView,
                             NestedScrollView scrollContainer,
                             TextInputEditText loadingView,
                             ImageButton contentView,
                             ToolbarBinding topAppBar) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.title = title;
    this.progressIndicator = progressIndicator;
    this.errorContainer = errorContainer;
    this.statusView = statusView;
    this.noteInput = noteInput;
    this.infoCard = infoCard;
    this.inputLayout = inputLayout;
    this.targetView = targetView;
    this.clearButton = clearButton;
    this.addButton = addButton;
    this.listView = listView;
    this.scrollContainer = scrollContainer;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.topAppBar = topAppBar;
  }

  // The LBS map (fragment_lbs_map) is read under these names: the web view, the search input
  // (also searchField), the search, voice, my-location, address, close and continue buttons, the
  // address card (also separatorView) and its province, city, address and coordinate texts; the
  // district text is statusView and the progress is progressIndicator.
  public View root;

  /**
   * Like every non-final field from root to headerView, this stays null on instances from the
   * public constructors, because only bind assigns it.
   */
  public WebView sceneView;

  public TextInputEditText searchInput;

  /**
   * Declared as the TextView supertype but holds the same TextInputEditText object as searchInput.
   */
  public android.widget.TextView searchField;

  public MaterialButton selectorButton;

  public MaterialButton trailingButton;

  public MaterialButton primaryButton;

  public MaterialButton backButton;

  public MaterialButton secondaryButton;

  public MaterialButton leadingButton;

  public View addressCard;

  public View separatorView;

  public MaterialTextView dividerView;

  public MaterialTextView descriptionView;

  public MaterialTextView titleView;

  public MaterialTextView headerView;

  /**
   * Only bind calls this. Final fields the map layout lacks must still be assigned, hence the
   * explicit nulls. loadingView reuses the progress indicator, so both names reach the same
   * widget.
   */
  private DetailScreenBinding(ConstraintLayout rootView, ToolbarBinding topAppBar, WebView contentView,
                              TextInputEditText noteInput, MaterialCardView infoCard,
                              MaterialTextView statusView, CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.openButton = null;
    this.title = null;
    this.progressIndicator = progressIndicator;
    this.errorContainer = null;
    this.statusView = statusView;
    this.noteInput = noteInput;
    this.infoCard = infoCard;
    this.inputLayout = null;
    this.targetView = null;
    this.clearButton = null;
    this.addButton = null;
    this.listView = null;
    this.scrollContainer = null;
    this.loadingView = progressIndicator;
    this.contentView = contentView;
    this.topAppBar = topAppBar;
  }

  /** Binds fragment_lbs_map. */
  public static DetailScreenBinding bind(View view) {
    // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
    // findViewById returns null for an id missing from the layout, which leaves that field null.
    DetailScreenBinding binding = new DetailScreenBinding((ConstraintLayout) view,
        ToolbarBinding.bind(view.findViewById(com.taldetor.sms.R.id.lbs_map_toolbar)),
        view.findViewById(com.taldetor.sms.R.id.lbs_map_web),
        view.findViewById(com.taldetor.sms.R.id.lbs_map_search_input),
        view.findViewById(com.taldetor.sms.R.id.lbs_map_address_card),
        view.findViewById(com.taldetor.sms.R.id.lbs_map_district),
        view.findViewById(com.taldetor.sms.R.id.lbs_map_progress));
    // The aliases are set after construction because they are not final. sceneView, searchInput,
    // searchField, addressCard and separatorView copy fields the constructor has already filled.
    binding.root = view;
    // The cast cannot fail because the private constructor only accepts a WebView for contentView.
    binding.sceneView = (WebView) binding.contentView;
    binding.searchInput = binding.noteInput;
    binding.searchField = binding.noteInput;
    // The six buttons are looked up directly. Their field names do not follow the ids: for
    // example, backButton is the resolve-address button and leadingButton is the continue button.
    binding.selectorButton = view.findViewById(com.taldetor.sms.R.id.lbs_map_search);
    binding.trailingButton = view.findViewById(com.taldetor.sms.R.id.lbs_map_voice);
    binding.primaryButton = view.findViewById(com.taldetor.sms.R.id.lbs_map_my_location);
    binding.backButton = view.findViewById(com.taldetor.sms.R.id.lbs_map_resolve_address);
    binding.secondaryButton = view.findViewById(com.taldetor.sms.R.id.lbs_map_close_address);
    binding.leadingButton = view.findViewById(com.taldetor.sms.R.id.lbs_map_continue);
    binding.addressCard = binding.infoCard;
    binding.separatorView = binding.infoCard;
    // In the same way, dividerView is the province text, descriptionView the city, titleView the
    // address and headerView the coordinates.
    binding.dividerView = view.findViewById(com.taldetor.sms.R.id.lbs_map_province);
    binding.descriptionView = view.findViewById(com.taldetor.sms.R.id.lbs_map_city);
    binding.titleView = view.findViewById(com.taldetor.sms.R.id.lbs_map_address);
    binding.headerView = view.findViewById(com.taldetor.sms.R.id.lbs_map_lat_lng);
    return binding;
  }
}
