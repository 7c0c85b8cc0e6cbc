package account

/** The wallet balance: amount as sent, title its currency or unit, subtitle the balance count. */
data class Balance(@JvmField val amount: String?, @JvmField val title: String?, @JvmField val subtitle: String?)
