/*
 * Renders the payment sheet from each emitted LbsPaymentUiState: prices derived from the quote,
 * the discount field's error, and which controls are enabled or replaced by progress spinners. It
 * runs once for each state on the collecting coroutine and writes to the views directly.
 */
package app.lbs

import android.view.View
import androidx.fragment.app.Fragment
import app.price.formatPrice
import com.taldetor.sms.R
import app.ui.BulkSmsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.FlowCollector

class LbsStateCollector(
    private val binding: BulkSmsBinding,
    private val fragment: Fragment,
    private val dialog: BottomSheetDialog
) : FlowCollector<LbsPaymentUiState> {

    override suspend fun emit(value: LbsPaymentUiState) {
        val quote = value.quote

        val fee = quote?.totalToman ?: 0L
        // Tax is a tenth of the fee by integer division. A fee of 12,345 gives a tax of 1,234 and
        // a total of 13,579. With no quote, all three show zero.
        val tax = fee / 10L
        val total = fee + tax

        binding.textFee.text = formatPrice(fragment, fee)
        binding.textTax.text = formatPrice(fragment, tax)
        binding.textTotal.text = formatPrice(fragment, total)
        binding.actionConfirm.text =
            fragment.getString(R.string.lbs_payment_pay_amount, formatPrice(fragment, total))

        binding.layoutDiscountCode.error = value.discountError
        // The error slot is shown only when there is a message; null clears it.
        binding.layoutDiscountCode.isErrorEnabled = value.discountError != null

        // Everything is locked while any action is running
        val enabled = !(value.isApplyingDiscount || value.isPaying || value.isCancelling)
        // While an action runs, neither the back press nor a tap outside can close the sheet.
        dialog.setCancelable(enabled)
        dialog.setCanceledOnTouchOutside(enabled)
        binding.inputDiscountCode.isEnabled = enabled
        binding.layoutDiscountCode.isEnabled = enabled
        binding.actionApplyDiscount.isEnabled = enabled
        binding.actionConfirm.isEnabled = enabled
        binding.actionCancel.isEnabled = enabled

        // Each action swaps places with its own spinner, so only the running action shows progress
        // while the other buttons stay visible but disabled.
        binding.actionApplyDiscount.visibility = if (!value.isApplyingDiscount) View.VISIBLE else View.GONE
        binding.progressApplyDiscount.visibility = if (value.isApplyingDiscount) View.VISIBLE else View.GONE
        binding.actionConfirm.visibility = if (!value.isPaying) View.VISIBLE else View.GONE
        binding.progressPay.visibility = if (value.isPaying) View.VISIBLE else View.GONE
        binding.actionCancel.visibility = if (!value.isCancelling) View.VISIBLE else View.GONE
        binding.progressCancel.visibility = if (value.isCancelling) View.VISIBLE else View.GONE
    }
}
