package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.android.material.button.MaterialButton;

/**
 * The Jalali date and time sheet (bottom_sheet_jalali_datetime): the five pickers and the cancel
 * and confirm buttons. The root is also read as container and the confirm button as button.
 */
public final class LoginBinding {
  public final View container;

  public final View dayPicker;

  public final View hourPicker;

  public final View minutePicker;

  public final View monthPicker;

  public final View yearPicker;

  public final View cancelButton;

  public final View confirmButton;

  public final View button;

  public LoginBinding(LinearLayout root, NumberPicker dayPicker, NumberPicker hourPicker,
                      NumberPicker minutePicker, NumberPicker monthPicker, NumberPicker yearPicker,
                      MaterialButton cancelButton, MaterialButton confirmButton) {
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
}
