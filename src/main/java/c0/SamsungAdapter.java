package c0;

import app.utils.DeviceAdapter;

/**
 * Device adapter for Samsung ROMs.
 */
public class SamsungAdapter implements DeviceAdapter {
}
