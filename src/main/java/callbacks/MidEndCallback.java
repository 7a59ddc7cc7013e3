package callbacks;

/** Listener given to the mid-end when its session starts; a non-null one allows channel switches. */
public interface MidEndCallback {
}
