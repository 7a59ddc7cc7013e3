package sync;

/** A lock state that wraps its symbol (LOCKED or UNLOCKED), as the mutex states in CommonUtils. */
public final class CompletedMarker {

    public final Object locked;

    public CompletedMarker(Object locked) {
        this.locked = locked;
    }
}
