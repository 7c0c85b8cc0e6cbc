/*
 * Passes checked-state changes from the main screen's switches to the fragment's view model, and
 * the kind fixed at construction picks which setting a switch controls. Several kinds map to the
 * same setter, so separate switches can drive one setting.
 */
package app.mitetro;

import android.widget.CompoundButton;

import app.ui.MiteTroMainBinding2;
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment;

import java.util.Objects;

public final class MiteTroSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MiteTroMainFragment fragment;

    public MiteTroSwitchListener(MiteTroMainFragment miteTroMainFragment, int i) {
        this.kind = i;
        this.fragment = miteTroMainFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Kinds 0, 3 and 8 set incoming; 1, 5 and 9 set outgoing; 2, 6 and 10 set missed. Kinds 4,
        // 7 and every other value take the phonebook-save path.
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().setIncomingEnabled(z);
                return;
            case 1:
                this.fragment.getViewModel().setOutgoingEnabled(z);
                return;
            case 2:
                this.fragment.getViewModel().setMissedEnabled(z);
                return;
            case 3:
                this.fragment.getViewModel().setIncomingEnabled(z);
                return;
            case 4: {
                MiteTroMainFragment miteTroMainFragment = this.fragment;
                // Turning phonebook save on without an active balance stores nothing. Instead, the
                // SIM switch gets its listener bound and the phonebook picker opens. Turning it
                // off is always stored, so the setting can be cleared whatever the balance.
                if (z && !miteTroMainFragment.hasActiveBalance()) {
                    MiteTroMainBinding2 miteTroMainBinding = miteTroMainFragment.getBinding();
                    // The binding must exist when the switch fires. A null binding throws
                    // NullPointerException here, before the picker opens.
                    Objects.requireNonNull(miteTroMainBinding);
                    miteTroMainFragment.bindSimSwitchListener(miteTroMainBinding.simSwitch);
                    miteTroMainFragment.openPhonebookPicker();
                    return;
                }
                miteTroMainFragment.getViewModel().setPhonebookSave(z);
                return;
            }
            case 5:
                this.fragment.getViewModel().setOutgoingEnabled(z);
                return;
            case 6:
                this.fragment.getViewModel().setMissedEnabled(z);
                return;
            case 7: {
                MiteTroMainFragment miteTroMainFragment = this.fragment;
                // Same handling as kind 4.
                if (z && !miteTroMainFragment.hasActiveBalance()) {
                    MiteTroMainBinding2 miteTroMainBinding = miteTroMainFragment.getBinding();
                    Objects.requireNonNull(miteTroMainBinding);
                    miteTroMainFragment.bindSimSwitchListener(miteTroMainBinding.simSwitch);
                    miteTroMainFragment.openPhonebookPicker();
                    return;
                }
                miteTroMainFragment.getViewModel().setPhonebookSave(z);
                return;
            }
            case 8:
                this.fragment.getViewModel().setIncomingEnabled(z);
                return;
            case 9:
                this.fragment.getViewModel().setOutgoingEnabled(z);
                return;
            case 10:
                this.fragment.getViewModel().setMissedEnabled(z);
                return;
            default: {
                MiteTroMainFragment miteTroMainFragment = this.fragment;
                // Same handling as kind 4. This branch also receives any kind outside 0 to 10.
                if (z && !miteTroMainFragment.hasActiveBalance()) {
                    MiteTroMainBinding2 miteTroMainBinding = miteTroMainFragment.getBinding();
                    Objects.requireNonNull(miteTroMainBinding);
                    miteTroMainFragment.bindSimSwitchListener(miteTroMainBinding.simSwitch);
                    miteTroMainFragment.openPhonebookPicker();
                    return;
                }
                miteTroMainFragment.getViewModel().setPhonebookSave(z);
                return;
            }
        }
    }
}
