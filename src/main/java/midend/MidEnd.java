package midend;

/** Holds the mid-end session of this process (null until AppInitializer builds it). */
public final class MidEnd {

    public MidEndSession session;

    public static final class Holder {
        public static final MidEnd instance = new MidEnd();
    }
}
