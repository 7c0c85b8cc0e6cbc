/*
 * Immutable state of the map search: the query, whether a search is running, the suggestion list
 * and an optional failure flag. Changes go through copy, which builds a new object. Equality and
 * hashing cover only these four primary fields.
 */
package app.lbs;

import app.quavovio.MiteTroUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** UI state of the LBS map search. */
public final class LbsMapSearchUiState {

    public final String query;
    public final boolean isLoading;
    public final List items;
    public final Boolean error;

    // The names the screen reads the list, the failure and the loading flag under.
    public final List results;
    public final Boolean failed;
    public final boolean loading;

    public LbsMapSearchUiState(String str, boolean z, List list, Boolean bool) {
        // items must be non-null, and a null list throws here. query and error are not checked.
        list.getClass();
        this.query = str;
        this.isLoading = z;
        this.items = list;
        this.error = bool;
        this.results = list;
        this.failed = bool;
        this.loading = z;
    }

    /**
     * Each set bit of i keeps the old value in place of the argument: 1 keeps query, 2 isLoading,
     * 4 items and 8 error. Example: i = 13 keeps query, items and error, and changes only
     * isLoading.
     */
    public static LbsMapSearchUiState copy(LbsMapSearchUiState lbsMapSearchUiState, String str, boolean z, List list, Boolean bool, int i) {
        String str2 = lbsMapSearchUiState.query;
        if ((i & 1) != 0) {
            str = str2;
        }
        boolean z2 = lbsMapSearchUiState.isLoading;
        if ((i & 2) != 0) {
            z = z2;
        }
        List list2 = lbsMapSearchUiState.items;
        if ((i & 4) != 0) {
            list = list2;
        }
        Boolean bool2 = lbsMapSearchUiState.error;
        if ((i & 8) != 0) {
            bool = bool2;
        }
        lbsMapSearchUiState.getClass();
        // When bit 4 is clear, the list argument itself must be non-null, or this throws.
        list.getClass();
        return new LbsMapSearchUiState(str, z, list, bool);
    }

    @Override
    public final boolean equals(Object obj) {
        // The alias fields need no comparison, because the constructor always fills them from the
        // same values.
        if (this != obj) {
            return (obj instanceof LbsMapSearchUiState lbsMapSearchUiState)
                    && this.query.equals(lbsMapSearchUiState.query)
                    && this.isLoading == lbsMapSearchUiState.isLoading
                    && Intrinsics.areEqual(this.items, lbsMapSearchUiState.items)
                    && Intrinsics.areEqual(this.error, lbsMapSearchUiState.error);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int mixHashBoolean = MiteTroUtils.mixHashBoolean(this.query.hashCode() * 31, 31, this.isLoading);
        int mixHashList = MiteTroUtils.mixHashList(this.items, mixHashBoolean, 31);
        // A null error adds 0 to the hash.
        Boolean bool = this.error;
        return (bool == null ? 0 : bool.hashCode()) + mixHashList;
    }

    @Override
    public final String toString() {
        return "LbsMapSearchUiState(query=" + this.query + ", isLoading=" + this.isLoading + ", items=" + this.items + ", error=" + this.error + ")";
    }
}
