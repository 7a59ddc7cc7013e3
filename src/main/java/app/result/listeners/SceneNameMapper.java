/*
 * Maps a result page type to an analytics category name, with withAd choosing the ad version.
 * Types 8 to 10, type 13 and any unlisted value give an empty string. Types 12, 17 and 18 return
 * the same name whichever withAd is passed.
 */
package app.result.listeners;

@Deprecated
public final class SceneNameMapper {

    public static String sceneName(int pageType, boolean withAd) {
        String sceneName;
        switch (pageType) {
            case 1:
                sceneName = withAd ? "clean_ad" : "clean";
                break;
            case 2:
                sceneName = withAd ? "QQ_ad" : "QQ";
                break;
            case 3:
                sceneName = withAd ? "wechat_ad" : "wechat";
                break;
            case 4:
                // The non-ad name for type 4 has a space, so it differs from the ad name by more
                // than the "_ad" suffix.
                sceneName = withAd ? "pushclean_ad" : "push clean";
                break;
            case 5:
                sceneName = withAd ? "speed_ad" : "speed";
                break;
            case 6:
                sceneName = withAd ? "cooling_ad" : "cooling";
                break;
            case 7:
                sceneName = withAd ? "deepclean_ad" : "deepclean";
                break;
            case 8:
            case 9:
            case 10:
            case 13:
            // default shares this branch, so any value outside the listed cases, e.g. 0 or 19,
            // also yields "".
            default:
                sceneName = "";
                break;
            case 11:
                sceneName = withAd ? "fastclean_ad" : "fast_clean";
                break;
            case 12:
                sceneName = "lockscreen_ad";
                break;
            case 14:
                sceneName = withAd ? "files_ad" : "files";
                break;
            case 15:
                sceneName = withAd ? "apkclean_ad" : "apk_clean";
                break;
            case 16:
                sceneName = withAd ? "power_ad" : "power";
                break;
            case 17:
            case 18:
                sceneName = "virus_ad";
                break;
        }
        return sceneName;
    }
}
