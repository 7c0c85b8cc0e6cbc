package app.price

import androidx.fragment.app.Fragment
import app.util.AppUtils
import com.taldetor.sms.R

/** An amount in Toman with digit grouping and Persian digits, e.g. "۱٬۲۰۰ Toman". */
fun formatPrice(fragment: Fragment, amountToman: Long): String =
    fragment.getString(R.string.lbs_payment_amount_format, AppUtils.formatLongWithSeparators(amountToman))
