package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

/**
 * Serves the LBS payment sheet (bottom_sheet_lbs_payment) and the customer club screen
 * (fragment_customer_club), and the send-to-number screen (fragment_sms_to_number). Fields typed
 * View hold a different widget in each layout.
 */
public final class BulkSmsBinding {
  public final View root;

  // Payment sheet: fee, tax and total, the discount code, and the apply, pay and cancel buttons
  // each with its progress indicator.
  public MaterialTextView textFee;

  public MaterialTextView textTax;

  public MaterialTextView textTotal;

  public TextInputLayout layoutDiscountCode;

  public TextInputEditText inputDiscountCode;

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

  public Object toolbar;

  public View actionButton;

  public View secondaryButton;

  public View rowToField;

  public View actionView;

  public View bodyLayout;

  public View nameField;

  public View phoneField;

  public View bodyInput;

  public View phoneInput;

  // Send to number: the root for messages, the name and phone inputs (each read under two names),
  // the phone's layout and the recipients' header.
  public View rootView;

  public View nameInput;

  public View rowFromField;

  public View phoneLayout;

  public View infoView;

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

  private BulkSmsBinding(View root) {
    this.root = root;
  }

  /** Binds fragment_customer_club. */
  public static BulkSmsBinding bindCustomerClub(View view) {
    BulkSmsBinding binding = new BulkSmsBinding(view);
    binding.bodyLayout = view;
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
    return binding;
  }
}
