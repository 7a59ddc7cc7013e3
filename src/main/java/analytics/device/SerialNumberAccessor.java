/*
 * Binds the serial number to the "serial_number" key of the owning store. A value is valid when it
 * is non-empty and not the platform's Build.UNKNOWN marker.
 */
package analytics.device;

import android.os.Build;
import android.text.TextUtils;

public final class SerialNumberAccessor
        implements DeviceIdStore.ValueAccessor<String> {
    public final DeviceIdStore owner;

    public SerialNumberAccessor(DeviceIdStore owner) {
        this.owner = owner;
    }

    @Override
    public boolean isValid(String serialNumber) {
        return !TextUtils.isEmpty(serialNumber)
                && !TextUtils.equals(serialNumber, Build.UNKNOWN);
    }

    @Override
    public String read() {
        return owner.getString("serial_number");
    }

    @Override
    public void write(String value) {
        owner.putString("serial_number", value);
    }

    @Override
    public String resolve(String value, String def, DeviceIdStore dr) {
        // Uses the chained store's getSerialNumber so that store applies its own accessor and
        // storage.
        return dr.getSerialNumber(value, def);
    }

    @Override
    public boolean isEqual(String v1, String v2) {
        return IdValidator.isSameId(v1, v2);
    }
}
