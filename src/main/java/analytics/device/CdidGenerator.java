package analytics.device;

/** Gives the device's cdid, made and stored on the first call. */
public interface CdidGenerator {
    Object run(Object... args);
}
