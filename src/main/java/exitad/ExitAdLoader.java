package exitad;

import android.app.Activity;

import com.talrobex.ad.cache.AdBridgeLoader;

import mainpage.ExitAdCallback;

/**
 * The main screen's exit ad. Its loader exists only while the exit ad position is configured;
 * with {@link #configEmpty} set no ad is loaded or shown on back.
 */
public final class ExitAdLoader {

    public final Activity activity;
    public final ExitAdCallback callback;
    public boolean configEmpty = true;
    public int retryCount;
    public AdBridgeLoader adLoader;

    public ExitAdLoader(Activity activity, ExitAdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
