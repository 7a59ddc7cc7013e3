package runtime;

/** The process's runtime state holder (one per process). */
public final class RuntimeManager {

    private static final RuntimeManager INSTANCE = new RuntimeManager();

    private RuntimeManager() {
    }

    public static RuntimeManager getInstance() {
        return INSTANCE;
    }
}
