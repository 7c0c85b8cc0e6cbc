/*
 * Immutable value object holding the inputs for creating a request: message text, a start and end
 * time, receiver count, a point given by latitude, longitude and radius with its address, and the
 * dispatch moment, gender, age range and device choices. The constructor stores arguments as given
 * and checks nothing, so any range rule, such as start before end or receiverAgeFrom not above
 * receiverAgeTo, must be enforced by the caller. Equality, hashing and toString each cover all
 * thirteen fields, so two requests built from the same inputs are interchangeable as map keys or
 * set members.
 */
package app.lbs2;

import androidx.datastore.preferences.protobuf.c_2;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LbsCreateRequest {

    public final String text;
    /**
     * Both ends of the window are plain longs, and nothing here compares them to each other.
     */
    public final long startTimeSeconds;
    public final long endTimeSeconds;
    public final int receiverCount;
    public final double latitude;
    public final double longitude;
    public final int radius;

    public final String address;

    public final DispatchMoment dispatchMoment;

    public final GenderFilter receiverGender;
    public final int receiverAgeFrom;
    public final int receiverAgeTo;

    public final DeviceType device;

    public LbsCreateRequest(String text, long startTimeSeconds, long endTimeSeconds, int receiverCount, double latitude, double longitude, int radius, String address, DispatchMoment dispatchMoment, GenderFilter receiverGender, int receiverAgeFrom, int receiverAgeTo, DeviceType device) {
        this.text = text;
        this.startTimeSeconds = startTimeSeconds;
        this.endTimeSeconds = endTimeSeconds;
        this.receiverCount = receiverCount;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
        this.dispatchMoment = dispatchMoment;
        this.receiverGender = receiverGender;
        this.receiverAgeFrom = receiverAgeFrom;
        this.receiverAgeTo = receiverAgeTo;
        this.device = device;
    }

    /**
     * Compares all thirteen fields. Text goes through Intrinsics.areEqual, which also treats two
     * nulls as equal. The coordinates use Double.compare, so NaN equals NaN while 0.0 and -0.0
     * differ, which agrees with what Double.hashCode returns for them. Enum fields are compared by
     * identity.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LbsCreateRequest)) {
            return false;
        }
        LbsCreateRequest lbsCreateRequest = (LbsCreateRequest) object;
        return Intrinsics.areEqual(this.text, lbsCreateRequest.text) && this.startTimeSeconds == lbsCreateRequest.startTimeSeconds && this.endTimeSeconds == lbsCreateRequest.endTimeSeconds && this.receiverCount == lbsCreateRequest.receiverCount && Double.compare(this.latitude, lbsCreateRequest.latitude) == 0 && Double.compare(this.longitude, lbsCreateRequest.longitude) == 0 && this.radius == lbsCreateRequest.radius && this.address.equals(lbsCreateRequest.address) && this.dispatchMoment == lbsCreateRequest.dispatchMoment && this.receiverGender == lbsCreateRequest.receiverGender && this.receiverAgeFrom == lbsCreateRequest.receiverAgeFrom && this.receiverAgeTo == lbsCreateRequest.receiverAgeTo && this.device == lbsCreateRequest.device;
    }

    /**
     * Folds the fields into one value in the same order equals checks them, with text first and
     * device's hash added last, and with 31 passed or multiplied in at each step. Any field added
     * to equals must also join this chain, or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        return c_2.y(this.receiverAgeTo, c_2.y(this.receiverAgeFrom, (this.receiverGender.hashCode() + ((this.dispatchMoment.hashCode() + c_2.f(this.address, c_2.y(this.radius, (Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + c_2.y(this.receiverCount, MiteTroUtils.mixHashLong(this.endTimeSeconds, MiteTroUtils.mixHashLong(this.startTimeSeconds, this.text.hashCode() * 31, 31), 31), 31)) * 31)) * 31, 31), 31)) * 31)) * 31, 31), 31) + this.device.hashCode();
    }

    /**
     * Builds a debug string naming every field in declaration order, for example ending in
     * device=Android). Enum fields print their constant name, not their label, since none of the
     * enums overrides toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LbsCreateRequest(text=");
        sb.append(this.text);
        sb.append(", startTimeSeconds=");
        sb.append(this.startTimeSeconds);
        sb.append(", endTimeSeconds=");
        sb.append(this.endTimeSeconds);
        sb.append(", receiverCount=");
        sb.append(this.receiverCount);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", radius=");
        sb.append(this.radius);
        sb.append(", address=");
        sb.append(this.address);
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
        sb.append(')');
        return sb.toString();
    }
}
