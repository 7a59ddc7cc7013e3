/*
 * Reports whether the Heytap openid package is installed with a version code of at least 1. The
 * first parameter must be a Context, and any lookup failure gives false.
 */
package analytics.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public final class HeytapVersionCheck extends CheckTask {
    @Override
    public final Object compute(Object[] params) {
        Context context = (Context) params[0];
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
            if (info == null) {
                return false;
            }
            // getLongVersionCode exists only from API 28, so older devices use the int versionCode
            // field.
            final long longVersionCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() :
                    info.versionCode;
            return longVersionCode >= 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
