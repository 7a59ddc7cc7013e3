/*
 * On click, cancels two countdown timers, opens the prepared intent and finishes the current
 * activity. Both timers are cancelled first so neither fires onTick or onFinish after the screen
 * is left, and all four captured values are null-checked before any of them is used.
 */
package app.vip3;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.galneto.cleaner.business.vip.ui.activity.VipNoActivationActivity;
import com.galneto.cleaner.business.vip.ui.activity.CountdownTimer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 计时器取消点击监听器
 */
public final class TimerCancelClickListener implements android.view.View.OnClickListener {
  public final CountDownTimer timer;
  /**
   * Kept as the activity's CountdownTimer type but used through the platform CountDownTimer API.
   */
  public final CountdownTimer secondTimer;
  public final VipNoActivationActivity activity;
  public final Intent intent;

  public TimerCancelClickListener(CountDownTimer timer, CountdownTimer secondTimer, 
                                  VipNoActivationActivity activity, Intent intent) {
    this.timer = timer;
    this.secondTimer = secondTimer;
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void onClick(View view) {
    CountDownTimer timer = this.timer;
    CountDownTimer secondTimer = this.secondTimer;
    VipNoActivationActivity activity = this.activity;
    Intent intent = this.intent;
    int i = VipNoActivationActivity.DEFAULT_STATE;
    Intrinsics.checkNotNullParameter(timer, "$timer");
    Intrinsics.checkNotNullParameter(secondTimer, "$time1");
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(intent, "$intent");
    timer.cancel();
    secondTimer.cancel();
    // The next screen is started before finish, while this activity is still alive to launch it.
    activity.startActivity(intent);
    activity.finish();
  }
}
