package clear;

import task.TaskFinisher;

/** Pending clean steps handed to a page before the clean runs. */
public final class ClearTaskHelper {

    private ClearTaskHelper() {
    }

    /** Runs its step once, however many times it is finished. */
    public static final class Finisher implements TaskFinisher {
        private Runnable step;

        public Finisher(Runnable step) {
            this.step = step;
        }

        @Override
        public void onFinish() {
            Runnable s = step;
            step = null;
            if (s != null) {
                s.run();
            }
        }
    }
}
