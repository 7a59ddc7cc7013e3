package c0;

import app.utils.DeviceAdapter;

/**
 * Device adapter for Lenovo ROMs.
 */
public class LenovoAdapter implements DeviceAdapter {
}
