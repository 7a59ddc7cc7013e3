// Stand-in for the Kuaishou ad SDK's SdkConfig: the init settings; the stand-in keeps only the init callback.
package com.kwad.sdk.api;

public final class SdkConfig {
    final KsInitCallback initCallback;

    SdkConfig(KsInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public static final class Builder {
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(initCallback);
        }
    }
}
