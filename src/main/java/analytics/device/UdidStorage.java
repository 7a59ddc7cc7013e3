/*
 * Accessor that lets DeviceIdStore read, write, compare, validate and reconcile the single "udid"
 * string setting.
 */
package analytics.device;

public final class UdidStorage implements DeviceIdStore.ValueAccessor {

    public final DeviceIdStore settings;

    public UdidStorage(DeviceIdStore deviceIdStore) {
        this.settings = deviceIdStore;
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final Object read() {
        return this.settings.getString("udid");
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final void write(Object value) {
        String udid = (String) value;
        this.settings.putString("udid", udid);
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final boolean isEqual(Object first, Object second) {
        // The equality rule comes from IdValidator, unlike the list variant, which handles null
        // and empty itself.
        return IdValidator.isSameId((String) first, (String) second);
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final boolean isValid(Object value) {
        String udid = (String) value;
        // Validity is decided entirely by IdValidator.isValidId.
        return IdValidator.isValidId(udid);
    }

    @Override // analytics.device.DeviceIdStore.ValueAccessor
    public final Object resolve(Object first, Object second, DeviceIdStore deviceIdStore) {
        return (String) deviceIdStore.resolve((String) first, (String) second, new UdidStorage(deviceIdStore));
    }
}
