package app.deviceid;

import android.content.Context;

import device.id.DeviceIdService;

public final class DeviceIdClient {
    public Context context = null;
    /**
     * Null until the service connects, and null again after a disconnect.
     */
    public DeviceIdService deviceIdInterface;
    public Callback callback = null;
    public DeviceIdServiceConnection listener;

    public interface Callback<T> {
        void onReady();
    }
}
