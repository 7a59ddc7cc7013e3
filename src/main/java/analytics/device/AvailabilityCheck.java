package analytics.device;

/** A check whose answer is worked out once, on the first execute. */
public abstract class AvailabilityCheck extends CheckTask {

    public abstract Object check(Object... args);

    @Override
    public final Object compute(Object[] params) {
        return check(params);
    }

    public final Object execute(Object... args) {
        return run(args);
    }
}
