package c0;

import app.utils.DeviceAdapter;

/**
 * Device adapter for Oppo ROMs.
 */
public class OppoAdapter implements DeviceAdapter {
}
