/*
 * Inflates either the scheduled follow-up editor or the option-list sheet and keeps typed
 * references to its views, so callers reach each view through a field instead of a lookup. Each
 * layout has its own inflate overload and its own private constructor. That constructor fills its
 * own layout's fields and sets every field of the other layout to null. Several views are stored
 * under two field names that point at the same object, so either name can be read. Every lookup
 * goes through require, which fails during inflation when an id is absent rather than leaving a
 * null field.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;
import com.taldetor.sms.databinding.CallThanksToolbarBinding;

/**
 * Serves two layouts: the scheduled follow-up editor (fragment_call_thanks_scheduled_edit, from
 * inflate with a parent) and the option-list sheet (bottom_sheet_call_thanks_options, from
 * inflate with the inflater only). Fields of the other layout are null.
 */
public final class LbsDetailBinding implements ViewBinding {
    /**
     * The top view of whichever layout was inflated: a ConstraintLayout for the editor or a
     * LinearLayout for the sheet. getRoot returns it.
     */
    public final View root;

    // The scheduled follow-up editor, under the names its Kotlin and Java code use.
    public final ConstraintLayout rootLayout;
    public final CallThanksToolbarBinding miteTroScheduledToolbar;
    public final MaterialButton miteTroScheduledPickPattern;
    public final Spinner miteTroScheduledDelayAmount;
    public final Spinner hourSpinner;
    public final Spinner miteTroScheduledDelayUnit;
    public final Spinner typeSpinner;
    public final MaterialButton miteTroScheduledSubmit;
    public final MaterialButton saveButton;
    public final CircularProgressIndicator miteTroScheduledSubmitLoading;
    public final CircularProgressIndicator progressIndicator;

    // The option-list sheet.
    public final MaterialTextView title;
    public final TextInputLayout inputLayout;
    public final MaterialTextView emptyText;
    public final NestedScrollView scrollView;
    public final LinearLayout list;
    // The sheet's title, list and empty text under the names the pattern-variables sheet reads.
    public final MaterialTextView titleView;
    public final LinearLayout container;
    public final MaterialTextView emptyView;

    /**
     * Each argument lands in two fields. hourSpinner is the same Spinner as
     * miteTroScheduledDelayAmount, typeSpinner as miteTroScheduledDelayUnit, saveButton as
     * miteTroScheduledSubmit, and progressIndicator as miteTroScheduledSubmitLoading. A change
     * made through one name shows through the other.
     */
    private LbsDetailBinding(ConstraintLayout root, CallThanksToolbarBinding toolbar, MaterialButton pickPattern,
                             Spinner delayAmount, Spinner delayUnit, MaterialButton submit,
                             CircularProgressIndicator submitLoading) {
        this.root = root;
        this.rootLayout = root;
        this.miteTroScheduledToolbar = toolbar;
        this.miteTroScheduledPickPattern = pickPattern;
        this.miteTroScheduledDelayAmount = delayAmount;
        this.hourSpinner = delayAmount;
        this.miteTroScheduledDelayUnit = delayUnit;
        this.typeSpinner = delayUnit;
        this.miteTroScheduledSubmit = submit;
        this.saveButton = submit;
        this.miteTroScheduledSubmitLoading = submitLoading;
        this.progressIndicator = submitLoading;
        this.title = null;
        this.inputLayout = null;
        this.emptyText = null;
        this.scrollView = null;
        this.list = null;
        this.titleView = null;
        this.container = null;
        this.emptyView = null;
    }

    /**
     * titleView, container and emptyView are the same views as title, list and emptyText. Every
     * editor field is null, so code holding a sheet binding must not read them.
     */
    private LbsDetailBinding(LinearLayout root, MaterialTextView title, TextInputLayout inputLayout,
                             MaterialTextView emptyText, NestedScrollView scrollView, LinearLayout list) {
        this.root = root;
        this.rootLayout = null;
        this.miteTroScheduledToolbar = null;
        this.miteTroScheduledPickPattern = null;
        this.miteTroScheduledDelayAmount = null;
        this.hourSpinner = null;
        this.miteTroScheduledDelayUnit = null;
        this.typeSpinner = null;
        this.miteTroScheduledSubmit = null;
        this.saveButton = null;
        this.miteTroScheduledSubmitLoading = null;
        this.progressIndicator = null;
        this.title = title;
        this.inputLayout = inputLayout;
        this.emptyText = emptyText;
        this.scrollView = scrollView;
        this.list = list;
        this.titleView = title;
        this.container = list;
        this.emptyView = emptyText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The scheduled follow-up editor. */
    public static LbsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by hand below. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_call_thanks_scheduled_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout's root to be a ConstraintLayout. The toolbar gets its own
        // nested binding, bound from the included view.
        return new LbsDetailBinding((ConstraintLayout) view,
                CallThanksToolbarBinding.bind(require(view, R.id.call_thanks_scheduled_toolbar)),
                (MaterialButton) require(view, R.id.call_thanks_scheduled_pick_pattern),
                (Spinner) require(view, R.id.call_thanks_scheduled_delay_amount),
                (Spinner) require(view, R.id.call_thanks_scheduled_delay_unit),
                (MaterialButton) require(view, R.id.call_thanks_scheduled_submit),
                (CircularProgressIndicator) require(view, R.id.call_thanks_scheduled_submit_loading));
    }

    /** The option-list sheet. */
    public static LbsDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout params written on the sheet's root in XML are not
        // applied, so the caller places the view itself.
        View view = inflater.inflate(R.layout.bottom_sheet_call_thanks_options, null, false);
        return new LbsDetailBinding((LinearLayout) view,
                (MaterialTextView) require(view, R.id.call_thanks_options_title),
                (TextInputLayout) require(view, R.id.call_thanks_options_input_layout),
                (MaterialTextView) require(view, R.id.call_thanks_options_empty),
                (NestedScrollView) require(view, R.id.call_thanks_options_scroll),
                (LinearLayout) require(view, R.id.call_thanks_options_list));
    }

    /**
     * Finds one view under root by id. A missing id throws NullPointerException whose message
     * carries the id's resource name, so a layout out of step with this class fails on the first
     * inflate.
     */
    private static View require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
