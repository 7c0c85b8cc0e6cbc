/*
 * Holds the register screen's views as final fields, all handed in through one 29-argument
 * constructor. It does no lookups or null checks of its own. Parameters follow the layout's ids,
 * while several fields carry different names: error, loading, thumb, track, label, price, scroll
 * and overlay views are renamed, as the class comment lists. The rest keep their id-based names,
 * so code reading the fields must use the renamed form.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_register. loaderContainer is the form, spinnerView the plan loading indicator,
 * messageCard the load error with its text in messageView, progressView the submit overlay;
 * panelView is the person-kind thumb that slides inside contentView, its track.
 */
public final class RegisterFragmentBinding {
    public final ConstraintLayout root;
    public final LinearLayout messageCard;
    public final MaterialTextView messageView;
    public final TextInputEditText registerFirstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText registerLastNameInput;
    public final TextInputLayout lastNameLayout;
    public final FrameLayout spinnerView;
    public final TextInputEditText registerMobileInput;
    public final TextInputLayout mobileLayout;
    public final TextInputEditText registerNationalInput;
    public final TextInputLayout nationalLayout;
    public final ImageButton registerNavBack;
    public final View panelView;
    public final FrameLayout contentView;
    public final MaterialTextView legalLabel;
    public final FrameLayout registerPersonLegalTap;
    public final MaterialTextView individualLabel;
    public final FrameLayout registerPersonNaturalTap;
    public final TextInputEditText registerPlanInput;
    public final TextInputLayout planLayout;
    public final MaterialTextView helperView;
    public final MaterialButton registerRetry;
    public final NestedScrollView loaderContainer;
    public final MaterialButton submitButton;
    public final FrameLayout progressView;
    public final MaterialTextView registerTermsText;
    public final TextInputEditText usernameEdit;
    public final TextInputLayout usernameLayout;

    /**
     * Many neighbouring parameters share a type, such as an EditText followed by its layout, or
     * the several FrameLayouts. Swapping two of them compiles and silently binds the wrong view,
     * so the caller's argument order must match this list exactly.
     */
    public RegisterFragmentBinding(ConstraintLayout root, LinearLayout registerError, MaterialTextView registerErrorText,
                                   TextInputEditText registerFirstNameInput, TextInputLayout registerFirstNameLayout,
                                   TextInputEditText registerLastNameInput, TextInputLayout registerLastNameLayout, FrameLayout registerLoading,
                                   TextInputEditText registerMobileInput, TextInputLayout registerMobileLayout,
                                   TextInputEditText registerNationalInput, TextInputLayout registerNationalLayout, ImageButton registerNavBack,
                                   View registerPersonKindThumb, FrameLayout registerPersonKindTrack, MaterialTextView registerPersonLegalLabel,
                                   FrameLayout registerPersonLegalTap, MaterialTextView registerPersonNaturalLabel, FrameLayout registerPersonNaturalTap,
                                   TextInputEditText registerPlanInput, TextInputLayout registerPlanLayout, MaterialTextView registerPriceText,
                                   MaterialButton registerRetry, NestedScrollView registerScroll, MaterialButton registerSubmit,
                                   FrameLayout registerSubmitOverlay, MaterialTextView registerTermsText, TextInputEditText registerUsernameInput,
                                   TextInputLayout registerUsernameLayout) {
        this.root = root;
        // The error block and its text become messageCard and messageView.
        this.messageCard = registerError;
        this.messageView = registerErrorText;
        this.registerFirstNameInput = registerFirstNameInput;
        this.firstNameLayout = registerFirstNameLayout;
        this.registerLastNameInput = registerLastNameInput;
        this.lastNameLayout = registerLastNameLayout;
        // The loading frame becomes spinnerView.
        this.spinnerView = registerLoading;
        this.registerMobileInput = registerMobileInput;
        this.mobileLayout = registerMobileLayout;
        this.registerNationalInput = registerNationalInput;
        this.nationalLayout = registerNationalLayout;
        this.registerNavBack = registerNavBack;
        // The thumb becomes panelView and the track it slides in becomes contentView, so animation
        // code moves panelView inside contentView.
        this.panelView = registerPersonKindThumb;
        this.contentView = registerPersonKindTrack;
        this.legalLabel = registerPersonLegalLabel;
        this.registerPersonLegalTap = registerPersonLegalTap;
        // The natural-person label is exposed as individualLabel, while its tap target keeps its
        // id-based name.
        this.individualLabel = registerPersonNaturalLabel;
        this.registerPersonNaturalTap = registerPersonNaturalTap;
        this.registerPlanInput = registerPlanInput;
        this.planLayout = registerPlanLayout;
        // The price text is exposed as helperView, and planLayout is the plan field's layout.
        this.helperView = registerPriceText;
        this.registerRetry = registerRetry;
        // The scroll view holding the form becomes loaderContainer, and the submit overlay becomes
        // progressView.
        this.loaderContainer = registerScroll;
        this.submitButton = registerSubmit;
        this.progressView = registerSubmitOverlay;
        this.registerTermsText = registerTermsText;
        // The username field and its layout are exposed as usernameEdit and usernameLayout.
        this.usernameEdit = registerUsernameInput;
        this.usernameLayout = registerUsernameLayout;
    }
}
