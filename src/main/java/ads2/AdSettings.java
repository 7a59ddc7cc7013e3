/*
 * Carries an ad SDK's settings as public fields, with callback hooks for the request config,
 * controller and listener. The getters do not map one-to-one to fields with matching names, so
 * check which field each one reads before changing either side.
 */
package ads2;

import app.ads2.AdController;
import app.ads2.SdkListener;

public final class AdSettings {

    /**
     * Reads appKey, not the appId field.
     */
    public final String getAppId() {
        return appKey;
    }

    /**
     * This getter and the next three platform-specific app ID getters all return the same adAppId,
     * so a single value serves each platform.
     */
    public final String getBaiduAppId() {
        return adAppId;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public int priority;
    public String appId;
    public String packageName;
    public boolean enabled;
    public String iconUrl;
    public String title;
    public String subtitle;
    public boolean skippable;
    public int showCount;
    public boolean muted;
    public String clickUrl;
    public boolean prefetch;
    public RequestConfig listener;
    public AdController adInfo;
    public SdkListener adConfig;
    public boolean loaded;
    public boolean closable;
    /** Pangle extra data. */
    public String ttData;
    public boolean debug;
    public boolean showNotify;
    /** The app's key and its ad platform account (app id, key, channel, secret); the SDK getters read them. */
    public String appKey;
    public String adAppId;
    public String adAppKey;
    public String adChannelId;
    public String adSecret;
    public boolean logEnabled;
    public Object imageLoader;
    public Object eventListener;
    public Object customController;
    public boolean useTextureView;
    public boolean personalized;

    public final String getTtAppId() {
        return adAppId;
    }

    public final int getPriority() {
        return priority;
    }

    public final String getGdtAppId() {
        return adAppId;
    }

    public final String getKsAppId() {
        return adAppId;
    }

    /**
     * The only getter that exposes adAppKey; adChannelId and adSecret have no getter here.
     */
    public final String getTorchAppKey() {
        return adAppKey;
    }

    public final boolean isSkippable() {
        return skippable;
    }

    public final int getShowCount() {
        return showCount;
    }

    public final boolean isMuted() {
        return muted;
    }

    public String slotId;

    /**
     * Returns slotId, which is also a public field that callers can set directly.
     */
    public final String getSlotLabel() {
        return slotId;
    }

    public final boolean isClosable() {
        return closable;
    }

    public final boolean isLoaded() {
        return loaded;
    }
}
