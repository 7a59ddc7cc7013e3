package mainpage;

import android.os.CountDownTimer;

import java.util.Calendar;

import analytics.ClickEventHolder;
import com.galneto.cleaner.home.MainActivity;
import vip.VipEnvironment;

/**
 * The VIP offer countdown of the home screen: while the main screen is started and the user is
 * not VIP, ClickEventHolder.countDown gets the milliseconds left until the day's offer ends at
 * midnight, once a second.
 */
public final class HomeTimer {

    public static final HomeTimer INSTANCE = new HomeTimer();
    public static CountDownTimer countDownTimer;
    public static boolean running;

    private HomeTimer() {
    }

    static long millisToMidnight() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 1);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return end.getTimeInMillis() - System.currentTimeMillis();
    }

    public void attach(MainActivity activity) {
        if (running || !VipEnvironment.INSTANCE.needsVip()) {
            return;
        }
        running = true;
        long left = millisToMidnight();
        ClickEventHolder.countDown.setValue(left);
        countDownTimer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ClickEventHolder.countDown.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                ClickEventHolder.countDown.setValue(0L);
                running = false;
            }
        };
        countDownTimer.start();
    }

    public void detach(MainActivity activity) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        running = false;
    }
}
