/*
 * Static helpers for the SMS report screens: they turn a raw send-status string into display text
 * or a ResultStatus category, test whether a status counts as active, pick which date text to
 * show, and build the report detail view. getSendStatusText and parseSendStatus normalise the
 * status the same way (trim, lower-case in the root locale, underscores to hyphens), so both
 * switches accept the same spellings.
 */
package app.util2;

import android.view.View;
import android.content.res.Resources;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.taldetor.sms.R;
import com.google.android.material.textview.MaterialTextView;

import app.lbs.LbsPaymentViewModel;

import java.util.Locale;

import binding.LbsDetailBinding;

import app.util.AppUtils;
import util.AttachListener;

public abstract class SmsComposeViewModel implements AttachListener
{
	public static final int STATE_IDLE = 0;

	public static final int STATE_LOADING = 0;

	public static final int STATE_READY = 0;

	public static final int STATE_ERROR = 0;

	public static final int STATE_EMPTY = 0;

	public static final int STATE_HIDDEN = 0;

	public static final int STATE_SHOWN = 0;

	/**
	 * Returns the resource label for a listed status, or returns the fallback unchanged, without
	 * reading resources, for any other value.
	 */
	public static String getSendStatusText(String status, String fallback, Resources resources)
	{
		String lowerCase = text.StringUtils.trim(status).toString().toLowerCase(Locale.ROOT);
		int sentStatus = R.string.reports_send_status_sent;
		int deliveredStatus = R.string.reports_send_status_delivered;
		int systemErrorStatus = R.string.reports_send_status_system_error;
		int deliveryFailureStatus = R.string.reports_send_status_delivery_failure;
		int sendFailureStatus = R.string.reports_send_status_send_failure;
		int inQueueStatus = R.string.reports_send_status_in_queue;
		Integer statusRes;
		// Underscores become hyphens so "IN_QUEUE", "in_queue" and "in-queue" reach the same case;
		// e.g. " Delivery_Failure " trims and lower-cases to "delivery_failure", becomes
		// "delivery-failure" and selects reports_send_status_delivery_failure.
		switch(lowerCase.replace('_', '-'))
		{
			case "sent": statusRes = sentStatus; break;
			case "send-failure": statusRes = sendFailureStatus; break;
			case "delivered": statusRes = deliveredStatus; break;
			case "delivery-failure": statusRes = deliveryFailureStatus; break;
			case "delivery-undetermined": statusRes = R.string.reports_send_status_delivery_undetermined; break;
			case "in-queue": statusRes = inQueueStatus; break;
			case "pending-approval": statusRes = R.string.reports_send_status_pending_approval; break;
			case "not-started": statusRes = R.string.reports_send_status_not_started; break;
			case "system-error": statusRes = systemErrorStatus; break;
			case "cancelled": statusRes = R.string.reports_send_status_cancelled; break;
			case "blacklist": statusRes = R.string.reports_send_status_blacklist; break;
			case "insufficient-balance": statusRes = R.string.reports_send_status_insufficient_balance; break;
			case "rejected": statusRes = R.string.reports_send_status_rejected; break;
			default: statusRes = null;
		}
		if(statusRes == null)
		{
			return fallback;
		}
		String string = resources.getString(statusRes.intValue());
		return string;
	}

	/**
	 * True when the trimmed status, lower-cased, is one of the English keywords, or when the
	 * trimmed text exactly matches an entry in a second fixed list.
	 */
	public static final boolean isActiveStatus(String status)
	{
		String trimmed = text.StringUtils.trim(status).toString();
		if(trimmed == null)
		{
			return false;
		}
		String lowerCase = trimmed.toLowerCase(Locale.ROOT);
		// Underscores are not converted here, so "IN_QUEUE" matches through "in_queue" but
		// "in-queue" does not.
		if(collections.CollectionUtils.toList(new String[]{"active", "pending", "in_queue", "running", "started"}).contains(lowerCase))
		{
			return true;
		}
		// This list is compared with the trimmed text as is, without lower-casing.
		return collections.CollectionUtils.toList(new String[]{"\u0641\u0639\u0627\u0644",
				"\u062f\u0631 \u062d\u0627\u0644 \u0627\u062c\u0631\u0627",
				"\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0627\u06cc\u06cc\u062f",
				"\u062f\u0631 \u0635\u0641"}).contains(trimmed);
	}

	/**
	 * Appends one text row filled from the row format resource with label and value, in the main
	 * text colour at 13 sp with 4 px of extra line spacing.
	 */
	public static final void addDetailRow(androidx.fragment.app.Fragment fragment, LbsDetailBinding binding, String label, String value)
	{
		MaterialTextView materialTextView = new MaterialTextView(fragment.requireContext());
		materialTextView.setText(fragment.getString(R.string.lbs_detail_row_format, label, value));
		materialTextView.setTextColor(fragment.requireContext().getColor(R.color.md_text_main));
		materialTextView.setTextSize(13.0f);
		materialTextView.setLineSpacing(4.0f, 1.0f);
		// The first row gets no top padding and each later row 10 px, so the spacing appears only
		// between rows.
		materialTextView.setPadding(0, ((LinearLayout)binding.rowsLayout).getChildCount() == 0 ? 0 : 10, 0, 0);
		((LinearLayout)binding.rowsLayout).addView(materialTextView);
	}

	/**
	 * Shows the progress layout and hides the content and status layouts before launching the
	 * load, so stale content is not visible while the report loads.
	 */
	public static final void loadDetailContent(LbsDetailBinding binding, androidx.fragment.app.Fragment fragment, LbsPaymentViewModel viewModel, long reportId, android.app.Dialog sendDialog)
	{
		((LinearLayout)binding.progressLayout).setVisibility(View.VISIBLE);
		((NestedScrollView)binding.contentScroll).setVisibility(View.GONE);
		((LinearLayout)binding.statusLayout).setVisibility(View.GONE);
		// Launched in the view lifecycle scope, so the load is cancelled when the fragment's view
		// is destroyed instead of outliving it.
		coroutines.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, new app.ui.listeners.ReportDetailUpdater(viewModel, reportId, sendDialog, fragment, binding, null, 1), 3);
	}

	/**
	 * Prefers the formatted form of rawDate. If that is blank it uses rawDate itself, and only if
	 * both are blank does it return parsedDate.
	 */
	public static final String firstNonBlank(String parsedDate, String rawDate)
	{
		String formatted = AppUtils.formatDateString(rawDate);
		return text.StringUtils.isBlank(formatted) ? text.StringUtils.isBlank(rawDate) ? parsedDate : rawDate : formatted;
	}

	/**
	 * Uses the same normalisation as getSendStatusText; e.g. "SEND_FAILURE" becomes "send-failure"
	 * and yields Error.
	 */
	public static app.ui.listeners.ResultStatus parseSendStatus(String status)
	{
		String lowerCase = text.StringUtils.trim(status).toString().toLowerCase(Locale.ROOT);
		switch(lowerCase.replace('_', '-'))
		{
			case "sent":
				return app.ui.listeners.ResultStatus.Success;
			case "delivered":
				return app.ui.listeners.ResultStatus.Success;
			case "not-started":
				return app.ui.listeners.ResultStatus.Pending;
			case "in-queue":
				return app.ui.listeners.ResultStatus.Pending;
			case "pending-approval":
				return app.ui.listeners.ResultStatus.Pending;
			case "delivery-failure":
				return app.ui.listeners.ResultStatus.Error;
			case "send-failure":
				return app.ui.listeners.ResultStatus.Error;
			case "system-error":
				return app.ui.listeners.ResultStatus.Error;
			case "rejected":
				return app.ui.listeners.ResultStatus.Error;
			case "blacklist":
				return app.ui.listeners.ResultStatus.Error;
			case "insufficient-balance":
				return app.ui.listeners.ResultStatus.Error;
			// Cancelled, undetermined delivery and any unrecognised value all map to Neutral.
			case "cancelled":
				return app.ui.listeners.ResultStatus.Neutral;
			case "delivery-undetermined":
				return app.ui.listeners.ResultStatus.Neutral;
			default:
				return app.ui.listeners.ResultStatus.Neutral;
		}
	}
}
