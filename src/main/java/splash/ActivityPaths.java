package splash;

/** The pages the splash may route to. */
public final class ActivityPaths {

    public static final String[] PATHS = {
            "com.galneto.cleaner.home.MainActivity",
            "com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity",
    };

    private ActivityPaths() {
    }
}
