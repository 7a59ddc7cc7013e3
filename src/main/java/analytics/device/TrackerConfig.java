package analytics.device;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import network.NetworkClient;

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
    // the tracker's HTTP client
    public NetworkClient networkClient = new NetworkClient();

    public TrackerConfig(@NonNull String channel) {
        this.channel = channel;
        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }
}
