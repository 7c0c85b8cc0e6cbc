package format

import app.util.AppUtils

/** Amounts as the balance lines show them. */
object AmountFormat {
    /** A whole number with thousands separators; other text as it is. */
    fun format(amount: String): String = amount.toLongOrNull()?.let(AppUtils::formatLong) ?: amount
}
