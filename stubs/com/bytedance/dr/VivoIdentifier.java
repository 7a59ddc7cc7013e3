// Stand-in for the AppLog SDK's vivo OAID reader VivoIdentifier: there is no vivo identifier service here, so it has no id.
package com.bytedance.dr;

import android.content.Context;

import analytics.device.SystemInfoSource;

public final class VivoIdentifier {
    public void preloadOaid(Context context) {
    }

    public SystemInfoSource.ProviderResult getOaid(Context context) {
        return null;
    }
}
