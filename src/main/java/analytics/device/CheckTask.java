package analytics.device;

/**
 * A value computed once: the first call computes it from its arguments, later calls (with or
 * without arguments) return the same value.
 */
public abstract class CheckTask implements ServiceFactory, CdidGenerator {

    private volatile boolean done;
    private Object value;

    @Override
    public final Object run(Object... args) {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = compute(args);
                    done = true;
                }
            }
        }
        return value;
    }

    @Override
    public final Object get(Object... args) {
        return run(args);
    }

    public Object compute(Object[] params) {
        return create(params);
    }

    public Object create(Object[] args) {
        return null;
    }
}
