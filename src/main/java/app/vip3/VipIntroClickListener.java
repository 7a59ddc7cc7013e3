/*
 * A single shared instance serves as a click listener; its onClick reads
 * VipIntroduction1Activity's Companion and does nothing else.
 */
package app.vip3;

import android.view.View;

import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity;

/**
 * VIP介绍点击监听器
 */
public final class VipIntroClickListener implements android.view.View.OnClickListener {
  public static final VipIntroClickListener INSTANCE = new VipIntroClickListener();

  @Override
  public void onClick(View view) {
    VipIntroduction1Activity.Companion companion = VipIntroduction1Activity.Companion;
  }
}
