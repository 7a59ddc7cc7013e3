/*
 * Base class for identifier sources that query a service in another package. Subclasses supply the
 * package name, an intent and a converter. resolveInfo passes the intent and converter to
 * ServiceCaller and wraps the returned id string. isAvailable reports whether the named package is
 * installed.
 */
package analytics.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public abstract class ServiceOaidSupplier<SERVICE> implements SystemInfoSource {
    public AvailabilityCheck packageChecker = new AvailabilityCheck() {
        @Override
        public final Object check(Object... objArr) {
            Context context = (Context) objArr[0];
            String str = ServiceOaidSupplier.this.packageName;
            PackageManager packageManager = context.getPackageManager();
            try {
                // Flag 128 is PackageManager.GET_META_DATA; an uninstalled package throws
                // NameNotFoundException, which becomes false.
                return packageManager.getPackageInfo(str, 128) != null;
            } catch (PackageManager.NameNotFoundException unused) {
                return Boolean.valueOf(false);
            }
        }
    };
    public final String packageName;

    public abstract ServiceCaller.ServiceConverter<SERVICE, String> createConverter();

    public abstract Intent createIntent(Context context);

    public ServiceOaidSupplier(String str) {
        this.packageName = str;
    }

    @Override
    public ProviderResult resolveInfo(Context context) {
        String str = (String) new ServiceCaller(context, createIntent(context), createConverter()).call();
        // A null or empty id yields no result at all rather than a result with an empty deviceId.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ProviderResult providerResult = new ProviderResult();
        providerResult.deviceId = str;
        return providerResult;
    }

    @Override
    public final boolean isAvailable(Context context) {
        // A null context reports unavailable without running the package check.
        if (context == null) {
            return false;
        }
        return ((Boolean) this.packageChecker.execute(context)).booleanValue();
    }
}
