package analytics.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a device-id service, asks it once through the converter and unbinds. Blocking (at most
 * 3 s for the connection); it gives null on the main thread, where the connection could never
 * arrive, and when the service is missing.
 */
public final class ServiceCaller<S> {

    public interface ServiceConverter<S, R> {
        S asInterface(IBinder binder);

        R toResult(S service) throws RemoteException;
    }

    private final Context context;
    private final Intent intent;
    private final ServiceConverter<S, ?> converter;

    public ServiceCaller(Context context, Intent intent, ServiceConverter<S, ?> converter) {
        this.context = context;
        this.intent = intent;
        this.converter = converter;
    }

    public Object call() {
        if (context == null || Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        final CountDownLatch connected = new CountDownLatch(1);
        final IBinder[] binder = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            if (!connected.await(3, TimeUnit.SECONDS) || binder[0] == null) {
                return null;
            }
            return converter.toResult(converter.asInterface(binder[0]));
        } catch (Throwable e) {
            AppLogger.logError("service call failed", e);
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (Throwable ignored) {
            }
        }
    }
}
