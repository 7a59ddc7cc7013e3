package common;

/** The device id the mid-end session was started with. */
public final class DeviceIdInfo {

    public final String deviceId;

    public DeviceIdInfo(String deviceId) {
        this.deviceId = deviceId;
    }
}
