package analytics.device;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import network.AdUtil;

public final class TrackerConfig {
    // app id
    public String appId;
    // encrypt config
    public AppParams encryptConfig;
    // debug flag
    public boolean debug;
    // app channel name
    public String channel;
    // enabled
    public boolean enabled = true;
    // integer mode
    public int mode = 0;
    // app custom config
    public AdUtil customConfig = new AdUtil();

    public TrackerConfig(@NonNull String channel) {
        this.channel = channel;
        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }
}
