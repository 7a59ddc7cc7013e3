package p8;

import app.utils.DeviceAdapter;

/**
 * Device adapter for Xiaomi/Redmi and related ROMs.
 */
public class RedmiAdapter implements DeviceAdapter {
}
