package c0;

import app.utils.DeviceAdapter;

/**
 * Device adapter for Nubia ROMs.
 */
public class NubiaAdapter implements DeviceAdapter {
}
