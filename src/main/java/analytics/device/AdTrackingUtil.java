package analytics.device;

import android.content.Context;
import android.os.Process;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Whether the device ids may be reported. */
public final class AdTrackingUtil {

    private AdTrackingUtil() {
    }

    /**
     * True when the user turned on Google's "limit ad tracking", so the Google ad id must be left
     * out. Blocking; call it off the main thread.
     */
    public static boolean isGoogleAidEnabled(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info != null && info.isLimitAdTrackingEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    /** An isolated process may not read device ids at all. */
    public static boolean isLimited(Context context) {
        return Process.isIsolated();
    }
}
