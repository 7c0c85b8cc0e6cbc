/*
 * Binds three screens that share one field set. Each static inflate method inflates its layout
 * without attaching it to the parent, finds every view by id and passes the views to one of the
 * three constructors. It then sets the mutable alias fields that screen reads. The constructors
 * differ in argument order and widget types, so the same final field can hold a button on one
 * screen and a text field on another. Aliases stay null unless the chosen method sets them, and
 * different screens point the same alias at different fields.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class SettingsScreenBinding
{
  public final ConstraintLayout rootView;

  public final MaterialButton closeButton;

  public final MaterialButton actionButton;

  public final MaterialTextView titleView;

  public final FrameLayout contentFrame;

  public final MaterialTextView subtitleView;

  /**
   * Typed View because it holds a text view, a text input or a TextInputLayout, depending on the
   * constructor.
   */
  public final View optionsInput;

  public final View showInput;

  /**
   * Despite the name, the first constructor stores a progress bar here; the other two store a
   * button.
   */
  public final View resetButton;

  public final RecyclerView recyclerView;

  /**
   * TextView covers the MaterialTextView of the first two constructors and the TextInputEditText
   * of the third.
   */
  public final TextView labelView;

  /**
   * A SwipeRefreshLayout, an ImageButton or a MaterialButton, depending on the constructor.
   */
  public final View refreshControl;

  public final ToolbarBinding toolbar;

  /**
   * Used by inflateLbsRequests. Arguments are stored in the matching fields without checks, in an
   * order unlike the field declarations.
   */
  public SettingsScreenBinding(ConstraintLayout rootView,
                               MaterialTextView titleView,
                               MaterialButton closeButton,
                               MaterialTextView subtitleView,
                               LinearLayout showInput,
                               MaterialTextView labelView,
                               LinearProgressIndicator resetButton,
                               FrameLayout contentFrame,
                               RecyclerView recyclerView,
                               MaterialButton actionButton,
                               SwipeRefreshLayout refreshControl,
                               ToolbarBinding toolbar,
                               MaterialTextView optionsInput) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.subtitleView = subtitleView;
    this.showInput = showInput;
    this.labelView = labelView;
    this.resetButton = resetButton;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.refreshControl = refreshControl;
    this.toolbar = toolbar;
    this.optionsInput = optionsInput;
  }

  /**
   * Used by inflateSmsGroupManage. Here optionsInput and showInput are both text inputs, and
   * refreshControl is an image button.
   */
  public SettingsScreenBinding(ConstraintLayout rootView,
                               MaterialButton closeButton,
                               MaterialButton actionButton,
                               MaterialTextView titleView,
                               FrameLayout contentFrame,
                               MaterialTextView subtitleView,
                               TextInputEditText optionsInput,
                               TextInputEditText showInput,
                               MaterialButton resetButton,
                               RecyclerView recyclerView,
                               MaterialTextView labelView,
                               ImageButton refreshControl,
                               ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.contentFrame = contentFrame;
    this.subtitleView = subtitleView;
    this.optionsInput = optionsInput;
    this.showInput = showInput;
    this.resetButton = resetButton;
    this.recyclerView = recyclerView;
    this.labelView = labelView;
    this.refreshControl = refreshControl;
    this.toolbar = toolbar;
  }

  /**
   * Used by inflateSmsContacts. Here labelView is the search text input and optionsInput is its
   * layout.
   */
  public SettingsScreenBinding(ConstraintLayout rootView,
                               MaterialButton closeButton,
                               MaterialTextView titleView,
                               FrameLayout contentFrame,
                               LinearLayout showInput,
                               MaterialButton actionButton,
                               RecyclerView recyclerView,
                               TextInputEditText labelView,
                               TextInputLayout optionsInput,
                               MaterialTextView subtitleView,
                               MaterialButton resetButton,
                               MaterialButton refreshControl,
                               ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.contentFrame = contentFrame;
    this.showInput = showInput;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.labelView = labelView;
    this.optionsInput = optionsInput;
    this.subtitleView = subtitleView;
    this.resetButton = resetButton;
    this.refreshControl = refreshControl;
    this.toolbar = toolbar;
  }
  // The LBS request list (fragment_lbs_requests, first constructor) is also read under these
  // names: the root, the loading container, the swipe layout, the error layout, the empty hint,
  // the total count and the error text.
  public ConstraintLayout root;

  /**
   * All three inflate methods set container to contentFrame and emptyView to showInput, so these
   * aliases are non-null on any screen built through them.
   */
  public View container;

  /**
   * Set to refreshControl by the LBS list and contacts methods only; it stays null on the group
   * screen.
   */
  public View menuButton;

  public View emptyView;

  /**
   * Points at a different field on each screen: optionsInput for the LBS list, subtitleView for
   * contacts and labelView for the group screen.
   */
  public TextView hintView;

  /**
   * Holds labelView on the LBS list, and optionsInput on the contacts and group screens.
   */
  public View nameField;

  /**
   * Holds subtitleView on the LBS list and group screens. The contacts method never sets it, so it
   * is null there.
   */
  public View summaryView;

  // The phone contacts screen (fragment_sms_contacts, third constructor) also reads its continue
  // button as saveButton.
  public MaterialButton saveButton;

  // The manage-group screen (fragment_sms_group_manage, second constructor) also reads its delete
  // button as cancelButton.
  public View cancelButton;

  /**
   * Inflates fragment_lbs_requests: active count (titleView), retry (closeButton), error text
   * (subtitleView), error layout (showInput), total count (labelView), load-more bar
   * (resetButton), loading container (contentFrame), list, create button (actionButton), swipe
   * layout (refreshControl), toolbar and empty hint (optionsInput).
   */
  public static SettingsScreenBinding inflateLbsRequests(android.view.LayoutInflater inflater,
                                                         android.view.ViewGroup parent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, which the ConstraintLayout cast below depends on.
    View view = inflater.inflate(com.taldetor.sms.R.layout.fragment_lbs_requests, parent, false);
    // No casts are needed here because a ToolbarBinding in twelfth place matches only the first
    // constructor. A view of the wrong type under an id still throws ClassCastException at this
    // call.
    SettingsScreenBinding binding = new SettingsScreenBinding((ConstraintLayout) view,
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_active_count),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_retry),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_error_text),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_error),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_total_count),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_load_more),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_loading),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_recycler),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_create),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_swipe),
        ToolbarBinding.bind(view.findViewById(com.taldetor.sms.R.id.lbs_requests_toolbar)),
        view.findViewById(com.taldetor.sms.R.id.lbs_requests_empty));
    binding.root = binding.rootView;
    binding.container = binding.contentFrame;
    binding.menuButton = binding.refreshControl;
    binding.emptyView = binding.showInput;
    // This cast holds because the first constructor takes a MaterialTextView for optionsInput.
    binding.hintView = (TextView) binding.optionsInput;
    // Here nameField is the total-count text, unlike the other two screens, where it is a text
    // input or its layout.
    binding.nameField = binding.labelView;
    binding.summaryView = binding.subtitleView;
    return binding;
  }

  /**
   * Inflates fragment_sms_contacts: settings button (closeButton), empty title (titleView),
   * loading container (contentFrame), permission-denied block (showInput), continue (actionButton),
   * list, search field (labelView) and its layout (optionsInput), selected count (subtitleView),
   * select all (resetButton), selected-only toggle (refreshControl) and toolbar.
   */
  public static SettingsScreenBinding inflateSmsContacts(android.view.LayoutInflater inflater,
                                                         android.view.ViewGroup parent) {
    View view = inflater.inflate(com.taldetor.sms.R.layout.fragment_sms_contacts, parent, false);
    // The explicit casts select the third constructor; with untyped lookups the call could also
    // match the second, which also takes thirteen arguments ending in a ToolbarBinding.
    SettingsScreenBinding binding = new SettingsScreenBinding((ConstraintLayout) view,
        (MaterialButton) view.findViewById(com.taldetor.sms.R.id.sms_contacts_settings),
        (MaterialTextView) view.findViewById(com.taldetor.sms.R.id.sms_contacts_empty),
        (FrameLayout) view.findViewById(com.taldetor.sms.R.id.sms_contacts_loading),
        (LinearLayout) view.findViewById(com.taldetor.sms.R.id.sms_contacts_permission_denied),
        (MaterialButton) view.findViewById(com.taldetor.sms.R.id.sms_contacts_continue),
        (RecyclerView) view.findViewById(com.taldetor.sms.R.id.sms_contacts_recycler),
        (TextInputEditText) view.findViewById(com.taldetor.sms.R.id.sms_contacts_search),
        (TextInputLayout) view.findViewById(com.taldetor.sms.R.id.sms_contacts_search_layout),
        (MaterialTextView) view.findViewById(com.taldetor.sms.R.id.sms_contacts_selected_count),
        (MaterialButton) view.findViewById(com.taldetor.sms.R.id.sms_contacts_select_all),
        (MaterialButton) view.findViewById(com.taldetor.sms.R.id.sms_contacts_selected_only),
        ToolbarBinding.bind(view.findViewById(com.taldetor.sms.R.id.sms_contacts_toolbar)));
    binding.root = binding.rootView;
    binding.container = binding.contentFrame;
    binding.menuButton = binding.refreshControl;
    binding.emptyView = binding.showInput;
    // Here hintView is the selected-count text, and nameField is the search layout rather than the
    // search field itself.
    binding.hintView = binding.subtitleView;
    binding.nameField = binding.optionsInput;
    // saveButton is the continue button. summaryView and cancelButton stay null on this screen.
    binding.saveButton = binding.actionButton;
    return binding;
  }

  /**
   * Inflates fragment_sms_group_manage: delete (closeButton), add member (actionButton), empty
   * text (titleView), busy overlay (contentFrame), group title (subtitleView), name and phone fields
   * (optionsInput, showInput), pick contacts (resetButton), list, member count (labelView), edit
   * title (refreshControl) and toolbar.
   */
  public static SettingsScreenBinding inflateSmsGroupManage(android.view.LayoutInflater inflater,
                                                            android.view.ViewGroup parent) {
    View view = inflater.inflate(com.taldetor.sms.R.layout.fragment_sms_group_manage, parent, false);
    // The casts select the second constructor, whose parameter types differ from the third's at
    // several positions.
    SettingsScreenBinding binding = new SettingsScreenBinding((ConstraintLayout) view,
        (MaterialButton) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_delete),
        (MaterialButton) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_add_member),
        (MaterialTextView) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_empty),
        (FrameLayout) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_loading),
        (MaterialTextView) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_title),
        (TextInputEditText) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_name),
        (TextInputEditText) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_phone),
        (MaterialButton) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_pick_contacts),
        (RecyclerView) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_recycler),
        (MaterialTextView) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_members_count),
        (ImageButton) view.findViewById(com.taldetor.sms.R.id.sms_group_manage_title_edit),
        ToolbarBinding.bind(view.findViewById(com.taldetor.sms.R.id.sms_group_manage_toolbar)));
    binding.root = binding.rootView;
    binding.summaryView = binding.subtitleView;
    binding.nameField = binding.optionsInput;
    binding.emptyView = binding.showInput;
    binding.container = binding.contentFrame;
    // Here saveButton is the add-member button, while menuButton stays null on this screen.
    binding.saveButton = binding.actionButton;
    binding.cancelButton = binding.closeButton;
    // Here hintView is the member-count text.
    binding.hintView = binding.labelView;
    return binding;
  }
}
