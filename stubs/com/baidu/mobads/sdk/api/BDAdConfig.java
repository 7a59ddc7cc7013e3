// Stand-in for the Baidu Mobads SDK's BDAdConfig: the init settings; init has nothing to set up.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    public void init() {
    }

    public static final class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
