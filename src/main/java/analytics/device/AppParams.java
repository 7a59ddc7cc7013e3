/*
 * Immutable holder of app identity and endpoint settings, copied field by field from a mutable
 * Builder.
 */
package analytics.device;

public final class AppParams {

    public final String appId;

    public final String appName;

    public final String sdkVersion;

    public final String[] hosts;

    public final String region;

    public final String[] extraHosts;

    public static final class Builder {

        public String appId;

        public String appName;

        public String sdkVersion;

        public String[] hosts;

        public String region;
    }

    public AppParams(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        // The array reference is shared with the builder, not copied; extraHosts is always null
        // because the Builder has no such field.
        this.hosts = builder.hosts;
        this.extraHosts = null;
        this.region = builder.region;
        this.sdkVersion = builder.sdkVersion;
    }
}
