/*
 * Extends the base saved state with a checked flag parceled as one int after the base data, 1 for
 * true and 0 for false; on reading, any value but 1 means false.
 */
package m5;

import a0.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

import t0.SavedStateBase;

public final class CheckedSavedState extends SavedStateBase {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator(5);
    public boolean checked;

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckedSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after super so it lands where the parcel constructor reads it.
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
