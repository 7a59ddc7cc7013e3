/*
 * Obtains an identifier through a VivoIdentifier helper, after making sure JLibrary has been
 * initialized with a context. Availability depends only on a system property whose key is decoded
 * from Base64 when the class loads. The source counts as available only when that property reads
 * "1". Failures during construction are swallowed; if they leave vivoIdentifier null, resolveInfo
 * returns null.
 */
package analytics.device;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Base64;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.dr.VivoIdentifier;

public final class VivoOaidSupplier implements SystemInfoSource {
    public static final String propertyKey;
    public static final AvailabilityCheck supportChecker = new AvailabilityCheck() {
        @Override
        public final Object check(Object... objArr) {
            String key = VivoOaidSupplier.propertyKey;
            String value = "0";
            try {
                // SystemProperties is a hidden platform class, so any Throwable, including a
                // missing class or method, keeps the default "0", which means unavailable.
                value = SystemProperties.get(key, "0");
            } catch (Throwable ignored) {
            }
            return "1".equals(value);
        }
    };
    public VivoIdentifier vivoIdentifier;

    static {
        String str;
        try {
            // Flag 2 is Base64.NO_WRAP; if decoding fails, the key is left empty.
            str = new String(Base64.decode("cGVyc2lzdC5zeXMuaWRlbnRpZmllcmlkLnN1cHBvcnRlZA==".getBytes("UTF-8"), 2));
        } catch (Exception unused) {
            str = "";
        }
        propertyKey = str;
    }

    public VivoOaidSupplier(Context context) {
        try {
            // JLibrary is initialized only while its static context is still null, so repeated
            // construction does not initialize it again.
            if (JLibrary.context == null) {
                JLibrary.InitEntry(context);
            }
        } catch (Throwable unused) {
        }
        try {
            this.vivoIdentifier = new VivoIdentifier();
            // The id is preloaded at construction so a later resolveInfo can read it.
            this.vivoIdentifier.preloadOaid(context);
        } catch (Throwable th) {
            Log.d("OaidVivo", Log.getStackTraceString(th), null);
        }
    }

    @Override
    public final ProviderResult resolveInfo(Context context) {
        VivoIdentifier vivoIdentifier2 = this.vivoIdentifier;
        if (vivoIdentifier2 == null) {
            return null;
        }
        return vivoIdentifier2.getOaid(context);
    }

    @Override
    public final boolean isAvailable(Context context) {
        // The context is not passed on, because the checker reads only the system property.
        return ((Boolean) supportChecker.execute(new Object[0])).booleanValue();
    }
}
