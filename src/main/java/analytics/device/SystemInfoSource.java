/*
 * Lets a source report whether it is available for a context, then return a device ID with an
 * enabled flag.
 */
package analytics.device;

import android.content.Context;

/**
 * 描述：系统服务信息提供者
 */
public interface SystemInfoSource {

    boolean isAvailable(Context context);

    ProviderResult resolveInfo(Context context);

    class ProviderResult {

        public boolean enabled;
        public String deviceId;

    }
}
