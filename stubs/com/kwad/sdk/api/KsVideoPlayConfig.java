// Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig: video play settings (the placeholder ads play no video).
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    public static final class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
