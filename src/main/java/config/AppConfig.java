package config;

import android.text.TextUtils;

import core.Global;
import prefs.PrefStore;

/**
 * Runtime app settings kept in the "app" preferences file. A channel switch saves the new
 * channel under "channel" and reloads, which applies it to Global.appInfo.
 */
public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    private boolean loaded;

    public AppConfig() {
        reload(false);
    }

    /* Without force a loaded config is kept as it is. */
    public synchronized void reload(boolean force) {
        AppInfo info = Global.appInfo;
        if (info == null || (loaded && !force)) {
            return;
        }
        loaded = true;
        String channel = PrefStore.getString("channel", "", "app");
        if (!TextUtils.isEmpty(channel)) {
            info.channel = channel;
        }
    }
}
