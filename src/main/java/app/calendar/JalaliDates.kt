package app.calendar

import jalali.JalaliCalendarUtils

/** Jalali (Persian) calendar dates, under the name AppUtils imports them by. */
object JalaliDates {
    /** The Jalali year, month and day of a Gregorian date (months from 1). */
    fun fromGregorian(year: Int, month: Int, day: Int): Triple<Int, Int, Int> =
        JalaliCalendarUtils.jalaliFromGregorian(year, month, day).let { Triple(it.first as Int, it.second as Int, it.third as Int) }
}
