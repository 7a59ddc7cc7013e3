package upgrade;

import android.text.TextUtils;

import org.json.JSONObject;

import app.ads.GlobalConfig;
import core.Global;

/**
 * The app update the server offers, from the "upgrade" object of the server config:
 * {enable, version_code, version_name, desc, url, show_dialog}.
 */
public final class UpgradeInfo {

    public boolean enabled;
    /** The offered version code, as text (the ignore setting stores it that way). */
    public String versionCode = "";
    public String versionName = "";
    public String desc = "";
    public String url = "";
    public boolean showDialog;

    /** The offer in the current server config (empty when there is none). */
    public static UpgradeInfo current() {
        UpgradeInfo info = new UpgradeInfo();
        JSONObject config = GlobalConfig.instance.config;
        JSONObject upgrade = config == null ? null : config.optJSONObject("upgrade");
        if (upgrade != null) {
            info.enabled = upgrade.optInt("enable", 0) == 1;
            info.versionCode = upgrade.optString("version_code", "");
            info.versionName = upgrade.optString("version_name", "");
            info.desc = upgrade.optString("desc", "");
            info.url = upgrade.optString("url", "");
            info.showDialog = upgrade.optInt("show_dialog", 0) == 1;
        }
        return info;
    }

    /** True when the offered version is newer than this app. */
    public boolean hasNewVersion() {
        if (TextUtils.isEmpty(versionCode) || Global.appInfo == null) {
            return false;
        }
        try {
            return Integer.parseInt(versionCode.trim()) > Global.appInfo.versionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
