/*
 * Sets a fixed amount on an AmountTextWatcher when a preset button is tapped. The amount is picked
 * from the index given at construction.
 */
package app.home;

import android.view.View;

import app.sms.ui.AmountTextWatcher;

public final class AmountPresetClickListener implements View.OnClickListener {
    /**
     * Indexes 0 and 4 give 1000000, 1 and 5 give 5000000, and 2 and 6 give 10000000. Index 3 and
     * every other value give 500000.
     */
    public final int presetIndex;
    public final AmountTextWatcher amountInput;

    public AmountPresetClickListener(AmountTextWatcher amountInput, int presetIndex) {
        this.presetIndex = presetIndex;
        this.amountInput = amountInput;
    }

    @Override
    public final void onClick(View view) {
        // Example: the 500K button in HomeActionSupplier is wired with index 7, which falls to the
        // default branch and sets 500000.
        switch (presetIndex) {
            case 0:
                amountInput.setAmount(1000000L);
                break;
            case 1:
                amountInput.setAmount(5000000L);
                break;
            case 2:
                amountInput.setAmount(10000000L);
                break;
            case 3:
                amountInput.setAmount(500000L);
                break;
            case 4:
                amountInput.setAmount(1000000L);
                break;
            case 5:
                amountInput.setAmount(5000000L);
                break;
            case 6:
                amountInput.setAmount(10000000L);
                break;
            default:
                amountInput.setAmount(500000L);
                break;
        }
    }
}
