/*
 * Zero-argument function whose invoke result depends on variant. Variant 0 computes a value from a
 * RegisterSourceCase target, and any other variant returns the target itself as a
 * PhonebookContactsFragment.
 */
package app.profile;

import androidx.lifecycle.e1_2;

import app.auth2.RegisterSourceCase;

import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;

import app.functions.Function0;

import app.internal.Lambda;

public final class ProfileStoreProvider extends Lambda implements Function0 {
    // Selects which value this provider returns.
    public final int variant;
    public final Object target;

    public ProfileStoreProvider(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The target must have the type that the variant expects, or invoke throws
                // ClassCastException. Variant 0 calls compute again on every invoke.
                return (e1_2) ((RegisterSourceCase) this.target).compute();
            default:
                return (PhonebookContactsFragment) this.target;
        }
    }
}
