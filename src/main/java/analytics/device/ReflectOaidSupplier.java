/*
 * Looks up an identifier provider class by reflection once, when the class loads, and calls its
 * getOAID(Context) method on demand. If the lookup fails, the failure is logged and the static
 * fields that were not yet assigned stay null. After that, isAvailable reports false and
 * resolveInfo returns a result whose deviceId is null.
 */
package analytics.device;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import util.CoroutineDelay;

public final class ReflectOaidSupplier implements SystemInfoSource {
    public static Class<?> providerClass;
    public static Object providerInstance;
    public static Method getOaidMethod;

    static {
        try {
            String str = "com.android.id.impl.IdProviderImpl";
            String str2 = "getOAID";
            providerClass = Class.forName(str);
            // newInstance needs an accessible no-argument constructor. If it throws, providerClass
            // is already set but the instance and method stay null.
            providerInstance = providerClass.newInstance();
            getOaidMethod = providerClass.getMethod(str2, new Class[]{Context.class});
        } catch (Exception e) {
            Log.e(Oaid.TAG, CoroutineDelay.startBuilder("Api#static reflect exception! ").append(e.getMessage()).toString(), null);
        }
    }

    @Override
    public final SystemInfoSource.ProviderResult resolveInfo(Context context) {
        String str;
        try {
            Method method;
            SystemInfoSource.ProviderResult info = new SystemInfoSource.ProviderResult();
            Object obj = providerInstance;
            if (obj == null || (method = getOaidMethod) == null) {
                str = null;
            } else {
                try {
                    // A failing invocation gives a null id instead of propagating the exception.
                    str = (String) method.invoke(obj, context);
                } catch (Exception unused) {
                    str = null;
                }
            }
            info.deviceId = str;
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final boolean isAvailable(Context context) {
        return (providerClass == null || providerInstance == null || getOaidMethod == null) ? false : true;
    }
}
