/*
 * On click, cancels the activity's countdown timer, logs an analytics event, puts the four VIP
 * price and time strings into the prepared intent and starts it for a result with request code
 * 1001. The strings are fixed when the listener is built, so the intent carries the values from
 * that moment. vipDate gets a leading slash, so "30" becomes "/30".
 */
package app.vip3;

import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.vip.ui.activity.VipAddServiceActivity;

import stats.Analytics;
import kotlin.jvm.internal.Intrinsics;

/**
 * vip购买确认监听器
 */
public final class PurchaseConfirmListener implements android.view.View.OnClickListener {
  public final VipAddServiceActivity activity;
  public final Intent intent;
  public final String vipPrice;
  public final String vipTime;
  public final String yearVipPrice;
  public final String vipDate;

  public PurchaseConfirmListener(VipAddServiceActivity activity, Intent intent, 
                                 String vipPrice, String vipTime, String yearVipPrice, String vipDate) {
    this.activity = activity;
    this.intent = intent;
    this.vipPrice = vipPrice;
    this.vipTime = vipTime;
    this.yearVipPrice = yearVipPrice;
    this.vipDate = vipDate;
  }

  @Override
  public void onClick(View view) {
    VipAddServiceActivity activity = this.activity;
    Intent intent = this.intent;
    String vipPrice = this.vipPrice;
    String vipTime = this.vipTime;
    String yearVipPrice = this.yearVipPrice;
    String vipDate = this.vipDate;
    
    int i = VipAddServiceActivity.DEFAULT_ZERO;
    // Each check throws on null before the timer is cancelled, so a null aborts the whole click;
    // vipPrice, vipTime and yearVipPrice are not checked.
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(intent, "$intent");
    Intrinsics.checkNotNullParameter(vipDate, "$vip_time");
    activity.getTimer().cancel();
    Analytics.getInstance().onEvent("new_event", "new_event_dingyue_xieyi_close");
    intent.putExtra("vip_price", vipPrice);
    intent.putExtra("vip_time", vipTime);
    intent.putExtra("year_vip_price", yearVipPrice);
    intent.putExtra("vip_date", "/" + vipDate);
    // The result comes back to this activity's onActivityResult with request code 1001.
    activity.startActivityForResult(intent, 1001);
  }
}
