package adload;

/** The ad SDK ids the server hands out (app id, app key, channel id and secret). */
public final class AdIds {

    private final String appId;
    private final String appKey;
    private final String channelId;
    private final String secret;

    public AdIds(String appId, String appKey, String channelId, String secret) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.secret = secret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSecret() {
        return secret;
    }
}
