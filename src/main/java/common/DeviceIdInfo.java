package common;

/** The device id the mid-end reports this install under. */
public final class DeviceIdInfo {

    public final String deviceId;

    public DeviceIdInfo(String deviceId) {
        this.deviceId = deviceId;
    }
}
