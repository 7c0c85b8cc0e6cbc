/*
 * Holds the views of four unrelated layouts in one mutable class. Each constructor takes a
 * different root type, fills only its own fields and leaves the rest null, so code must read only
 * the fields set by the constructor that built the instance. There are no lookup or inflate
 * helpers. The views arrive already found, and nothing here checks them for null.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * One class serves three layouts, told apart by the constructor: the Jalali date and time sheet
 * (bottom_sheet_jalali_datetime: five pickers, cancel and confirm; the root is also read as
 * container and the confirm button as button), the call-thanks log row (item_call_thanks_log_row)
 * and the home balance row (item_home_balance), and the login screen (fragment_login). Fields of the other
 * layouts stay null.
 */
public final class LoginBinding {
  /**
   * Typed as View because the four constructors pass four different root types: LinearLayout,
   * MaterialCardView, FrameLayout and ConstraintLayout.
   */
  public View root;

  public View container;

  /**
   * The picker fields are typed as View although the constructor receives NumberPicker. Callers
   * must cast before setting ranges or values.
   */
  public View dayPicker;

  public View hourPicker;

  public View minutePicker;

  public View monthPicker;

  public View yearPicker;

  public View cancelButton;

  public View confirmButton;

  public View button;

  public LinearLayout actionsLayout;

  public MaterialButton deleteButton;

  public MaterialButton detailButton;

  public MaterialTextView metaText;

  public MaterialTextView phoneText;

  public MaterialButton retryButton;

  public MaterialTextView timeText;

  public MaterialTextView amountText;

  public LinearLayoutCompat amountRow;

  public LinearLayoutCompat card;

  public MaterialButton chargeButton;

  public MaterialTextView currencyText;

  public MaterialTextView loadingText;

  public MaterialTextView sectionTitle;

  public TextInputEditText usernameInput;

  public TextInputEditText passwordInput;

  public FrameLayout loadingOverlay;

  public MaterialButton loginSubmit;

  public MaterialButton callSupport;

  public MaterialButton registerButton;

  public MaterialButton guestButton;

  /**
   * Date and time sheet. container is the same object as root, and button the same as
   * confirmButton.
   */
  public LoginBinding(LinearLayout root, NumberPicker dayPicker, NumberPicker hourPicker,
                      NumberPicker minutePicker, NumberPicker monthPicker, NumberPicker yearPicker,
                      MaterialButton cancelButton, MaterialButton confirmButton) {
    this.root = root;
    this.container = root;
    this.dayPicker = dayPicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.button = confirmButton;
  }

  /**
   * Call-thanks log row, with its action strip (delete, detail, retry), phone, meta and time
   * texts. The sheet, balance and login fields stay null.
   */
  public LoginBinding(MaterialCardView root, LinearLayout actionsLayout, MaterialButton deleteButton,
                      MaterialButton detailButton, MaterialTextView metaText, MaterialTextView phoneText,
                      MaterialButton retryButton, MaterialTextView timeText) {
    this.root = root;
    this.actionsLayout = actionsLayout;
    this.deleteButton = deleteButton;
    this.detailButton = detailButton;
    this.metaText = metaText;
    this.phoneText = phoneText;
    this.retryButton = retryButton;
    this.timeText = timeText;
  }

  /**
   * Home balance row: amount text and row, card, charge button, currency, loading text and section
   * title.
   */
  public LoginBinding(FrameLayout root, MaterialTextView amountText, LinearLayoutCompat amountRow,
                      LinearLayoutCompat card, MaterialButton chargeButton, MaterialTextView currencyText,
                      MaterialTextView loadingText, MaterialTextView sectionTitle) {
    this.root = root;
    this.amountText = amountText;
    this.amountRow = amountRow;
    this.card = card;
    this.chargeButton = chargeButton;
    this.currencyText = currencyText;
    this.loadingText = loadingText;
    this.sectionTitle = sectionTitle;
  }

  /**
   * Login screen: the two credential fields, the loading overlay and four action buttons. Every
   * other field stays null.
   */
  public LoginBinding(ConstraintLayout root, TextInputEditText usernameInput, TextInputEditText passwordInput,
                      FrameLayout loadingOverlay, MaterialButton loginSubmit, MaterialButton callSupport,
                      MaterialButton registerButton, MaterialButton guestButton) {
    this.root = root;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.loadingOverlay = loadingOverlay;
    this.loginSubmit = loginSubmit;
    this.callSupport = callSupport;
    this.registerButton = registerButton;
    this.guestButton = guestButton;
  }
}
