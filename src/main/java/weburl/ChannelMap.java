package weburl;

import java.util.HashMap;
import java.util.Map;

/**
 * News feed page of each result channel (trash_clean, qq_clean, wx_clean, notification_clean,
 * phone_boost, cooling, deep_clean, fast_clean, lock_screen, repeat_file, apk_clean). A channel
 * without a URL shows no feed.
 */
public final class ChannelMap {

    public static final Map<String, Object> urls = new HashMap<>();

    private ChannelMap() {
    }
}
