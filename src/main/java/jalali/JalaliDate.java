/*
 * Holds an immutable Jalali year, month and day with value equality. jalaliFromGregorian builds
 * one as an intermediate result and copies its three fields into a DateTriple. equals checks the
 * type and compares all three fields, and hashCode mixes them, so equal dates hash alike. The
 * constructor checks no ranges. toString prints the date as JDate(jy=…, jm=…, jd=…).
 */
package jalali;

import text.StringUtils;

/** A Persian (Jalali) calendar date. */
public final class JalaliDate {
    public final int year;

    public JalaliDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof JalaliDate)) return false;
        JalaliDate jalaliDate = (JalaliDate) obj;
        if (this.year != jalaliDate.year) return false;
        if (this.month != jalaliDate.month) return false;
        return this.day == jalaliDate.day;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.day)
                + androidx.datastore.preferences.protobuf.c_2.y(this.month, Integer.hashCode(this.year) * 31, 31);
    }

    /** 1-based month (1 = Farvardin … 12 = Esfand). */
    public final int month;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JDate(jy=");
        sb.append(this.year);
        sb.append(", jm=");
        sb.append(this.month);
        sb.append(", jd=");
        return StringUtils.appendIntAndString(sb, this.day, ")");
    }

    /** 1-based day of the month. */
    public final int day;
}
