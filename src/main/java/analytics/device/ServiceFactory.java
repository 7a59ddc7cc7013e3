package analytics.device;

/** Hands out one shared object, made from the arguments of the first call. */
public interface ServiceFactory {
    Object get(Object... args);
}
