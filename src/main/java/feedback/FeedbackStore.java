package feedback;

import prefs.PrefStore;

/** Keeps the last report text for the next feedback; an empty text clears it. */
public final class FeedbackStore {

    private FeedbackStore() {
    }

    public static void save(String info) {
        PrefStore.putString("feedback_report", info, "feedback");
    }
}
