package task;

/**
 * A pending step (a clean, a delete, a launch) that a page hands on and someone later completes,
 * usually after a VIP check or a confirm dialog. Implementers override onFinish() or execute();
 * callers complete it through finish(), run(), proceed() or finishTask(), which all run it.
 */
public interface TaskFinisher {

    /** The step itself. */
    default void onFinish() {
    }

    default void execute() {
        onFinish();
    }

    default void finish() {
        execute();
    }

    default void run() {
        execute();
    }

    default void proceed() {
        execute();
    }

    default void finishTask() {
        execute();
    }
}
