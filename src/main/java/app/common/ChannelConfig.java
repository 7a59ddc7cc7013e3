package app.common;

/** A channel name that the mid-end may change at run time. */
public final class ChannelConfig {

    public volatile String channel;
}
