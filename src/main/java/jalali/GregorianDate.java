/*
 * Holds an immutable Gregorian year, month and day with value equality.
 * JalaliCalendarUtils.gregorianFromDays produces it, and its caller reads only the year. equals
 * checks the type and then compares year, month and day in turn; hashCode mixes the same three
 * fields, so equal dates hash alike. The constructor checks no ranges. toString prints the date as
 * GDate(gy=…, gm=…, gd=…).
 */
package jalali;

import text.StringUtils;

/** A Gregorian calendar date. */
public final class GregorianDate {
    public final int year;

    public GregorianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GregorianDate)) return false;
        GregorianDate gregorianDate = (GregorianDate) obj;
        if (this.year != gregorianDate.year) return false;
        if (this.month != gregorianDate.month) return false;
        return this.day == gregorianDate.day;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.day)
                + androidx.datastore.preferences.protobuf.c_2.y(this.month, Integer.hashCode(this.year) * 31, 31);
    }

    /** 1-based month (1 = January … 12 = December). */
    public final int month;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GDate(gy=");
        sb.append(this.year);
        sb.append(", gm=");
        sb.append(this.month);
        sb.append(", gd=");
        return StringUtils.appendIntAndString(sb, this.day, ")");
    }

    /** 1-based day of the month. */
    public final int day;
}
