// Stand-in for the Kuaishou ad SDK's KsScene: the request (position id, ad count, width); the stand-in uses the ad count.
package com.kwad.sdk.api;

public final class KsScene {
    final int adNum;

    KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static final class Builder {
        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public KsScene build() {
            return new KsScene(Math.max(1, adNum));
        }
    }
}
