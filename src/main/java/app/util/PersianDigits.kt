/*
 * Converts digits between ASCII and Persian forms one character at a time, leaving every other
 * character as it is. toPersianDigits changes only '0' to '9', while toAsciiDigits also accepts
 * Arabic-Indic digits. So toAsciiDigits followed by toPersianDigits turns Arabic-Indic digits into
 * Persian ones.
 */
package app.util

/** Persian digits for numbers shown to the user (moved out of AppUtils, which delegates here). */
object PersianDigits {
    /** Replaces ASCII digits with Persian digits. */
    @JvmStatic
    fun toPersianDigits(s: String): String {
        val digits = charArrayOf(
            '\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4',
            '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9',
        )
        // The builder is sized to the input, since every character becomes exactly one output
        // character.
        val builder = StringBuilder(s.length)
        for (i in 0 until s.length) {
            val c = s[i]
            // Only ASCII '0' to '9' are replaced, indexed by c - '0'. Other characters,
            // including the minus sign, are kept.
            builder.append(if (c in '0'..'9') digits[c - '0'] else c)
        }
        return builder.toString()
    }

    /** Replaces Persian and Arabic-Indic digits with ASCII digits; other characters are kept. */
    @JvmStatic
    fun toAsciiDigits(s: String): String {
        val builder = StringBuilder(s.length)
        for (c in s) {
            // Each branch adds the digit's offset from its own block's first digit to '0'.
            builder.append(
                when (c) {
                    in '\u06f0'..'\u06f9' -> '0' + (c - '\u06f0')
                    in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                    else -> c
                }
            )
        }
        return builder.toString()
    }
}
