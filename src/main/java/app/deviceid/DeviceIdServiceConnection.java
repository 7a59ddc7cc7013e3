package app.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import device.id.DeviceIdService;

import java.util.Objects;

public final class DeviceIdServiceConnection implements ServiceConnection {
    public final DeviceIdClient owner;

    @Override
    public final synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        DeviceIdService service;
        if (iBinder == null) {
            service = null;
        } else {
            // In the same process the local interface is used directly. Otherwise a proxy wraps
            // the remote binder.
            IInterface localInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            service = localInterface instanceof DeviceIdService ? (DeviceIdService) localInterface : new DeviceIdService.Stub.Proxy(iBinder);
        }
        // The interface is set before onReady so the callback can use it. A null binder still
        // fires the callback with a null interface.
        this.owner.deviceIdInterface = service;
        Objects.requireNonNull(this.owner);
        DeviceIdClient.Callback callback = this.owner.callback;
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Set back to null on disconnect, so users must check it before each call.
        this.owner.deviceIdInterface = null;
    }

    public DeviceIdServiceConnection(DeviceIdClient deviceIdClient) {
        this.owner = deviceIdClient;
    }
}
