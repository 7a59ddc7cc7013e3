package androidx.activity;

import com.galneto.cleaner.data.user.UserSession;

/**
 * Event of the debug page: the user becomes a guest account. Posted through EventBus, it runs on
 * the main thread. It never grants VIP: only the server does that.
 */
public final class GuestAccountEvent implements Runnable {

    public final Object data;
    public final int type;

    public GuestAccountEvent(Object data, int type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public void run() {
        UserSession.Holder.instance.logout();
    }
}
