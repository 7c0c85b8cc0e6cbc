package jalali;

import text.StringUtils;

/**
 * Result of the Jalali year lookup: the Gregorian year in which the Jalali
 * year begins, the day of March on which it begins, and the number of years
 * since the last leap year (0 for a leap year, or when not computed).
 */
public final class JalaliYearInfo {
    public final int year;

    /**
     * Computed values run from 0 to 4. updateDayRange gives Esfand 30 days only when this is 0.
     */
    public final int leap;

    /**
     * The month field holds the day of March on which the year starts, as the "march=" label in
     * toString shows. year is the Gregorian year.
     */
    public JalaliYearInfo(int gy, int march, int leap) {
        this.year = gy;
        this.month = march;
        this.leap = leap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof JalaliYearInfo)) return false;
        JalaliYearInfo jalCalResult = (JalaliYearInfo) obj;
        if (this.year != jalCalResult.year) return false;
        if (this.month != jalCalResult.month) return false;
        return this.leap == jalCalResult.leap;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.leap)
                + androidx.datastore.preferences.protobuf.c_2.y(this.month, Integer.hashCode(this.year) * 31, 31);
    }

    public final int month;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JalCalResult(gy=");
        sb.append(this.year);
        sb.append(", march=");
        sb.append(this.month);
        sb.append(", leap=");
        return StringUtils.appendIntAndString(sb, this.leap, ")");
    }
}
