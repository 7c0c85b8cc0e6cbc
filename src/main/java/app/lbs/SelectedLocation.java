/*
 * Immutable value for a chosen map point and its address parts. withCoordinates moves the point
 * and copies the four strings; the map screen uses it when the camera moves, and the whole value
 * is passed on when the user continues.
 */
package app.lbs;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedLocation {
    public final double latitude;

    public final double longitude;

    @NonNull
    public final String province;

    @NonNull
    public final String city;

    @NonNull
    public final String district;

    @NonNull
    public final String address;

    public SelectedLocation(double latitude, double longitude,
                            @NonNull String province,
                            @NonNull String city,
                            @NonNull String district,
                            @NonNull String address) {

        this.latitude = latitude;

        this.longitude = longitude;

        this.province = province;

        this.city = city;

        this.district = district;

        this.address = address;
    }

    /**
     * Returns a new instance and leaves current unchanged. The address strings are kept as they
     * were, so they can describe an earlier point until something replaces them.
     */
    public static SelectedLocation withCoordinates(@NonNull SelectedLocation current,
                                                   double latitude, double longitude) {
        return new SelectedLocation(latitude, longitude,
                current.province, current.city, current.district, current.address);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectedLocation)) {
            return false;
        } else {
            SelectedLocation that = (SelectedLocation) other;

            // Double.compare makes NaN equal to NaN and 0.0 different from -0.0, which matches
            // Double.hashCode, so equal values always hash alike.
            if (Double.compare(this.latitude, that.latitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, that.longitude) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.province, that.province)) {
                return false;
            } else if (!Intrinsics.areEqual(this.city, that.city)) {
                return false;
            } else if (!Intrinsics.areEqual(this.district, that.district)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address, that.address)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        var result = Double.hashCode(this.latitude);
        result = result * 31 + Double.hashCode(this.longitude);
        // The strings are hashed without null checks, relying on their non-null annotations.
        result = result * 31 + this.province.hashCode();
        result = result * 31 + this.city.hashCode();
        result = result * 31 + this.district.hashCode();
        return result * 31 + this.address.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        return "SelectedLocation(latitude=" + this.latitude
                + ", longitude=" + this.longitude
                + ", province=" + this.province
                + ", city=" + this.city
                + ", district=" + this.district
                + ", address=" + this.address
                + ")";
    }
}
