package resultdata;

import android.app.Application;

import com.galneto.qnqlw.R;

import java.util.ArrayList;
import java.util.List;

import apk.ApkInfo;

/**
 * An entry of the result list: a feature of the app (action = its key, e.g. "wx_clean"), a
 * download ("download", downloadInfo), a deep link ("deeplink", url) or a web page
 * ("open_browser", url, openInBrowser).
 */
public final class ResultAdItem extends Action {
    public String action;
    public String title;
    public String desc;
    public int iconRes;
    public String url;
    public boolean openInBrowser;
    public String statEvent;
    public ApkInfo downloadInfo;
    public String adId;
    public boolean exposed;

    public ResultAdItem(String action, String title, String desc, int iconRes) {
        this.action = action;
        this.title = title;
        this.desc = desc;
        this.iconRes = iconRes;
        this.statEvent = "result_" + action + "_click";
    }

    /** The app's own features, less the one the page is the result of. */
    public static List<Action> createDefaultList(Application app, int pageType) {
        List<Action> list = new ArrayList<>();
        add(list, app, pageType, 1, "trash_clean", R.string.function_clean_full, R.string.content_all, R.drawable.icon_all_clean);
        add(list, app, pageType, 5, "one_key_speed", R.string.one_key_speed_title, R.string.content_phone, R.drawable.icon_phone_clean);
        add(list, app, pageType, 6, "cooling", R.string.function_cooling, R.string.result_entry_cooling_desc, R.drawable.icon_temp_clean);
        add(list, app, pageType, 3, "wx_clean", R.string.function_wx, R.string.result_entry_wx_desc, R.drawable.icon_wechat_clean);
        add(list, app, pageType, 2, "qq_clean", R.string.function_qq, R.string.result_entry_qq_desc, R.drawable.icon_qq_clean);
        add(list, app, pageType, 4, "notification_clean", R.string.function_push, R.string.result_entry_push_desc, R.drawable.icon_bug_clean);
        add(list, app, pageType, 7, "deep_clean", R.string.function_deep_speed, R.string.result_entry_deep_desc, R.drawable.icon_all_clean);
        add(list, app, pageType, 14, "repeat_file", R.string.clear_sdk_zallatia_title, R.string.content_repeat, R.drawable.icon_repeat_clean);
        add(list, app, pageType, -1, "speed_5g", R.string.speed_test_name, R.string.result_entry_speed_desc, R.drawable.icon_phone_clean);
        return list;
    }

    private static void add(List<Action> list, Application app, int pageType, int featureType, String action,
                            int title, int desc, int icon) {
        if (featureType != pageType) {
            list.add(new ResultAdItem(action, app.getString(title), app.getString(desc), icon));
        }
    }
}
