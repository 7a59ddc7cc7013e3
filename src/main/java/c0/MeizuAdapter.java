package c0;

import app.utils.DeviceAdapter;

/**
 * Device adapter for Meizu ROMs.
 */
public class MeizuAdapter implements DeviceAdapter {
}
