/*
 * Fills a report detail dialog once its data has loaded, and runs as a suspend block over a
 * CoroutineScope. The variant picks the path. Variant 0 loads a support ticket through
 * ReportItemsViewModel and fills a SupportTicketBinding. Any other value requests an LBS record
 * through LbsPaymentViewModel and fills an LbsDetailBinding. Both paths cast the shared model and
 * binding to the types they need, so the caller must pass a matching pair or the cast throws
 * ClassCastException. Each path suspends on its load, returns early if the dialog was closed
 * meanwhile, and then shows either the filled content or an error message.
 */
package app.ui.listeners

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import binding.LbsDetailBinding
import app.lbs.LbsPaymentViewModel
import app.session.formatDetailLine
import app.session.formatNumberWithUnit
import app.sms.ui.ErrorMessageResolver
import app.ui.SupportTicketBinding
import app.util.AppUtils
import app.util2.ViewHelper
import com.taldetor.sms.R
import java.util.Locale

/**
 * Captures the dialog, fragment, model and binding at construction, and uses them only after the
 * suspending load returns.
 */
class ReportDetailUpdater(
    private val variant: Int,
    private val reportId: Long,
    private val dialog: Dialog,
    private val fragment: Fragment,
    private val model: ViewModel,
    private val binding: Any
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The order the launching code passes its values in. */
    constructor(model: ViewModel, reportId: Long, dialog: Dialog, fragment: Fragment, binding: Any, completion: kotlin.coroutines.Continuation<*>?, variant: Int) :
        this(variant, reportId, dialog, fragment, model, binding)

    /**
     * Lets an instance be passed wherever a suspend CoroutineScope block is expected, such as a
     * coroutine launch; the scope argument itself is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = update()
    
    /**
     * Only variant 0 selects the ticket path; every other value, not just 1, takes the LBS path.
     */
    suspend fun update() {
        if (variant == 0) {
            updateTicket()
        } else {
            updateLbs()
        }
    }
    
    private suspend fun updateTicket() {
        val result = (model as ReportItemsViewModel).loadReportById(reportId)
        // The load suspends, so the dialog may have been dismissed by the time it returns; in that
        // case no view is touched.
        if (!dialog.isShowing) return
        
        val binding = binding as SupportTicketBinding
        val ticketLoading = binding.ticketLoading
        val ticketError = binding.ticketError
        val ticketStatusValue = binding.ticketStatusValue
        // The Result is split on its exception: null means success, which makes the getOrThrow
        // below unable to throw.
        val ticketError2 = result.exceptionOrNull()
        
        if (ticketError2 == null) {
            val detail = result.getOrThrow()
            val resources = fragment.resources
            val tomanLabel = resources.getString(R.string.reports_currency_toman)
            
            val localizedStatus = ViewHelper.getSendStatusText(detail.statusKey, detail.statusLabelRaw, resources)
            ticketStatusValue.setText(localizedStatus)
            
            val status = ViewHelper.parseSendStatus(detail.statusKey)
            // Chip style follows the position of the status in its enum
            val background = when (status.ordinal) {
                0 -> R.drawable.shape_ticket_status_answered
                1 -> R.drawable.shape_ticket_status_closed
                2 -> R.drawable.shape_ticket_status_asked
                3 -> R.drawable.shape_ticket_status_referred
                else -> throw NoWhenBranchMatchedException()
            }
            // The text color uses the same ordinal as the background, so each chip style pairs one
            // drawable with one color; an ordinal above 3 throws before any view is styled.
            val textColor = when (status.ordinal) {
                0 -> R.color.ticket_status_answered_text
                1 -> R.color.ticket_status_closed_text
                2 -> R.color.ticket_status_asked_text
                3 -> R.color.ticket_status_referred_text
                else -> throw NoWhenBranchMatchedException()
            }
            ticketStatusValue.setBackgroundResource(background)
            ticketStatusValue.setTextColor(fragment.requireContext().getColor(textColor))
            val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.ticket_status_chip_pad_h)
            val paddingVertical = resources.getDimensionPixelSize(R.dimen.ticket_status_chip_pad_v)
            ticketStatusValue.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            
            val ticketSendTime = binding.ticketSendTime
            val formattedDate = AppUtils.formatDateString(detail.dateLineRaw)
            // A blank formatted date is replaced by an em dash, so the line reads with a dash
            // instead of ending empty.
            ticketSendTime.setText(resources.getString(R.string.reports_send_time_line, if (formattedDate.isBlank()) "—" else formattedDate))
            
            val senderNumber = detail.senderLineNumber
            val ticketSender = binding.ticketSender
            // Both a null and a blank sender hide the line, so a whitespace-only number is never
            // shown.
            if (senderNumber == null || senderNumber.isBlank()) {
                ticketSender.setVisibility(View.GONE)
            } else {
                ticketSender.setVisibility(View.VISIBLE)
                ticketSender.setText(resources.getString(R.string.reports_detail_sender, AppUtils.toPersianDigits(senderNumber)))
            }
            
            val ticketId = binding.ticketId
            ticketId.setText(resources.getString(R.string.reports_detail_send_id, AppUtils.toPersianDigits(detail.requestId.toString())))
            
            val sendPrice = detail.sendCost
            val refundPrice = detail.refundCost
            val ticketPrice = binding.ticketPrice
            val ticketSendPrice = binding.ticketSendPrice
            val ticketRefundPrice = binding.ticketRefundPrice
            // The price block is hidden only when both costs are null; if either is present, both
            // cost lines are shown and the missing one is still passed to formatNumberWithUnit.
            if (sendPrice == null && refundPrice == null) {
                ticketPrice.setVisibility(View.GONE)
            } else {
                ticketPrice.setVisibility(View.VISIBLE)
                ticketSendPrice.setVisibility(View.VISIBLE)
                ticketRefundPrice.setVisibility(View.VISIBLE)
                ticketSendPrice.setText(resources.getString(R.string.reports_detail_send_cost, formatNumberWithUnit(tomanLabel, sendPrice)))
                ticketRefundPrice.setText(resources.getString(R.string.reports_detail_refund_cost, formatNumberWithUnit(tomanLabel, refundPrice)))
            }
            
            val totalRecipients = detail.totalRecipients
            val sentCount = detail.sentCount
            val pendingCount = detail.inQueueCount
            val deliveredCount = detail.deliveredCount
            val blockedCount = detail.blacklistCount
            val ticketTotal = binding.ticketTotal
            val ticketSent = binding.ticketSent
            val ticketTotalSentRow = binding.ticketTotalSentRow
            val ticketPending = binding.ticketPending
            val ticketDelivered = binding.ticketDelivered
            val ticketPendingDeliveredRow = binding.ticketPendingDeliveredRow
            val ticketBlocked = binding.ticketBlocked
            val ticketBlacklistRow = binding.ticketBlacklistRow
            
            // formatDetailLine may return null, which becomes empty text; visibility follows the
            // raw count, not the formatted text, so a null count hides the view.
            val totalText = formatDetailLine(resources, R.string.reports_detail_label_total, totalRecipients)
            ticketTotal.setText(totalText ?: "")
            ticketTotal.setVisibility(if (totalRecipients != null) View.VISIBLE else View.GONE)
            
            val sentText = formatDetailLine(resources, R.string.reports_detail_label_sent, sentCount)
            ticketSent.setText(sentText ?: "")
            ticketSent.setVisibility(if (sentCount != null) View.VISIBLE else View.GONE)
            
            // A row stays visible while at least one of its two cells has a count. For example,
            // total 10 with sent null shows the row with only the total cell.
            ticketTotalSentRow.setVisibility(if (totalRecipients != null || sentCount != null) View.VISIBLE else View.GONE)
            
            val pendingText = formatDetailLine(resources, R.string.reports_detail_label_in_queue, pendingCount)
            ticketPending.setText(pendingText ?: "")
            ticketPending.setVisibility(if (pendingCount != null) View.VISIBLE else View.GONE)
            
            val deliveredText = formatDetailLine(resources, R.string.reports_detail_label_delivered, deliveredCount)
            ticketDelivered.setText(deliveredText ?: "")
            ticketDelivered.setVisibility(if (deliveredCount != null) View.VISIBLE else View.GONE)
            
            // Same rule as the total/sent row, applied to the pending and delivered pair.
            ticketPendingDeliveredRow.setVisibility(if (pendingCount != null || deliveredCount != null) View.VISIBLE else View.GONE)
            
            if (blockedCount != null) {
                // For a non-null count, a null formatted line is treated as a broken state, and
                // checkNotNull throws IllegalStateException.
                val blockedText = checkNotNull(formatDetailLine(resources, R.string.reports_detail_label_blacklist, blockedCount))
                ticketBlocked.setText(blockedText)
                ticketBlocked.setVisibility(View.VISIBLE)
            } else {
                ticketBlocked.setVisibility(View.GONE)
            }
            // This row is kept visible if any of the five counts is present, not only the
            // blacklist count. It is hidden only when all five are null.
            ticketBlacklistRow.setVisibility(if (totalRecipients == null && sentCount == null && pendingCount == null && deliveredCount == null && blockedCount == null) View.GONE else View.VISIBLE)
            
            val messageBody = detail.messageBody
            val ticketMessage = binding.ticketMessage
            // A blank message body shows a dash placeholder instead of an empty view.
            ticketMessage.setText(if (!messageBody.isBlank()) messageBody else "—")
            
            val ticketContentScroll = binding.ticketContentScroll
            // Content is revealed only on success; loading and error views are hidden together so
            // just one state shows.
            ticketContentScroll.setVisibility(View.VISIBLE)
            ticketLoading.setVisibility(View.GONE)
            ticketError.setVisibility(View.GONE)
        } else {
            // On failure the content scroll is left at whatever visibility it already had; only
            // loading is hidden and the error view shown.
            ticketLoading.setVisibility(View.GONE)
            ticketError.setVisibility(View.VISIBLE)
            val ticketErrorMessage = binding.ticketErrorMessage
            ticketErrorMessage.setText(ErrorMessageResolver.getErrorMessage(ticketError2, fragment.resources))
        }
    }

    private suspend fun updateLbs() {
        // The LBS record is fetched by the same reportId used for tickets.
        val result = (model as LbsPaymentViewModel).requestFee(reportId)
        if (!dialog.isShowing) return
        
        val binding = binding as LbsDetailBinding
        val lbsLoading = binding.lbsLoading
        val lbsError = binding.lbsError
        val lbsStatusValue = binding.lbsStatusValue
        val lbsError2 = result.exceptionOrNull()
        
        if (lbsError2 == null) {
            val detail = result.getOrThrow()
            val resources = fragment.resources
            val emptyValue = fragment.getString(R.string.lbs_empty_value)
            
            // The label falls back in order: the server label, then the raw status key, then the
            // unknown-status string when both are blank.
            var statusLabel = detail.statusLabel
            val statusKey = detail.statusKey
            if (statusLabel.isBlank()) {
                statusLabel = if (statusKey.isBlank()) fragment.getString(R.string.lbs_status_unknown) else statusKey
            }
            lbsStatusValue.setText(statusLabel)
            
            // Matching uses the key when it is present and otherwise the displayed label. Trimming
            // removes padding that would defeat the list lookups.
            val statusTokens = (if (!statusKey.isBlank()) statusKey else statusLabel).trim().toString()
            // English keys are compared case-insensitively with underscores turned into hyphens,
            // e.g. "PENDING_PAYMENT" becomes "pending-payment". Localized words are compared on
            // the trimmed text as it is.
            val normalizedStatus = statusTokens.lowercase(Locale.ROOT).replace('_', '-')
            // Branches are tried in order, success first, then error, then pending. Anything
            // unmatched falls back to parseSendStatus on the raw key, even when that key is blank.
            val status = when {
                statusTokens in listOf("فعال", "تایید شده", "ارسال شده", "انجام شده") || 
                normalizedStatus in listOf("active", "approved", "sent", "done", "completed") -> ResultStatus.Success
                statusTokens in listOf("رد شده", "لغو شده", "ناموفق", "خطا") || 
                normalizedStatus in listOf("rejected", "cancelled", "canceled", "failed", "error") -> ResultStatus.Error
                statusTokens in listOf("در انتظار تایید", "در انتظار پرداخت", "در صف", "در حال بررسی", "در حال اجرا") || 
                normalizedStatus in listOf("pending", "pending-approval", "pending-payment", "payment-pending", "awaiting-payment", "unpaid", "in-queue", "running", "started") -> ResultStatus.Pending
                else -> ViewHelper.parseSendStatus(statusKey)
            }
            // Chip style follows the position of the status in its enum
            val background = when (status.ordinal) {
                0 -> R.drawable.shape_ticket_status_answered
                1 -> R.drawable.shape_ticket_status_closed
                2 -> R.drawable.shape_ticket_status_asked
                3 -> R.drawable.shape_ticket_status_referred
                else -> throw NoWhenBranchMatchedException()
            }
            // As on the ticket path, the color is chosen by the same ordinal as the background,
            // and an ordinal above 3 throws.
            val textColor = when (status.ordinal) {
                0 -> R.color.ticket_status_answered_text
                1 -> R.color.ticket_status_closed_text
                2 -> R.color.ticket_status_asked_text
                3 -> R.color.ticket_status_referred_text
                else -> throw NoWhenBranchMatchedException()
            }
            lbsStatusValue.setBackgroundResource(background)
            lbsStatusValue.setTextColor(fragment.requireContext().getColor(textColor))
            val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.ticket_status_chip_pad_h)
            val paddingVertical = resources.getDimensionPixelSize(R.dimen.ticket_status_chip_pad_v)
            lbsStatusValue.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            
            val lbsText = binding.lbsText
            var requestText = detail.text
            // A blank request text is replaced by the no-text string, so the text view is never
            // left empty.
            if (requestText.isBlank()) {
                requestText = fragment.getString(R.string.lbs_request_no_text)
            }
            lbsText.setText(requestText)
            
            val lbsDetailContainer = binding.lbsDetailContainer
            // The container is cleared first, so each fill starts its detail rows from an empty
            // container.
            lbsDetailContainer.removeAllViews()
            
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_id), AppUtils.toPersianDigits(detail.id.toString()))
            // A null order id shows the empty-value string; otherwise the id is converted to Long
            // before its digits are localized.
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_order_id), detail.orderId?.let { AppUtils.toPersianDigits(it.toLong().toString()) } ?: emptyValue)
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_receiver_count), AppUtils.formatIntWithSeparators(detail.receiverCount))
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_price), fragment.getString(R.string.lbs_payment_amount_format, AppUtils.formatLongWithSeparators(detail.priceToman)))
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_start_time), ViewHelper.firstNonBlank(emptyValue, detail.startTimeRaw))
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_end_time), ViewHelper.firstNonBlank(emptyValue, detail.endTimeRaw))
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_created_at), ViewHelper.firstNonBlank(emptyValue, detail.createdAtRaw))
            
            val address = detail.address
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_address), if (address.isBlank()) emptyValue else address)
            
            val latitude = detail.latitude
            // Locale.US fixes the decimal point and ASCII digits before they are converted, and
            // %.6f gives six decimals, e.g. 35.7 becomes "35.700000". A null latitude shows the
            // empty-value string.
            val latitudeText = latitude?.let { AppUtils.toPersianDigits(String.format(Locale.US, "%.6f", *arrayOf(it))) } ?: emptyValue
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_latitude), latitudeText)
            
            val longitude = detail.longitude
            // Longitude uses the same six-decimal formatting and null fallback as latitude.
            val longitudeText = longitude?.let { AppUtils.toPersianDigits(String.format(Locale.US, "%.6f", *arrayOf(it))) } ?: emptyValue
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_longitude), longitudeText)
            
            // The radius is converted to Int before separators are added, and null shows the
            // empty-value string.
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_radius), detail.radius?.let { fragment.getString(R.string.lbs_radius_format, AppUtils.formatIntWithSeparators(it.toInt())) } ?: emptyValue)
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_dispatch_moment), if (detail.dispatchMoment.isBlank()) emptyValue else detail.dispatchMoment)
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_gender), if (detail.receiverGender.isBlank()) emptyValue else detail.receiverGender)
            
            val ageFrom = detail.receiverAgeFrom
            val ageTo = detail.receiverAgeTo
            // The empty-value string is used for the whole range only when both bounds are null. A
            // single missing bound becomes the empty-value string on its side, e.g. from 18 with
            // no upper bound formats as 18 to the empty value.
            val ageRange = if (ageFrom == null && ageTo == null) emptyValue else {
                val fromValue = ageFrom?.let { AppUtils.formatIntWithSeparators(it.toInt()) } ?: emptyValue
                val toValue = ageTo?.let { AppUtils.formatIntWithSeparators(it.toInt()) } ?: emptyValue
                fragment.getString(R.string.lbs_age_range_format, fromValue, toValue)
            }
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_age_range), ageRange)
            
            ViewHelper.addDetailRow(fragment, binding, fragment.getString(R.string.lbs_detail_device), if (detail.device.isBlank()) emptyValue else detail.device)
            
            val lbsContentScroll = binding.lbsContentScroll
            // The same reveal order as the ticket path: content shown, loading and error hidden.
            lbsContentScroll.setVisibility(View.VISIBLE)
            lbsLoading.setVisibility(View.GONE)
            lbsError.setVisibility(View.GONE)
        } else {
            // The error text comes from ErrorMessageResolver, which maps the failure's exception
            // using the fragment's resources.
            lbsLoading.setVisibility(View.GONE)
            lbsError.setVisibility(View.VISIBLE)
            val lbsErrorMessage = binding.lbsErrorMessage
            lbsErrorMessage.setText(ErrorMessageResolver.getErrorMessage(lbsError2, fragment.resources))
        }
    }
}
