package reward;

/** Whether the red packet popup is being fetched (one fetch at a time). */
public final class RewardPopupManager {

    public volatile boolean isFetching;

    public static final class Holder {
        public static final RewardPopupManager INSTANCE = new RewardPopupManager();
    }
}
