/*
 * Holds the views of several unrelated layouts in one object. Each constructor or bind method
 * fills only the fields its own layout has, and many fields point at the same view under two
 * names. The three public view-taking constructors receive views already found, bindCustomerClub,
 * bindSmsToNumber and bindBulkSms look them up with findViewById on the root, and inflate builds
 * the bulk SMS layout first. Callers must read only the fields that their own layout's path sets,
 * since the rest stay null.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Serves the LBS payment sheet (bottom_sheet_lbs_payment), the customer club screen
 * (fragment_customer_club), the phonebook contacts picker (fragment_phonebook_contacts), the support
 * ticket list (fragment_support), the new-ticket form (fragment_create_ticket) and the
 * send-to-number (fragment_sms_to_number) and bulk SMS (fragment_bulk_sms) screens. Fields typed View
 * hold a different widget in each layout; fields a layout lacks stay null.
 */
public final class BulkSmsBinding {
  /**
   * Final and set exactly once by every constructor. For most layouts it is the top view, but the
   * ticket list constructor stores its button here and its layout in rootLayout.
   */
  public final View root;

  // Payment sheet: fee, tax and total, the discount code, and the apply, pay and cancel buttons
  // each with its progress indicator.
  public MaterialTextView textFee;

  public MaterialTextView textTax;

  public MaterialTextView textTotal;

  public TextInputLayout layoutDiscountCode;

  public TextInputEditText inputDiscountCode;

  /**
   * Always the same object as inputDiscountCode, under a second name.
   */
  public View codeInput;

  public MaterialButton actionApplyDiscount;

  public MaterialButton actionConfirm;

  public MaterialButton actionCancel;

  public CircularProgressIndicator progressApplyDiscount;

  public CircularProgressIndicator progressPay;

  public CircularProgressIndicator progressCancel;

  // Customer club: the saving overlay, the not-configured status, the form, the toolbar, the
  // register button, the name and mobile layouts and inputs, and the root for messages.
  public View contentView;

  public View statusView;

  public View listContainer;

  /**
   * Shared by the customer club and the three constructors that take a ToolbarBinding; the
   * send-to-number and bulk SMS paths use their own toolbar fields instead.
   */
  public ToolbarBinding toolbar;

  public MaterialButton actionButton;

  public MaterialButton secondaryButton;

  /**
   * Holds a different widget on each path: the club's name layout, the send-to-number empty view,
   * the picker's text, or the bulk SMS row-to input.
   */
  public View rowToField;

  public View actionView;

  public View bodyLayout;

  public View nameField;

  public View phoneField;

  /**
   * bodyInput is the club's name field under a second name; phoneInput also serves send-to-number,
   * where contentView points at the same view.
   */
  public View bodyInput;

  public View phoneInput;

  // Send to number: the root for messages, the name and phone inputs (each read under two names),
  // the phone's layout; infoView below is the recipients' header.
  public View rootView;

  public View nameInput;

  /**
   * rowFromField is the send-to-number name input or the bulk SMS row-from input, depending on
   * which bind method ran.
   */
  public View rowFromField;

  public View phoneLayout;
    /**
     * rootLayout is set by the ticket list, new-ticket and bulk SMS paths; contentLayout is set
     * only by the contacts picker constructor, where it also becomes root.
     */
    public View rootLayout;
    public View contentLayout;

    // phonebook contacts picker (also uses listContainer, contentView, actionView, actionButton,
    // secondaryButton and rowToField above)
    public View infoView;
    /**
     * Set only by the contacts picker constructor.
     */
    public View toggleButton;
    public View searchInput;

    // support ticket list (fragment_support)
    public View loadingContainer;
    /**
     * These stay null unless the ticket list constructor built this object.
     */
    public View refreshLayout;
    public View recyclerView;
    public View messageLayout;
    public View messageText;
    public View retryButton;
    /**
     * Set by both the ticket list and new-ticket constructors.
     */
    public View progressIndicator;
    public View emptyText;

    // new ticket (fragment_create_ticket)
    public View subjectInput;
    /**
     * Set only by the new-ticket constructor, which stores its typed widgets under View.
     */
    public View messageInput;
    public View importanceLayout;
    public View importanceInput;
    public View departmentLayout;
    public View departmentInput;
    public View attachButton;
    public View fileLabel;
    public View submitButton;

    /** The phonebook contacts picker; the root is contentLayout. */
    public BulkSmsBinding(ConstraintLayout contentLayout, FrameLayout listContainer, LinearProgressIndicator contentView,
                          RecyclerView actionView, MaterialTextView infoView, MaterialButton actionButton,
                          MaterialButton secondaryButton, MaterialButton toggleButton, MaterialTextView rowToField,
                          TextInputEditText searchInput, ToolbarBinding toolbar) {
        this.root = contentLayout;
        this.contentLayout = contentLayout;
        this.listContainer = listContainer;
        // The progress indicator goes into contentView and the RecyclerView into actionView, so
        // the picker reads its list and progress under those generic names.
        this.contentView = contentView;
        this.actionView = actionView;
        this.infoView = infoView;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.toggleButton = toggleButton;
        this.rowToField = rowToField;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    /** The support ticket list; root is the new-ticket button, shown only over a loaded list. */
    public BulkSmsBinding(ConstraintLayout rootLayout, FrameLayout loadingContainer, SwipeRefreshLayout refreshLayout,
                          RecyclerView recyclerView, LinearLayout messageLayout, MaterialTextView messageText,
                          MaterialButton retryButton, LinearProgressIndicator progressIndicator,
                          MaterialTextView emptyText, MaterialButton root, ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.loadingContainer = loadingContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.messageLayout = messageLayout;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.progressIndicator = progressIndicator;
        this.emptyText = emptyText;
        this.root = root;
        this.toolbar = toolbar;
    }

    /** The new-ticket form. */
    public BulkSmsBinding(ConstraintLayout rootLayout, TextInputEditText subjectInput, TextInputEditText messageInput,
                          TextInputLayout importanceLayout, TextInputEditText importanceInput,
                          TextInputLayout departmentLayout, TextInputEditText departmentInput,
                          MaterialButton attachButton, MaterialTextView fileLabel, MaterialButton submitButton,
                          LinearProgressIndicator progressIndicator, ToolbarBinding toolbar) {
        // root and rootLayout are the same ConstraintLayout here.
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.subjectInput = subjectInput;
        this.messageInput = messageInput;
        this.importanceLayout = importanceLayout;
        this.importanceInput = importanceInput;
        this.departmentLayout = departmentLayout;
        this.departmentInput = departmentInput;
        this.attachButton = attachButton;
        this.fileLabel = fileLabel;
        this.submitButton = submitButton;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
    }

  /**
   * Builds the payment sheet from views already found. The parameter names differ from the fields,
   * so priceText becomes textFee, payButton becomes actionConfirm, and the loading indicators fill
   * the progress fields.
   */
  public BulkSmsBinding(FrameLayout root, MaterialButton applyButton,
                        CircularProgressIndicator applyLoading, CircularProgressIndicator cancelLoading,
                        MaterialButton cancelButton, TextInputEditText discountInput,
                        TextInputLayout discountLayout, MaterialButton payButton,
                        CircularProgressIndicator payLoading, MaterialTextView priceText,
                        MaterialTextView taxText, MaterialTextView totalText) {
    this.root = root;
    this.actionApplyDiscount = applyButton;
    this.progressApplyDiscount = applyLoading;
    this.progressCancel = cancelLoading;
    this.actionCancel = cancelButton;
    this.inputDiscountCode = discountInput;
    this.codeInput = discountInput;
    this.layoutDiscountCode = discountLayout;
    this.actionConfirm = payButton;
    this.progressPay = payLoading;
    this.textFee = priceText;
    this.textTax = taxText;
    this.textTotal = totalText;
  }

  /**
   * Sets only root; the bind methods below fill every other field themselves.
   */
  private BulkSmsBinding(View root) {
    this.root = root;
  }

  /** Binds fragment_customer_club. */
  public static BulkSmsBinding bindCustomerClub(View view) {
    BulkSmsBinding binding = new BulkSmsBinding(view);
    // The club screen's root also serves as bodyLayout.
    binding.bodyLayout = view;
    // findViewById returns null for an id missing from the view tree, so a layout lacking one of
    // these ids leaves that field null without any error.
    binding.contentView = view.findViewById(R.id.customer_club_saving);
    binding.statusView = view.findViewById(R.id.customer_club_status);
    binding.listContainer = view.findViewById(R.id.customer_club_form);
    binding.toolbar = ToolbarBinding.bind(view.findViewById(R.id.customer_club_toolbar));
    binding.actionButton = view.findViewById(R.id.customer_club_register);
    binding.secondaryButton = view.findViewById(R.id.customer_club_open_settings);
    binding.rowToField = view.findViewById(R.id.customer_club_name_layout);
    binding.actionView = view.findViewById(R.id.customer_club_mobile_layout);
    binding.nameField = view.findViewById(R.id.customer_club_name);
    binding.bodyInput = binding.nameField;
    binding.phoneField = view.findViewById(R.id.customer_club_mobile);
    binding.phoneInput = binding.phoneField;
    return binding;
  }

  /** Binds fragment_sms_to_number. */
  public static BulkSmsBinding bindSmsToNumber(View view) {
    BulkSmsBinding binding = new BulkSmsBinding(view);
    // Several views land in two fields: phoneInput and contentView, nameInput and rowFromField,
    // the recycler in listContainer and smsToNumberRecycler, the empty view in rowToField and
    // smsToNumberEmpty, and continue in secondaryButton and smsToNumberContinue.
    binding.rootView = view;
    binding.phoneInput = view.findViewById(R.id.sms_to_number_phone);
    binding.contentView = binding.phoneInput;
    binding.phoneLayout = view.findViewById(R.id.sms_to_number_phone_layout);
    binding.nameInput = view.findViewById(R.id.sms_to_number_name);
    binding.rowFromField = binding.nameInput;
    binding.listContainer = view.findViewById(R.id.sms_to_number_recycler);
    binding.rowToField = view.findViewById(R.id.sms_to_number_empty);
    binding.infoView = view.findViewById(R.id.sms_to_number_info);
    binding.secondaryButton = view.findViewById(R.id.sms_to_number_continue);
    // The back button and title are found separately and combined through SmsToolbarBinding.of.
    binding.smsToNumberToolbar = com.taldetor.sms.databinding.SmsToolbarBinding.of(
        view.findViewById(R.id.sms_to_number_back), view.findViewById(R.id.sms_to_number_title));
    // The typed smsToNumber fields repeat the lookups above. The RecyclerView and
    // TextInputEditText fields take the found view through generic inference, so a widget of
    // another type throws ClassCastException at assignment.
    binding.smsToNumberRecycler = view.findViewById(R.id.sms_to_number_recycler);
    binding.smsToNumberName = view.findViewById(R.id.sms_to_number_name);
    binding.smsToNumberPhone = view.findViewById(R.id.sms_to_number_phone);
    binding.smsToNumberAdd = view.findViewById(R.id.sms_to_number_add);
    binding.smsToNumberClearAll = view.findViewById(R.id.sms_to_number_clear_all);
    binding.smsToNumberPickContacts = view.findViewById(R.id.sms_to_number_pick_contacts);
    binding.smsToNumberContinue = view.findViewById(R.id.sms_to_number_continue);
    binding.smsToNumberEmpty = view.findViewById(R.id.sms_to_number_empty);
    return binding;
  }

  // The bulk SMS views under the names its fragment reads (FragmentBulkSmsBinding).
  public com.taldetor.sms.databinding.SmsToolbarBinding bulkSmsToolbar;
  /**
   * Each of these aliases a view that bindBulkSms also stores in a generic field; only
   * bindBulkSms, directly or through inflate, sets them.
   */
  public MaterialButton bulkSmsCityBtn;
  public MaterialButton bulkSmsBankBtn;
  public MaterialButton bulkSmsProvinceBtn;
  public android.widget.EditText bulkSmsRowFrom;
  public android.widget.EditText bulkSmsRowTo;
  public View bulkSmsContinue;

  // The send-to-number views under the names its fragment reads (FragmentSmsToNumberBinding).
  public com.taldetor.sms.databinding.SmsToolbarBinding smsToNumberToolbar;
  /**
   * Set only by bindSmsToNumber.
   */
  public RecyclerView smsToNumberRecycler;
  public TextInputEditText smsToNumberName;
  public TextInputEditText smsToNumberPhone;
  public View smsToNumberAdd;
  public View smsToNumberClearAll;
  public View smsToNumberPickContacts;
  public View smsToNumberContinue;
  public View smsToNumberEmpty;

  /** Binds fragment_bulk_sms. */
  public static BulkSmsBinding bindBulkSms(View view) {
    BulkSmsBinding binding = new BulkSmsBinding(view);
    binding.rootLayout = view;
    // The generic fields get the bulk SMS widgets first: the province button in actionView, the
    // city button in secondaryButton, the bank button in actionButton, and the capacity text in
    // infoView.
    binding.statusView = view.findViewById(R.id.bulk_sms_loading);
    binding.listContainer = view.findViewById(R.id.bulk_sms_form);
    binding.actionView = view.findViewById(R.id.bulk_sms_province_btn);
    binding.secondaryButton = view.findViewById(R.id.bulk_sms_city_btn);
    binding.actionButton = view.findViewById(R.id.bulk_sms_bank_btn);
    binding.infoView = view.findViewById(R.id.bulk_sms_bank_capacity);
    binding.rowFromField = view.findViewById(R.id.bulk_sms_row_from);
    binding.rowToField = view.findViewById(R.id.bulk_sms_row_to);
    binding.bulkSmsToolbar = com.taldetor.sms.databinding.SmsToolbarBinding.bind(view.findViewById(R.id.bulk_sms_toolbar));
    // The typed fields are casts of those same views, so they alias them. A null view passes the
    // cast, while a widget of another type throws ClassCastException.
    binding.bulkSmsCityBtn = (MaterialButton) binding.secondaryButton;
    binding.bulkSmsBankBtn = (MaterialButton) binding.actionButton;
    binding.bulkSmsProvinceBtn = (MaterialButton) binding.actionView;
    binding.bulkSmsRowFrom = (android.widget.EditText) binding.rowFromField;
    binding.bulkSmsRowTo = (android.widget.EditText) binding.rowToField;
    binding.bulkSmsContinue = view.findViewById(R.id.bulk_sms_continue);
    return binding;
  }

  /** Inflates and binds fragment_bulk_sms, as FragmentBulkSmsBinding.inflate does. */
  public static BulkSmsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which the bind step needs;
    // attaching it by hand afterwards keeps that view while still honouring attachToParent. The
    // parent still supplies layout params.
    View view = inflater.inflate(R.layout.fragment_bulk_sms, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bindBulkSms(view);
  }
}
