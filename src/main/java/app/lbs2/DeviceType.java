/*
 * Enumerates three device targets, each holding a fixed label string.
 */
package app.lbs2;

public enum DeviceType {

    All("\u0647\u0645\u0647"),
    Android("Android"),
    Ios("IOS");

    public final String deviceLabel;

    DeviceType(String deviceLabel) {
        this.deviceLabel = deviceLabel;
    }
}
