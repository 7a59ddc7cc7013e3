package c0;

import app.utils.DeviceAdapter;

/**
 * Device adapter for Emui ROMs.
 */
public class EmuiAdapter implements DeviceAdapter {
}
