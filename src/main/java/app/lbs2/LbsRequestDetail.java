/*
 * Holds the full view of one existing request: id, optional order id, text, status key and label,
 * price, receiver count, address, unparsed time strings and the targeting settings. Unlike the
 * create request, the dispatch moment, gender and device stay plain strings, while coordinates,
 * radius and age bounds are boxed so they can be null. Its first ten fields match the summary type
 * in name and order, and nine more follow. Equality, hashing and toString cover all nineteen
 * fields.
 */
package app.lbs2;

import androidx.datastore.preferences.protobuf.c_2;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LbsRequestDetail {

    public final long id;

    /**
     * May be null; equals compares it with Intrinsics.areEqual and hashCode counts null as 0.
     */
    public final Long orderId;

    public final String text;

    public final String statusKey;

    public final String statusLabel;
    public final long priceToman;
    public final int receiverCount;

    public final String address;

    /**
     * Kept as unparsed text; nothing in this class turns it into a time value.
     */
    public final String startTimeRaw;

    public final String endTimeRaw;

    /**
     * Boxed and nullable, unlike the primitive double in the create request; a null value
     * contributes 0 to the hash.
     */
    public final Double latitude;

    public final Double longitude;

    public final Integer radius;

    /**
     * A plain string rather than a DispatchMoment constant, so no mapping to enum values happens
     * here.
     */
    public final String dispatchMoment;

    public final String receiverGender;

    public final Integer receiverAgeFrom;

    public final Integer receiverAgeTo;

    public final String device;

    /**
     * Also kept as unparsed text; it takes part in equals and its hash is the last term added in
     * hashCode.
     */
    public final String createdAtRaw;

    public LbsRequestDetail(long id, Long orderId, String text, String statusKey, String statusLabel, long priceToman, int receiverCount, String address, String startTimeRaw, String endTimeRaw, Double latitude, Double longitude, Integer radius, String dispatchMoment, String receiverGender, Integer receiverAgeFrom, Integer receiverAgeTo, String device, String createdAtRaw) {
        this.id = id;
        this.orderId = orderId;
        this.text = text;
        this.statusKey = statusKey;
        this.statusLabel = statusLabel;
        this.priceToman = priceToman;
        this.receiverCount = receiverCount;
        this.address = address;
        this.startTimeRaw = startTimeRaw;
        this.endTimeRaw = endTimeRaw;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.dispatchMoment = dispatchMoment;
        this.receiverGender = receiverGender;
        this.receiverAgeFrom = receiverAgeFrom;
        this.receiverAgeTo = receiverAgeTo;
        this.device = device;
        this.createdAtRaw = createdAtRaw;
    }

    /**
     * Uses == for the primitive fields and Intrinsics.areEqual for orderId and the boxed numbers,
     * which accepts nulls. Every other string goes through String.equals called on this object's
     * field, so those strings must be non-null here.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LbsRequestDetail)) {
            return false;
        }
        LbsRequestDetail lbsRequestDetail = (LbsRequestDetail) object;
        return this.id == lbsRequestDetail.id && Intrinsics.areEqual(this.orderId, lbsRequestDetail.orderId) && this.text.equals(lbsRequestDetail.text) && this.statusKey.equals(lbsRequestDetail.statusKey) && this.statusLabel.equals(lbsRequestDetail.statusLabel) && this.priceToman == lbsRequestDetail.priceToman && this.receiverCount == lbsRequestDetail.receiverCount && this.address.equals(lbsRequestDetail.address) && this.startTimeRaw.equals(lbsRequestDetail.startTimeRaw) && this.endTimeRaw.equals(lbsRequestDetail.endTimeRaw) && Intrinsics.areEqual(this.latitude, lbsRequestDetail.latitude) && Intrinsics.areEqual(this.longitude, lbsRequestDetail.longitude) && Intrinsics.areEqual(this.radius, lbsRequestDetail.radius) && this.dispatchMoment.equals(lbsRequestDetail.dispatchMoment) && this.receiverGender.equals(lbsRequestDetail.receiverGender) && Intrinsics.areEqual(this.receiverAgeFrom, lbsRequestDetail.receiverAgeFrom) && Intrinsics.areEqual(this.receiverAgeTo, lbsRequestDetail.receiverAgeTo) && this.device.equals(lbsRequestDetail.device) && this.createdAtRaw.equals(lbsRequestDetail.createdAtRaw);
    }

    /**
     * Builds the hash as a chain of steps, each folding one field into the running value in the
     * order that equals lists them. Nullable fields contribute 0 when null, so a missing value and
     * a value whose hash is 0 land on the same term.
     */
    @Override
    public int hashCode() {
        // Seeds the chain with id times 31 plus the orderId hash; for example, id 5 with a null
        // orderId gives 5*31 + 0 = 155.
        int idAndOrderIdHash = (Long.hashCode(this.id) * 31) + (this.orderId == null ? 0 : this.orderId.hashCode());
        // Multiplies by 31 once more before text is folded in, so each field sits in its own
        // position of the chain.
        int baseHash = (idAndOrderIdHash * 31);
        int textHash = c_2.f(this.text, baseHash, 31);
        int statusKeyHash = c_2.f(this.statusKey, textHash, 31);
        int statusLabelHash = c_2.f(this.statusLabel, statusKeyHash, 31);
        int receiverCountHash = c_2.y(this.receiverCount, MiteTroUtils.mixHashLong(this.priceToman, statusLabelHash, 31), 31);
        int addressHash = c_2.f(this.address, receiverCountHash, 31);
        int startTimeHash = c_2.f(this.startTimeRaw, addressHash, 31);
        int endTimeHash = c_2.f(this.endTimeRaw, startTimeHash, 31);
        Double latitude = this.latitude;
        // Each nullable step adds the value's hash, or 0 for null, then multiplies by 31 to make
        // room for the next field.
        int i2 = (endTimeHash + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        int i3 = (i2 + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Integer radius = this.radius;
        int i4 = (i3 + (radius == null ? 0 : radius.hashCode())) * 31;
        // dispatchMoment is folded in before receiverGender, in the same order as equals checks
        // them.
        int genderHash = c_2.f(this.receiverGender, c_2.f(this.dispatchMoment, i4, 31), 31);
        Integer receiverAgeFrom = this.receiverAgeFrom;
        int i5 = (genderHash + (receiverAgeFrom == null ? 0 : receiverAgeFrom.hashCode())) * 31;
        Integer receiverAgeTo = this.receiverAgeTo;
        // device is folded in next, and createdAtRaw's hash is added last with no multiplier after
        // it.
        return this.createdAtRaw.hashCode() + c_2.f(this.device, (i5 + (receiverAgeTo != null ? receiverAgeTo.hashCode() : 0)) * 31, 31);
    }

    /**
     * Lists all nineteen fields in declaration order; null values print as the text null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LbsRequestDetail(id=");
        sb.append(this.id);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", statusKey=");
        sb.append(this.statusKey);
        sb.append(", statusLabel=");
        sb.append(this.statusLabel);
        sb.append(", priceToman=");
        sb.append(this.priceToman);
        sb.append(", receiverCount=");
        sb.append(this.receiverCount);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", startTimeRaw=");
        sb.append(this.startTimeRaw);
        sb.append(", endTimeRaw=");
        sb.append(this.endTimeRaw);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", radius=");
        sb.append(this.radius);
        sb.append(", dispatchMoment=");
        sb.append(this.dispatchMoment);
        sb.append(", receiverGender=");
        sb.append(this.receiverGender);
        sb.append(", receiverAgeFrom=");
        sb.append(this.receiverAgeFrom);
        sb.append(", receiverAgeTo=");
        sb.append(this.receiverAgeTo);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", createdAtRaw=");
        sb.append(this.createdAtRaw);
        sb.append(')');
        return sb.toString();
    }
}
