package callbacks;

/** Marks a listener of the mid-end's user matching (its channel switch). */
public interface MidEndCallback {
}
