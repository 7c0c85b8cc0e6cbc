/*
 * Holds the LBS form's views, each found once by id in the private constructor. inflate is the
 * only way to create one. It inflates the layout without attaching it, so whoever calls inflate
 * must place the returned root, for example by returning it from a fragment's view creation. Two
 * fields share one EditText, so a listener or text set through either name affects the same view.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.taldetor.sms.R;

/**
 * The LBS create and edit form (fragment_lbs_create). The message text is read as addressInput
 * and as textInput, the receiver count as phoneInput.
 */
public final class LbsCreateBinding {
  public final View root;

  public final ToolbarBinding toolbar;

  public final EditText addressInput;

  public final EditText textInput;

  public final TextView counterView;

  public final MaterialButton templateButton;

  public final EditText phoneInput;

  public final TextView locationSummaryView;

  /**
   * Single-value slider for the radius, whose value the caller shows in radiusView.
   */
  public final Slider radiusSlider;

  public final TextView radiusView;

  /**
   * Two-thumb RangeSlider for the age range, whose values the caller shows in ageRangeView.
   */
  public final RangeSlider rangeSlider;

  public final TextView ageRangeView;

  public final RadioGroup dispatchGroup;

  public final RadioGroup genderGroup;

  public final RadioGroup deviceGroup;

  public final MaterialButton startPickButton;

  public final TextView startDateView;

  public final TextView startTimeView;

  public final MaterialButton endPickButton;

  public final TextView endDateView;

  public final TextView endTimeView;

  public final MaterialButton submitButton;

  private LbsCreateBinding(View root) {
    this.root = root;
    // The toolbar gets its own binding, built from the included view found under the toolbar id.
    this.toolbar = ToolbarBinding.bind(root.findViewById(R.id.lbs_create_toolbar));
    // Lookups use plain findViewById, so an id the layout lacks leaves its field null with no
    // error until first use.
    this.addressInput = root.findViewById(R.id.lbs_create_text);
    // Copies the field just assigned, so it must stay after that lookup. Both names then hold the
    // message EditText.
    this.textInput = this.addressInput;
    this.counterView = root.findViewById(R.id.lbs_create_counter);
    this.templateButton = root.findViewById(R.id.lbs_create_template);
    // Holds the view under the count id, which is the receiver count field despite the field's
    // name.
    this.phoneInput = root.findViewById(R.id.lbs_create_count);
    this.locationSummaryView = root.findViewById(R.id.lbs_create_location);
    this.radiusSlider = root.findViewById(R.id.lbs_create_radius_slider);
    this.radiusView = root.findViewById(R.id.lbs_create_radius);
    this.rangeSlider = root.findViewById(R.id.lbs_create_age_slider);
    this.ageRangeView = root.findViewById(R.id.lbs_create_age);
    this.dispatchGroup = root.findViewById(R.id.lbs_create_dispatch_group);
    this.genderGroup = root.findViewById(R.id.lbs_create_gender_group);
    this.deviceGroup = root.findViewById(R.id.lbs_create_device_group);
    this.startPickButton = root.findViewById(R.id.lbs_create_start_pick);
    this.startDateView = root.findViewById(R.id.lbs_create_start_date);
    this.startTimeView = root.findViewById(R.id.lbs_create_start_time);
    this.endPickButton = root.findViewById(R.id.lbs_create_end_pick);
    this.endDateView = root.findViewById(R.id.lbs_create_end_date);
    this.endTimeView = root.findViewById(R.id.lbs_create_end_time);
    this.submitButton = root.findViewById(R.id.lbs_create_submit);
  }

  public static LbsCreateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent only supplies layout params. The root is not attached, and a null parent is
    // accepted by LayoutInflater.
    return new LbsCreateBinding(inflater.inflate(R.layout.fragment_lbs_create, parent, false));
  }
}
