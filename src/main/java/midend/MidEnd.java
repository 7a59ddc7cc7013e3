package midend;

/** The mid-end SDK of this process; its session exists once the main process has set it up. */
public final class MidEnd {

    public volatile MidEndSession session;

    public static final class Holder {
        public static final MidEnd instance = new MidEnd();
    }
}
