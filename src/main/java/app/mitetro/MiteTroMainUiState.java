/*
 * Immutable value of seven fields: settings, a balance line, an initializing flag and four
 * counters. copy builds a changed value by taking each field either from the old state or from the
 * argument. equals and hashCode cover the same seven fields, so changed states compare unequal.
 */
package app.mitetro;

import mitetro.model.MiteTroSettings;
import kotlin.jvm.internal.Intrinsics;
import app.quavovio.MiteTroUtils;

public final class MiteTroMainUiState {
    public final MiteTroSettings settings;
    public final String balanceLine;
    public final boolean isInitializingLine;
    public final long todayCount;
    public final long monthCount;
    public final long yearCount;
    public final long failedCount;

    public MiteTroMainUiState(MiteTroSettings settings, String balanceLine, boolean isInitializingLine,
            long todayCount, long monthCount, long yearCount, long failedCount) {
        this.settings = settings;
        this.balanceLine = balanceLine;
        this.isInitializingLine = isInitializingLine;
        this.todayCount = todayCount;
        this.monthCount = monthCount;
        this.yearCount = yearCount;
        this.failedCount = failedCount;
    }

    /** Copies {@code state}; every bit set in {@code mask} keeps the corresponding value of {@code state}. */
    public static MiteTroMainUiState copy(MiteTroMainUiState state, MiteTroSettings settings,
            String balanceLine, boolean isInitializingLine, long todayCount, long monthCount, long yearCount,
            long failedCount, int mask) {
        // The mask bits from 1 to 0x40 follow field order. For example, mask 0x77 (all seven bits
        // except 8) keeps every field except todayCount, which takes the argument; mask 0 takes
        // every argument.
        MiteTroSettings newSettings = (mask & 1) != 0 ? state.settings : settings;
        String newBalanceLine = (mask & 2) != 0 ? state.balanceLine : balanceLine;
        boolean newIsInitializingLine = (mask & 4) != 0 ? state.isInitializingLine : isInitializingLine;
        long newTodayCount = (mask & 8) != 0 ? state.todayCount : todayCount;
        long newMonthCount = (mask & 0x10) != 0 ? state.monthCount : monthCount;
        long newYearCount = (mask & 0x20) != 0 ? state.yearCount : yearCount;
        long newFailedCount = (mask & 0x40) != 0 ? state.failedCount : failedCount;
        return new MiteTroMainUiState(newSettings, newBalanceLine, newIsInitializingLine, newTodayCount,
                newMonthCount, newYearCount, newFailedCount);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MiteTroMainUiState) {
                MiteTroMainUiState that = (MiteTroMainUiState) other;
                // settings may be null and is compared null-safely, but balanceLine is
                // dereferenced, so equals expects a non-null balanceLine.
                if (Intrinsics.areEqual(settings, that.settings) && balanceLine.equals(that.balanceLine)
                        && isInitializingLine == that.isInitializingLine && todayCount == that.todayCount
                        && monthCount == that.monthCount && yearCount == that.yearCount
                        && failedCount == that.failedCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        MiteTroSettings settings = this.settings;
        // A null settings contributes 0. Each later step passes the running value and 31 along
        // with the next field, in field order, and failedCount's Long.hashCode is added last. The
        // same seven fields as in equals are used, so equal states hash equally.
        int result = (settings == null ? 0 : settings.hashCode()) * 31;
        int withFlag = MiteTroUtils.mixBoolean(
                androidx.datastore.preferences.protobuf.c_2.f(this.balanceLine, result, 31), 31, isInitializingLine);
        int withToday = MiteTroUtils.mixLong(todayCount, withFlag, 31);
        int withMonth = MiteTroUtils.mixLong(monthCount, withToday, 31);
        int withYear = MiteTroUtils.mixLong(yearCount, withMonth, 31);
        return Long.hashCode(failedCount) + withYear;
    }

    @Override
    public final String toString() {
        return "MiteTroMainUiState(settings=" + settings + ", balanceLine=" + balanceLine + ", isInitializingLine="
                + isInitializingLine + ", todayCount=" + todayCount + ", monthCount=" + monthCount + ", yearCount="
                + yearCount + ", failedCount=" + failedCount + ")";
    }
}
