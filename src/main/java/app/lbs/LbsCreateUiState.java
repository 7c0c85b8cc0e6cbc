/*
 * Immutable value describing the state of the form that creates or edits an LBS request: the place
 * (province, city, district, address and coordinates), the message text, receiver count and
 * radius, when and to whom it is sent, an optional start and end time, and two busy flags. Changes
 * are made by building a new instance through copy or copy$default. Those keep editLbsId,
 * province, city and district from the old state and choose every later field by a bit mask.
 * equals, hashCode and toString cover all nineteen fields, so two states with the same values
 * compare equal.
 */
package app.lbs;

import app.quavovio.MiteTroUtils;
import app.lbs2.DeviceType;
import app.lbs2.DispatchMoment;
import app.lbs2.GenderFilter;
import kotlin.jvm.internal.Intrinsics;

public final class LbsCreateUiState {
    /**
     * Never changed by copy$default; only the constructor sets it, together with province, city
     * and district.
     */
    public final long editLbsId;
    public final String province;
    public final String city;
    public final String district;
    public final String address;
    public final double latitude;
    public final double longitude;
    public final String text;
    public final int receiverCount;
    public final int radius;
    public final DispatchMoment dispatchMoment;
    public final GenderFilter gender;
    public final DeviceType device;
    public final int ageFrom;
    public final int ageTo;
    /**
     * Nullable: having no start or end time is a valid state; equals compares these through
     * Intrinsics.areEqual and hashCode counts null as 0, so two states with null here still match.
     */
    public final Long startMillis;
    public final Long endMillis;
    public final boolean isSubmitting;
    public final boolean isLoadingEdit;

    public LbsCreateUiState(long editLbsId, String province, String city, String district, String address,
            double latitude, double longitude, String text, int receiverCount, int radius,
            DispatchMoment dispatchMoment, GenderFilter gender, DeviceType device, int ageFrom, int ageTo,
            Long startMillis, Long endMillis, boolean isSubmitting, boolean isLoadingEdit) {
        this.editLbsId = editLbsId;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.text = text;
        this.receiverCount = receiverCount;
        this.radius = radius;
        this.dispatchMoment = dispatchMoment;
        this.gender = gender;
        this.device = device;
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.isSubmitting = isSubmitting;
        this.isLoadingEdit = isLoadingEdit;
    }

    /**
     * Each field from address to isLoadingEdit has its own mask bit, from 0x10 for address
     * doubling up to 0x40000 for isLoadingEdit; a set bit keeps the old state's value and ignores
     * the argument, and a clear bit takes the argument. Bits 0x1 to 0x8 are never read. For
     * example, mask 0x7FF70 is every field bit except 0x80, so only text comes from the arguments
     * and everything else is copied.
     */
    public static LbsCreateUiState copy$default(LbsCreateUiState state, String address, double latitude,
            double longitude, String text, int receiverCount, int radius, DispatchMoment dispatchMoment,
            GenderFilter gender, DeviceType device, int ageFrom, int ageTo, Long startMillis, Long endMillis,
            boolean isSubmitting, boolean isLoadingEdit, int mask) {
        // These four fields have no mask bit, so no call through copy can replace them.
        long editLbsId = state.editLbsId;
        String province = state.province;
        String city = state.city;
        String district = state.district;
        String address2 = (mask & 0x10) != 0 ? state.address : address;
        double latitude2 = (mask & 0x20) != 0 ? state.latitude : latitude;
        double longitude2 = (mask & 0x40) != 0 ? state.longitude : longitude;
        String text2 = (mask & 0x80) != 0 ? state.text : text;
        int receiverCount2 = (mask & 0x100) != 0 ? state.receiverCount : receiverCount;
        int radius2 = (mask & 0x200) != 0 ? state.radius : radius;
        DispatchMoment dispatchMoment2 = (mask & 0x400) != 0 ? state.dispatchMoment : dispatchMoment;
        GenderFilter gender2 = (mask & 0x800) != 0 ? state.gender : gender;
        DeviceType device2 = (mask & 0x1000) != 0 ? state.device : device;
        int ageFrom2 = (mask & 0x2000) != 0 ? state.ageFrom : ageFrom;
        int ageTo2 = (mask & 0x4000) != 0 ? state.ageTo : ageTo;
        // Bit 0x8000 belongs to startMillis; a clear bit with a null argument clears the start
        // time.
        Long startMillis2 = (0x8000 & mask) != 0 ? state.startMillis : startMillis;
        Long endMillis2 = (0x10000 & mask) != 0 ? state.endMillis : endMillis;
        boolean isSubmitting2 = (0x20000 & mask) != 0 ? state.isSubmitting : isSubmitting;
        boolean isLoadingEdit2 = (mask & 0x40000) != 0 ? state.isLoadingEdit : isLoadingEdit;
        return new LbsCreateUiState(editLbsId, province, city, district, address2, latitude2, longitude2, text2,
                receiverCount2, radius2, dispatchMoment2, gender2, device2, ageFrom2, ageTo2, startMillis2,
                endMillis2, isSubmitting2, isLoadingEdit2);
    }

    /** copy$default under the name the form's listeners call. */
    public static LbsCreateUiState copy(LbsCreateUiState state, String address, double latitude,
            double longitude, String text, int receiverCount, int radius, DispatchMoment dispatchMoment,
            GenderFilter gender, DeviceType device, int ageFrom, int ageTo, Long startMillis, Long endMillis,
            boolean isSubmitting, boolean isLoadingEdit, int mask) {
        // Passes every argument through unchanged, so the mask bits mean the same here as in
        // copy$default.
        return copy$default(state, address, latitude, longitude, text, receiverCount, radius, dispatchMoment,
                gender, device, ageFrom, ageTo, startMillis, endMillis, isSubmitting, isLoadingEdit, mask);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity goes straight to the final true; an object of another type falls through to
        // false.
        if (this != obj) {
            if (obj instanceof LbsCreateUiState) {
                LbsCreateUiState other = (LbsCreateUiState) obj;
                // The string fields are dereferenced here, and the enums in hashCode, without null
                // checks, so both are expected to be non-null. Doubles go through Double.compare,
                // which counts NaN equal to NaN but 0.0 unequal to -0.0, matching Double.hashCode;
                // enums are compared by identity.
                if (editLbsId == other.editLbsId && province.equals(other.province) && city.equals(other.city)
                        && district.equals(other.district) && address.equals(other.address)
                        && Double.compare(latitude, other.latitude) == 0
                        && Double.compare(longitude, other.longitude) == 0 && text.equals(other.text)
                        && receiverCount == other.receiverCount && radius == other.radius
                        && dispatchMoment == other.dispatchMoment && gender == other.gender
                        && device == other.device && ageFrom == other.ageFrom && ageTo == other.ageTo
                        && Intrinsics.areEqual(startMillis, other.startMillis)
                        && Intrinsics.areEqual(endMillis, other.endMillis) && isSubmitting == other.isSubmitting
                        && isLoadingEdit == other.isLoadingEdit) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, starting from the id's hash times 31; each
        // inline step adds one field's hash to the running value and multiplies by 31.
        int idHash = Long.hashCode(this.editLbsId) * 31;
        int provinceHash = androidx.datastore.preferences.protobuf.c_2.f(province, idHash, 31);
        int cityHash = androidx.datastore.preferences.protobuf.c_2.f(city, provinceHash, 31);
        int districtHash = androidx.datastore.preferences.protobuf.c_2.f(district, cityHash, 31);
        int addressHash = androidx.datastore.preferences.protobuf.c_2.f(address, districtHash, 31);
        int latitudeHash = (Double.hashCode(latitude) + addressHash) * 31;
        int longitudeHash = (Double.hashCode(longitude) + latitudeHash) * 31;
        int textHash = androidx.datastore.preferences.protobuf.c_2.f(text, longitudeHash, 31);
        int receiverCountHash = androidx.datastore.preferences.protobuf.c_2.y(this.receiverCount, textHash, 31);
        int radiusHash = androidx.datastore.preferences.protobuf.c_2.y(radius, receiverCountHash, 31);
        int dispatchMomentHash = (dispatchMoment.hashCode() + radiusHash) * 31;
        int genderHash = (gender.hashCode() + dispatchMomentHash) * 31;
        int deviceHash = (device.hashCode() + genderHash) * 31;
        int ageFromHash = androidx.datastore.preferences.protobuf.c_2.y(ageFrom, deviceHash, 31);
        int ageToHash = androidx.datastore.preferences.protobuf.c_2.y(ageTo, ageFromHash, 31);
        Long startMillis = this.startMillis;
        // A null time contributes 0, consistent with the null-tolerant comparison in equals.
        int startMillisHash = (ageToHash + (startMillis == null ? 0 : startMillis.hashCode())) * 31;
        Long endMillis = this.endMillis;
        int submittingHash = MiteTroUtils.mixHash(
                (startMillisHash + (endMillis != null ? endMillis.hashCode() : 0)) * 31, 31, isSubmitting);
        // The last field is added without a further multiply by 31.
        return Boolean.hashCode(isLoadingEdit) + submittingHash;
    }

    @Override
    public final String toString() {
        // Produces LbsCreateUiState(editLbsId=..., province=..., ...) with every field in
        // declaration order. city and district are added through MiteTroUtils.appendFields with
        // their labels passed in, and nullable times print as null.
        StringBuilder builder = new StringBuilder("LbsCreateUiState(editLbsId=");
        builder.append(editLbsId);
        builder.append(", province=");
        builder.append(province);
        MiteTroUtils.appendFields(builder, ", city=", city, ", district=", district);
        return builder.append(", address=").append(address).append(", latitude=").append(latitude)
                .append(", longitude=").append(longitude).append(", text=").append(text)
                .append(", receiverCount=").append(receiverCount).append(", radius=").append(radius)
                .append(", dispatchMoment=").append(dispatchMoment).append(", gender=").append(gender)
                .append(", device=").append(device).append(", ageFrom=").append(ageFrom).append(", ageTo=")
                .append(ageTo).append(", startMillis=").append(startMillis).append(", endMillis=")
                .append(endMillis).append(", isSubmitting=").append(isSubmitting).append(", isLoadingEdit=")
                .append(isLoadingEdit).append(")").toString();
    }
}
