package user;

/**
 * The signed-in user's kind as far as ads care: userType 1 is a paying user, who gets the
 * "_premium" variants of ad positions that allow them.
 */
public final class UserManager {
    public volatile int userType;

    public static final class Holder {
        public static final UserManager INSTANCE = new UserManager();
    }
}
