package task;

import android.text.TextUtils;

import com.galneto.qnqlw.R;

import java.util.Calendar;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/**
 * Completes the reward tasks a clean job was started for (extra_task_action): each action counts
 * once a day, kept in the "mm_tasks" preferences file.
 */
public final class TaskRunner {

    public static final class Holder {
        public static final TaskRunner INSTANCE = new TaskRunner();

        private Holder() {
        }
    }

    private static final String FILE = "mm_tasks";

    /** Null when the task is now complete, else why it is not. */
    public synchronized String complete(String action) {
        if (TextUtils.isEmpty(action)) {
            return CoroutineUtils.appInstance.getString(R.string.mm_task_unknown);
        }
        int today = dayStamp();
        if (PrefStore.getInt(action, 0, FILE) == today) {
            return CoroutineUtils.appInstance.getString(R.string.mm_task_done_today);
        }
        PrefStore.putInt(action, today, FILE);
        return null;
    }

    static int dayStamp() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }
}
