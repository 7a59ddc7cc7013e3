package config;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Build facts of this app, plus the name of the process it runs in. */
public final class AppInfo {

    /* The channel the build ships with; other names are delivery channels. */
    public static final String OFFICIAL_CHANNEL = "ch000";

    public final int versionCode;
    public final String versionName;
    public final String packageName;
    /* May change at runtime when the user is matched to a delivery channel (AppConfig.reload). */
    public volatile String channel;
    public final String appName;
    public final int iconRes;
    public final String appId;
    public final String processName;

    public AppInfo(int versionCode, String versionName, String packageName, String channel, String appName,
                   int iconRes, String appId) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.channel = channel;
        this.appName = appName;
        this.iconRes = iconRes;
        this.appId = appId;
        this.processName = currentProcessName();
    }

    public boolean isOfficialChannel() {
        return OFFICIAL_CHANNEL.equals(channel);
    }

    /* Channels of the ad platforms the app buys installs from: prefix plus three digits. */
    public boolean isAdChannel() {
        return channel != null && channel.matches("(tt|csj|gdt|ks|bd)\\d{3}");
    }

    private static String currentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
