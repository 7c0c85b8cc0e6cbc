package tuples

/**
 * A Jalali (year, month, day) as JalaliCalendarUtils.jalaliFromGregorian returns it: the Java callers read the
 * fields first, second and third, the Kotlin ones destructure it.
 */
data class DateTriple<A, B, C>(@JvmField val first: A, @JvmField val second: B, @JvmField val third: C)
