/*
 * Supplies the persistent cdid. It reads it from SharedPreferences, and on first use creates a
 * random UUID and stores it under "cdid", so later reads return the same value.
 */
package analytics.device;

import android.content.SharedPreferences;
import android.text.TextUtils;

import util.CoroutineDelay;

import java.util.UUID;

public final class CdidHolder
{
    public static CdidGenerator generator = new CheckTask() {
        @Override
        public final Object compute(Object[] params) {
            // The first parameter has to be the SharedPreferences instance that holds the cdid.
            SharedPreferences sp = (SharedPreferences) params[0];
            String cdid= sp.getString("cdid", "");
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                CoroutineDelay.putString(sp, "cdid", cdid);
            }
            return cdid;
        }
    };
}
