package coroutines;

/** A finished task as CommonUtils.dispatchResume reads it: one state snapshot gives either the error or the result. */
public interface TaskResult {

    Object getState();

    /** The failure held in this state, or null when the task succeeded. */
    Throwable getError(Object state);

    Object getSuccessfulResult(Object state);
}
