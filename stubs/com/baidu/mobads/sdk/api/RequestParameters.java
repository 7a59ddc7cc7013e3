// Stand-in for the Baidu Mobads SDK's RequestParameters: request extras (the placeholder ads need none).
package com.baidu.mobads.sdk.api;

public final class RequestParameters {
    public static final class Builder {
        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
