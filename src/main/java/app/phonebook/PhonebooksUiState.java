/*
 * Immutable state of the phonebooks list: the loaded items, four progress flags, whether more
 * pages exist, and an optional list error. A convenience constructor builds the initial state with
 * an empty list. copy derives a new state, where mask bits decide which fields keep their old
 * values. equals and hashCode cover all seven fields.
 */
package app.phonebook;

import androidx.datastore.preferences.protobuf.c_2;

import app.quavovio.MiteTroUtils;

import java.util.List;

public final class PhonebooksUiState {
    public final List items;
    public final boolean isLoading;
    public final boolean isLoadingMore;
    public final boolean isRefreshing;
    public final boolean isCreating;
    public final boolean hasMore;
    public final String listError;

    public PhonebooksUiState(int mask, boolean isCreating) {
        // A clear bit 2 makes the initial state loading, and a set bit 16 forces isCreating to
        // false. All other flags start false and the error starts null. Example: mask 0 with
        // isCreating true gives isLoading true and isCreating true.
        this(kotlin.collections.CollectionsKt.emptyList(), (mask & 2) == 0, false, false, (mask & 16) != 0 ? false : isCreating, false, null);
    }

    public static PhonebooksUiState copy(PhonebooksUiState phonebooksUiState, boolean isLoadingMore, boolean isRefreshing, boolean isCreating, String listError, int mask) {
        List items = phonebooksUiState.items;
        // items and hasMore are always carried over. For the other fields a set mask bit keeps the
        // old value. A clear bit 2 resets isLoading to false, since copy takes no loading
        // argument. Example: mask 30 (2, 4, 8 and 16) changes only listError.
        boolean isLoading2 = (mask & 2) != 0 ? phonebooksUiState.isLoading : false;
        boolean isLoadingMore2 = (mask & 4) != 0 ? phonebooksUiState.isLoadingMore : isLoadingMore;
        boolean isRefreshing2 = (mask & 8) != 0 ? phonebooksUiState.isRefreshing : isRefreshing;
        boolean isCreating2 = (mask & 16) != 0 ? phonebooksUiState.isCreating : isCreating;
        boolean hasMore2 = phonebooksUiState.hasMore;
        String listError2 = (mask & 64) != 0 ? phonebooksUiState.listError : listError;
        // Dereferences the source, so a null source throws even when every field was already taken
        // from arguments.
        phonebooksUiState.getClass();
        return new PhonebooksUiState(items, isLoading2, isLoadingMore2, isRefreshing2, isCreating2, hasMore2, listError2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhonebooksUiState)) {
            return false;
        }
        PhonebooksUiState phonebooksUiState = (PhonebooksUiState) obj;
        // listError may be null and is compared null-tolerantly; items goes through the same
        // comparison.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.items, phonebooksUiState.items) && this.isLoading == phonebooksUiState.isLoading && this.isLoadingMore == phonebooksUiState.isLoadingMore && this.isRefreshing == phonebooksUiState.isRefreshing && this.isCreating == phonebooksUiState.isCreating && this.hasMore == phonebooksUiState.hasMore && kotlin.jvm.internal.Intrinsics.areEqual(this.listError, phonebooksUiState.listError);
    }

    public final int hashCode() {
        int mixHashBoolean = MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(this.items.hashCode() * 31, 31, this.isLoading), 31, this.isLoadingMore), 31, this.isRefreshing), 31, this.isCreating), 31, this.hasMore);
        String str = this.listError;
        // A null listError adds 0, which matches the null-tolerant comparison in equals.
        return mixHashBoolean + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PhonebooksUiState(items=");
        sb.append(this.items);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", isLoadingMore=");
        sb.append(this.isLoadingMore);
        sb.append(", isRefreshing=");
        sb.append(this.isRefreshing);
        sb.append(", isCreating=");
        sb.append(this.isCreating);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", listError=");
        return c_2.q(sb, this.listError, ")");
    }

    public PhonebooksUiState(List items, boolean isLoading, boolean isLoadingMore, boolean isRefreshing, boolean isCreating, boolean hasMore, String listError) {
        this.items = items;
        this.isLoading = isLoading;
        this.isLoadingMore = isLoadingMore;
        this.isRefreshing = isRefreshing;
        this.isCreating = isCreating;
        this.hasMore = hasMore;
        this.listError = listError;
    }
}
