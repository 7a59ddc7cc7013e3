package app.utils;

/**
 * Marker for the per-ROM adapter that CommonUtils.createDeviceAdapter picks by brand.
 */
public interface DeviceAdapter {
}
