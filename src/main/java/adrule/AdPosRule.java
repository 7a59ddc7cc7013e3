package adrule;

/**
 * Which position supplies the ad shown after a first ad of a style. Under the old rule only
 * interstitial styles get a follow-up ad.
 */
public final class AdPosRule {
    public static final AdPosRule INSTANCE = new AdPosRule();

    private AdPosRule() {
    }

    public String resolvePos(String firstAdType, boolean oldRule) {
        if (firstAdType == null) {
            return "";
        }
        switch (firstAdType) {
            case "interstitial":
            case "full_screen_interstitial":
            case "full_screen_video_ad":
                return "general_post_ad";
            case "reward_video":
                return oldRule ? "" : "reward_video_ad_post";
            case "splash":
                return oldRule ? "" : "app_start_splash";
            default:
                return "";
        }
    }
}
