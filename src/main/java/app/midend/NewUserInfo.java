package app.midend;

/** What the mid-end server said about this user in its new_user answer. */
public final class NewUserInfo {

    public volatile boolean newUserDone;

    /* 1 = ch*, 2 = ks*, 3 = zfb* channels; 0 when the user came through none of them. */
    public volatile int deliveryPlatform;

    public volatile String channel;

    public boolean isNewUserDone() {
        return newUserDone;
    }
}
