package androidx.appcompat.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.galneto.cleaner.data.user.UserSession;

import app.dialog2.AlipayUnSignDialog;
import app.pay.NetworkException;
import task.EventBus;

import static com.galneto.cleaner.util.ktx.OtherKtKt.postJsonRequest;

/**
 * The app's runnable for two call sites, picked by type: 5 pulses the main screen's
 * customer-service button once it is laid out; 6 asks the app's server to cancel the user's
 * Alipay auto-renew agreement (on a background thread) and reports to the unsign callback on the
 * main thread.
 */
public final class PulseOrUnsignTask implements Runnable {
    public final Object target;
    public final int type;

    public PulseOrUnsignTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 5: {
                View view = (View) target;
                ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f));
                pulse.setDuration(800L);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.start();
                return;
            }
            default: {
                AlipayUnSignDialog.UnSignCallback callback = (AlipayUnSignDialog.UnSignCallback) target;
                EventBus.runOnMain(callback::onStart);
                UserSession session = UserSession.Holder.instance;
                try {
                    String msg = postJsonRequest("alipayUnsign", new kotlin.Pair[]{
                            new kotlin.Pair<>("user_id", session.getUserId()),
                            new kotlin.Pair<>("token", session.getToken())}, "AlipayUnsign");
                    EventBus.runOnMain(() -> callback.onSuccess(msg, null));
                    UserSession.refreshUserInfo();
                } catch (NetworkException e) {
                    String message = e.getMessage() == null ? "unSign: unknown error!!" : e.getMessage();
                    EventBus.runOnMain(() -> callback.onError(message));
                }
            }
        }
    }
}
