/*
 * Renders the register screen from the view model's flows. With caseIndex 0, each emitted
 * RegisterFormUiState drives the loader, spinner, message card, progress overlay, submit button
 * and plan helper. In the ready phase only, it also sets the hints, person-kind labels, sliding
 * panel, username and plan text, field errors, and focus on the first invalid field. Any other
 * caseIndex treats each emission as a one-off UI event: a toast, opening a URL and moving to home,
 * or going back. The fragment's pendingPersonKind and personKindIndex carry state between
 * emissions and are reset when a loading phase arrives.
 */
package app.auth2;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import androidx.navigation.NavOptions;
import app.tasks.PostedAction;
import kotlin.text.StringsKt;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.RegisterFragment;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterStateObserver implements FlowCollector {
    public final int caseIndex;
    public final RegisterFragment fragment;

    public RegisterStateObserver(RegisterFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                RegisterFormUiState state = (RegisterFormUiState) obj;
                RegisterPhase phase = state.phase;
                RegisterFieldErrors fieldErrors = state.fieldErrors;
                // submitError holds the first-name error and is shown on firstNameLayout below.
                String submitError = fieldErrors.firstName;
                String lastNameError = fieldErrors.lastName;
                String nationalIdError = fieldErrors.national;
                String mobileError = fieldErrors.mobile;
                String usernameError = fieldErrors.username;
                String planError = fieldErrors.plan;
                String helperText = state.selectedPriceLabel;
                boolean isSubmitting = state.submitting;
                boolean isLegal = state.isLegalAccount;
                // Clearing both on loading means the next ready render places the panel without
                // animating, since there is no earlier kind to compare, and treats any validation
                // pulse above 0 as new.
                if (phase instanceof LoadingPhase) {
                    this.fragment.pendingPersonKind = null;
                    this.fragment.personKindIndex = 0;
                }
                // The progress overlay follows submitting whatever the phase.
                this.fragment.binding.progressView.setVisibility(isSubmitting ? View.VISIBLE : View.GONE);
                if (Intrinsics.areEqual(phase, LoadingPhase.INSTANCE)) {
                    this.fragment.binding.loaderContainer.setVisibility(View.GONE);
                    this.fragment.binding.spinnerView.setVisibility(View.VISIBLE);
                    this.fragment.binding.messageCard.setVisibility(View.GONE);
                } else if (phase instanceof RegisterError) {
                    this.fragment.binding.loaderContainer.setVisibility(View.GONE);
                    this.fragment.binding.spinnerView.setVisibility(View.GONE);
                    this.fragment.binding.messageCard.setVisibility(View.VISIBLE);
                    TextView is = this.fragment.binding.messageView;
                    is.setText(((RegisterError) phase).message);
                } else {
                    // A phase other than loading, error or ready is reported, and the emission
                    // returns null, skipping the rest of the render.
                    if (!Intrinsics.areEqual(phase, ReadyPhase.INSTANCE)) {
                        ErrorReporter.noWhenBranchMatched();
                        return null;
                    }
                    this.fragment.binding.loaderContainer.setVisibility(View.VISIBLE);
                    this.fragment.binding.spinnerView.setVisibility(View.GONE);
                    this.fragment.binding.messageCard.setVisibility(View.GONE);
                }
                // The button cannot be pressed again until the state clears submitting.
                this.fragment.binding.submitButton.setEnabled(!isSubmitting);
                TextView v2 = this.fragment.binding.helperView;
                if (helperText == null) {
                    helperText = "";
                }
                v2.setText(helperText);
                TextView v8 = this.fragment.binding.helperView;
                // The helper shows only when a plan is selected and the price label has text
                // beyond whitespace; a label of only spaces leaves it hidden.
                v8.setVisibility((state.selectedPlanId != null && helperText != null && !StringsKt.isBlank(helperText)) ? View.VISIBLE : View.GONE);
                // Hints, labels, panel, field text, errors and focus are only updated in the ready
                // phase.
                if (phase instanceof ReadyPhase) {
                    TextInputLayout tv = this.fragment.binding.firstNameLayout;
                    tv.setHint(this.fragment.getString(isLegal ? R.string.auth_register_rep_first_name_hint : R.string.auth_register_first_name_hint));
                    TextInputLayout tv2 = this.fragment.binding.lastNameLayout;
                    tv2.setHint(this.fragment.getString(isLegal ? R.string.auth_register_rep_last_name_hint : R.string.auth_register_last_name_hint));
                    TextInputLayout tv3 = this.fragment.binding.nationalLayout;
                    tv3.setHint(this.fragment.getString(isLegal ? R.string.auth_register_rep_national_hint : R.string.auth_register_national_hint));
                    TextInputLayout tv4 = this.fragment.binding.mobileLayout;
                    tv4.setHint(this.fragment.getString(isLegal ? R.string.auth_register_rep_mobile_hint : R.string.auth_mobile_hint));
                    Boolean bool = this.fragment.pendingPersonKind;
                    // An animation runs only when a kind was recorded before and differs. For
                    // example, false recorded and now legal gives a slide, while the first render
                    // after loading, with null recorded, places the panel at once.
                    boolean actualChange = bool != null && !bool.equals(isLegal);
                    TextView individual = this.fragment.binding.individualLabel;
                    Context contextW = this.fragment.requireContext();
                    int i = R.color.md_primary;
                    int primary = contextW.getColor(i);
                    int neutral = this.fragment.requireContext().getColor(R.color.md_text_muted);
                    individual.setTextColor(isLegal ? neutral : primary);
                    TextView legal = this.fragment.binding.legalLabel;
                    legal.setTextColor(!isLegal ? neutral : primary);
                    View cv = this.fragment.binding.contentView;
                    // The panel can be sized now only if the content view has a layout and none is
                    // pending; otherwise its width is not final, so the work goes to
                    // RegisterLayoutListener with the same flags to run on the next layout.
                    if (cv.isLaidOut() && !cv.isLayoutRequested()) {
                        View contentView = this.fragment.binding.contentView;
                        View panelView = this.fragment.binding.panelView;
                        // The sliding panel covers half of the content width
                        int width = (contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight()) / 2;
                        if (width < 1) {
                            width = 1;
                        }
                        ViewGroup.LayoutParams layoutParams = panelView.getLayoutParams();
                        FrameLayout.LayoutParams panel = (FrameLayout.LayoutParams) layoutParams;
                        panel.width = width;
                        panel.height = -1;
                        panelView.setLayoutParams(panel);
                        // Otherwise the panel is shifted right by its own width, 336 in the
                        // example above.
                        float clamp = isLegal ? 0.0f : width;
                        if (actualChange) {
                            panelView.animate().cancel();
                            panelView.animate().translationX(clamp).setDuration(260L).setInterpolator(new PathInterpolator(0.32f, 0.0f, 0.2f, 1.0f)).start();
                        } else {
                            panelView.animate().cancel();
                            panelView.setTranslationX(clamp);
                        }
                    } else {
                        cv.addOnLayoutChangeListener(new RegisterLayoutListener(this.fragment, isLegal, actualChange));
                    }
                    // Recorded after placing the panel, so the next emission compares against the
                    // kind just shown.
                    this.fragment.pendingPersonKind = Boolean.valueOf(isLegal);
                    String username = state.username;
                    if (username == null) {
                        username = "";
                    }
                    Editable content = this.fragment.binding.usernameEdit.getText();
                    // Text is written only when it differs, which keeps the cursor in place and
                    // avoids firing the field's text watchers for text it already shows.
                    if (!Intrinsics.areEqual(content != null ? content.toString() : null, username)) {
                        this.fragment.binding.usernameEdit.setText(username);
                    }
                    // The chosen plan's title shows in the plan field.
                    String planSummary = state.selectedPlanSummary != null ? state.selectedPlanSummary : "";
                    Editable planText = this.fragment.binding.registerPlanInput.getText();
                    if (!Intrinsics.areEqual(planText != null ? planText.toString() : null, planSummary)) {
                        this.fragment.binding.registerPlanInput.setText(planSummary);
                    }
                    // A null error clears the field's error; a non-null one shows it.
                    this.fragment.binding.planLayout.setError(planError);
                    this.fragment.binding.usernameLayout.setError(usernameError);
                    this.fragment.binding.firstNameLayout.setError(submitError);
                    this.fragment.binding.lastNameLayout.setError(lastNameError);
                    this.fragment.binding.nationalLayout.setError(nationalIdError);
                    this.fragment.binding.mobileLayout.setError(mobileError);
                    // personKindIndex holds the last pulse acted on here, so re-emitting the same
                    // state does not move focus again. For example, pulse 3 after 2 focuses once
                    // and stores 3, and a later emission still at 3 is skipped.
                    int pulse = state.validationPulse;
                    // Focus the first invalid field once per new validation pass
                    if (pulse > this.fragment.personKindIndex) {
                        this.fragment.personKindIndex = pulse;
                        TextInputLayout field = null;
                        // The first non-null error in the order plan, username, first name, last
                        // name, national, mobile decides which field gets focus.
                        if (planError != null) {
                            field = this.fragment.binding.planLayout;
                        } else if (usernameError != null) {
                            field = this.fragment.binding.usernameLayout;
                        } else if (submitError != null) {
                            field = this.fragment.binding.firstNameLayout;
                        } else if (lastNameError != null) {
                            field = this.fragment.binding.lastNameLayout;
                        } else if (nationalIdError != null) {
                            field = this.fragment.binding.nationalLayout;
                        } else if (mobileError != null) {
                            field = this.fragment.binding.mobileLayout;
                        }
                        if (field != null) {
                            // A PostedAction is queued on the field to run after this pass, while
                            // the EditText inside takes focus straight away.
                            field.post(new PostedAction(5, this.fragment, field));
                            EditText focusField = field.getEditText();
                            if (focusField != null) {
                                focusField.requestFocus();
                            }
                        }
                    }
                } else {
                    // Outside the ready phase every field error is cleared, so errors from an
                    // earlier pass do not stay on screen during loading or an error message.
                    this.fragment.binding.planLayout.setError(null);
                    this.fragment.binding.usernameLayout.setError(null);
                    this.fragment.binding.firstNameLayout.setError(null);
                    this.fragment.binding.lastNameLayout.setError(null);
                    this.fragment.binding.nationalLayout.setError(null);
                    this.fragment.binding.mobileLayout.setError(null);
                }
                return Unit.INSTANCE;
            }
            // Every caseIndex other than 0 lands here and expects a UiEvent.
            default: {
                UiEvent uiEvent = (UiEvent) obj;
                if (uiEvent instanceof ToastEvent) {
                    Toast.makeText(this.fragment.requireContext(), ((ToastEvent) uiEvent).message, Toast.LENGTH_SHORT).show();
                } else if (uiEvent instanceof ErrorMessage) {
                    // The URL goes out in an ACTION_VIEW intent for another app to open, and then
                    // the screen moves to home.
                    this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((ErrorMessage) uiEvent).url)));
                    // Pops the stack up to and including loginFragment before opening
                    // homeFragment, so Back from home does not return to the auth screens; the -1
                    // values leave the transition animations unset.
                    NavOptions navOptions = new NavOptions(false, false, R.id.loginFragment, true, false, -1, -1, -1, -1);
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.homeFragment, null, navOptions);
                } else if (Intrinsics.areEqual(uiEvent, NavigateLanding.INSTANCE)) {
                    // NavigateLanding only removes this screen from the back stack.
                    NavHostFragment.findNavController(this.fragment).popBackStack();
                } else {
                    // Any other event type is reported, and the emission returns null.
                    ErrorReporter.noWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
