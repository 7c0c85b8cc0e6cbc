/*
 * Immutable snapshot of the registration form: its phase, a submitting flag, the package list and
 * plan choice, the entered personal fields, the per-field errors and a validation counter. Changes
 * go through copy, which builds a new instance from an original and a bit mask that decides, field
 * by field, whether to keep the original value or take the supplied one. equals, hashCode and
 * toString cover all fourteen fields in declaration order, so two states are equal only when every
 * field matches.
 */
package app.auth2;

public final class RegisterFormUiState {
    public final RegisterPhase phase;
    public final boolean submitting;
    public final java.util.List packages;
    public final boolean isLegalAccount;
    /**
     * selectedPlanId, selectedPlanSummary and selectedPriceLabel may be null; equals treats two
     * nulls as equal and hashCode counts a null as 0.
     */
    public final Integer selectedPlanId;
    public final String selectedPlanSummary;
    public final String selectedPriceLabel;
    /**
     * equals calls equals on these text fields and on fieldErrors directly, so they must be
     * non-null; hashCode also needs a non-null fieldErrors.
     */
    public final String username;
    public final String firstName;
    public final String lastName;
    public final String nationalCode;
    public final String mobile;
    public final RegisterFieldErrors fieldErrors;
    /**
     * Takes part in equality, so changing only this number gives a state that is not equal to the
     * previous one.
     */
    public final int validationPulse;

    public RegisterFormUiState(
            RegisterPhase phase,
            boolean submitting,
            java.util.List packages,
            boolean isLegalAccount,
            Integer selectedPlanId,
            String selectedPlanSummary,
            String selectedPriceLabel,
            String username,
            String firstName,
            String lastName,
            String nationalCode,
            String mobile,
            RegisterFieldErrors fieldErrors,
            int validationPulse) {
        // A null phase or packages throws NullPointerException through getClass(); the other
        // fields are stored without any check.
        phase.getClass();
        packages.getClass();
        this.phase = phase;
        this.submitting = submitting;
        this.packages = packages;
        this.isLegalAccount = isLegalAccount;
        this.selectedPlanId = selectedPlanId;
        this.selectedPlanSummary = selectedPlanSummary;
        this.selectedPriceLabel = selectedPriceLabel;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nationalCode = nationalCode;
        this.mobile = mobile;
        this.fieldErrors = fieldErrors;
        this.validationPulse = validationPulse;
    }

    /**
     * Each mask bit, from 1 for phase up to 0x2000 for validationPulse, keeps the original's value
     * when set and takes the matching new argument when clear. Example: mask 0x3FFE keeps every
     * field except phase, so the result differs from original only in its phase; mask 0 takes all
     * fourteen new arguments.
     */
    public static RegisterFormUiState copy(
            RegisterFormUiState original,
            RegisterPhase newPhase,
            boolean newSubmitting,
            java.util.List newPackages,
            boolean newIsLegal,
            Integer newPlanId,
            String newPlanSummary,
            String newPriceLabel,
            String newUsername,
            String newFirstName,
            String newLastName,
            String newNationalCode,
            String newMobile,
            RegisterFieldErrors newFieldErrors,
            int newValidationPulse,
            int mask) {
        RegisterPhase phase = (mask & 1) != 0 ? original.phase : newPhase;
        boolean submitting = (mask & 2) != 0 ? original.submitting : newSubmitting;
        java.util.List packages = (mask & 4) != 0 ? original.packages : newPackages;
        boolean isLegal = (mask & 8) != 0 ? original.isLegalAccount : newIsLegal;
        Integer planId = (mask & 0x10) != 0 ? original.selectedPlanId : newPlanId;
        String planSummary = (mask & 0x20) != 0 ? original.selectedPlanSummary : newPlanSummary;
        String priceLabel = (mask & 0x40) != 0 ? original.selectedPriceLabel : newPriceLabel;
        String username = (mask & 0x80) != 0 ? original.username : newUsername;
        String firstName = (mask & 0x100) != 0 ? original.firstName : newFirstName;
        String lastName = (mask & 0x200) != 0 ? original.lastName : newLastName;
        String nationalCode = (mask & 0x400) != 0 ? original.nationalCode : newNationalCode;
        String mobile = (mask & 0x800) != 0 ? original.mobile : newMobile;
        RegisterFieldErrors fieldErrors = (mask & 0x1000) != 0 ? original.fieldErrors : newFieldErrors;
        int validationPulse = (mask & 0x2000) != 0 ? original.validationPulse : newValidationPulse;

        // These checks run after the selection, so a null original, or a null phase or packages
        // among the chosen values, throws NullPointerException either here or in the reads above.
        original.getClass();
        phase.getClass();
        packages.getClass();
        return new RegisterFormUiState(phase, submitting, packages, isLegal, planId, planSummary, priceLabel, username, firstName, lastName, nationalCode, mobile, fieldErrors, validationPulse);
    }

    /** copy under the name the decompiled callers use (the register plan pick, LambdaHandler kind 15). */
    public static RegisterFormUiState copy$default(RegisterFormUiState original, RegisterPhase newPhase, boolean newSubmitting,
            java.util.List newPackages, boolean newIsLegal, Integer newPlanId, String newPlanSummary, String newPriceLabel,
            String newUsername, String newFirstName, String newLastName, String newNationalCode, String newMobile,
            RegisterFieldErrors newFieldErrors, int newValidationPulse, int mask) {
        return copy(original, newPhase, newSubmitting, newPackages, newIsLegal, newPlanId, newPlanSummary, newPriceLabel,
                newUsername, newFirstName, newLastName, newNationalCode, newMobile, newFieldErrors, newValidationPulse, mask);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RegisterFormUiState) {
                RegisterFormUiState other = (RegisterFormUiState) o;
                // Nullable fields go through Intrinsics.areEqual. username through fieldErrors call equals
                // directly and throw on null.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.phase, other.phase)
                        && this.submitting == other.submitting
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.packages, other.packages)
                        && this.isLegalAccount == other.isLegalAccount
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedPlanId, other.selectedPlanId)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedPlanSummary, other.selectedPlanSummary)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedPriceLabel, other.selectedPriceLabel)
                        && this.username.equals(other.username)
                        && this.firstName.equals(other.firstName)
                        && this.lastName.equals(other.lastName)
                        && this.nationalCode.equals(other.nationalCode)
                        && this.mobile.equals(other.mobile)
                        && this.fieldErrors.equals(other.fieldErrors)
                        && this.validationPulse == other.validationPulse) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built as a running value that is multiplied by 31 between fields, in the
        // same field order that equals uses, so equal states produce equal hashes.
        int phaseHash = app.quavovio.MiteTroUtils.mixHashBoolean(this.phase.hashCode() * 31, 31, this.submitting);
        int packagesHash = app.quavovio.MiteTroUtils.mixHashBoolean(app.quavovio.MiteTroUtils.mixHashList(this.packages, phaseHash, 31), 31, this.isLegalAccount);
        Integer planId = this.selectedPlanId;
        // Example: with a running value of 10 and a null plan id, this step gives (10 + 0) * 31 =
        // 310.
        int planIdHash = (packagesHash + (planId == null ? 0 : planId.hashCode())) * 31;
        String planSummary = this.selectedPlanSummary;
        int planSummaryHash = (planIdHash + (planSummary == null ? 0 : planSummary.hashCode())) * 31;
        String priceLabel = this.selectedPriceLabel;
        int priceLabelHash = (planSummaryHash + (priceLabel == null ? 0 : priceLabel.hashCode())) * 31;
        int usernameHash = androidx.datastore.preferences.protobuf.c_2.f(this.username, priceLabelHash, 31);
        int firstNameHash = androidx.datastore.preferences.protobuf.c_2.f(this.firstName, usernameHash, 31);
        int lastNameHash = androidx.datastore.preferences.protobuf.c_2.f(this.lastName, firstNameHash, 31);
        int nationalCodeHash = androidx.datastore.preferences.protobuf.c_2.f(this.nationalCode, lastNameHash, 31);
        int mobileHash = androidx.datastore.preferences.protobuf.c_2.f(this.mobile, nationalCodeHash, 31);
        int fieldErrorsHash = (mobileHash + this.fieldErrors.hashCode()) * 31;
        // The last field is added without a further multiplication by 31.
        return java.lang.Integer.hashCode(this.validationPulse) + fieldErrorsHash;
    }

    @Override
    public final String toString() {
        java.lang.StringBuilder builder = new java.lang.StringBuilder("RegisterFormUiState(phase=");
        builder.append(this.phase);
        builder.append(", submitting=");
        builder.append(this.submitting);
        builder.append(", packages=");
        builder.append(this.packages);
        builder.append(", isLegalAccount=");
        builder.append(this.isLegalAccount);
        builder.append(", selectedPlanId=");
        builder.append(this.selectedPlanId);
        builder.append(", selectedPlanSummary=");
        builder.append(this.selectedPlanSummary);
        builder.append(", selectedPriceLabel=");
        // Each call passes a value, the next label, the next value and the label after that, so
        // the output keeps the constructor's field order.
        app.quavovio.MiteTroUtils.appendStrings(builder, this.selectedPriceLabel, ", username=", this.username, ", firstName=");
        app.quavovio.MiteTroUtils.appendStrings(builder, this.firstName, ", lastName=", this.lastName, ", nationalCode=");
        app.quavovio.MiteTroUtils.appendStrings(builder, this.nationalCode, ", mobile=", this.mobile, ", fieldErrors=");
        builder.append(this.fieldErrors);
        builder.append(", validationPulse=");
        builder.append(this.validationPulse);
        builder.append(")");
        return builder.toString();
    }
}
