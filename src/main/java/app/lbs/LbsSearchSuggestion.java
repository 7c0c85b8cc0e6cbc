/*
 * One place from the map search, made of a title, address parts and coordinates. All values are
 * fixed at construction, and equality and hashing cover every field.
 */
package app.lbs;

import androidx.datastore.preferences.protobuf.c_2;

import app.quavovio.MiteTroUtils;
import kotlin.jvm.internal.Intrinsics;

/** One place suggestion of the map search. */
public final class LbsSearchSuggestion {

    public final String address;
    public final String city;
    public final String district;
    public final double latitude;
    public final String province;
    public final String title;
    public final double longitude;

    /**
     * Arguments come in the order title, address, province, city, district, latitude, longitude,
     * which differs from the field order. Any null string throws here.
     */
    public LbsSearchSuggestion(String str, String str2, String str3, String str4, String str5, double d, double d2) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        str4.getClass();
        str5.getClass();
        this.title = str;
        this.address = str2;
        this.province = str3;
        this.city = str4;
        this.district = str5;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final boolean equals(Object obj) {
        double d;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LbsSearchSuggestion lbsSearchSuggestion)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        if (!Intrinsics.areEqual(this.title, lbsSearchSuggestion.title) || !Intrinsics.areEqual(this.address, lbsSearchSuggestion.address) || !Intrinsics.areEqual(this.province, lbsSearchSuggestion.province) || !Intrinsics.areEqual(this.city, lbsSearchSuggestion.city) || !Intrinsics.areEqual(this.district, lbsSearchSuggestion.district) || Double.compare(this.latitude, lbsSearchSuggestion.latitude) != 0) {
            return false;
        }
        d = this.longitude;
        return Double.compare(d, lbsSearchSuggestion.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the title, the address parts, latitude and longitude, the same fields equals
        // checks, so equal objects get equal hashes.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) + c_2.f(this.district, c_2.f(this.city, c_2.f(this.province, c_2.f(this.address, this.title.hashCode() * 31, 31), 31), 31), 31)) * 31;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order.
        StringBuilder sb = c_2.t("LbsSearchSuggestion(title=", this.title, ", address=", this.address, ", province=");
        MiteTroUtils.appendStrings(sb, this.province, ", city=", this.city, ", district=");
        sb.append(this.district);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(")");
        return sb.toString();
    }
}
