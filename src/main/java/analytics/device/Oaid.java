package analytics.device;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Reads the OAID from the first id service this phone has (Heytap/OPPO, vivo, or the system's
 * IdProvider). init() starts one read in the background and holds lock while it runs; apiMap
 * holds the answer: the id and the time the read took.
 */
public final class Oaid {

    public static final String TAG = "Oaid";

    public final ReentrantLock lock = new ReentrantLock();
    public final boolean supported;
    public volatile HashMap<String, Object> apiMap;
    private final Context context;
    private final SystemInfoSource source;
    private boolean started;

    public Oaid(Context context) {
        this.context = context.getApplicationContext();
        SystemInfoSource found = null;
        SystemInfoSource[] sources = {new HeytapIdProvider(null), new VivoOaidSupplier(this.context), new ReflectOaidSupplier()};
        for (SystemInfoSource candidate : sources) {
            try {
                if (candidate.isAvailable(this.context)) {
                    found = candidate;
                    break;
                }
            } catch (Throwable e) {
                Log.w(TAG, "Oaid#check " + candidate.getClass().getSimpleName() + " failed", e);
            }
        }
        this.source = found;
        this.supported = found != null;
    }

    public synchronized void init() {
        if (started || !supported) {
            return;
        }
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                try {
                    long begin = SystemClock.elapsedRealtime();
                    SystemInfoSource.ProviderResult result = source.resolveInfo(context);
                    if (result != null && result.deviceId != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", result.deviceId);
                        map.put("take_ms", SystemClock.elapsedRealtime() - begin);
                        apiMap = map;
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "Oaid#read failed", e);
                } finally {
                    lock.unlock();
                }
            }
        }, "oaid").start();
    }
}
