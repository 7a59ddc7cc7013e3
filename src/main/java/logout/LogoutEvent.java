package logout;

import com.galneto.cleaner.data.user.UserSession;

/** Event: the user logs out (back to a guest account); posted through EventBus, runs on main. */
public final class LogoutEvent implements Runnable {

    public static final LogoutEvent instance = new LogoutEvent();

    private LogoutEvent() {
    }

    @Override
    public void run() {
        UserSession.Holder.instance.logout();
    }
}
