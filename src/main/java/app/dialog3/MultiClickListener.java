/*
 * Serves one click handler for several unrelated views and picks the behaviour from the type code
 * given at construction. It casts target and data to the types that code expects. Type 0 is a
 * ConfirmDialog cancel button, type 1 a VIP purchase button and type 2 an unsign action; any other
 * value is an ImageCleanerAdapter menu item. If type does not match target and data, the click
 * fails with ClassCastException.
 */
package app.dialog3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo;
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity;
import com.galneto.cleaner.databinding.DialogAlipayUnSignBinding;
import com.galneto.qnqlw.R;
import com.sdk.clean.view.adapter.ImageCleanerAdapter;

import photoclean.ImageListItem;

import app.ads.GlobalConfig;

import app.dialog2.AlipayUnSignDialog;

import home.observer.VipAgreementDialog;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import stats.Analytics;

import org.json.JSONObject;

import task.EventBus;

import toast.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {

  /**
   * Picks the branch in onClick: 0, 1 and 2 each have their own branch, and any other value goes
   * to the adapter branch.
   */
  public final int type;
  public final Object target;
  public final Object data;

  public MultiClickListener(Object target, Object data, int type) {
    this.type = type;
    this.target = target;
    this.data = data;
  }

  @Override
  public final void onClick(View v) {
    int type = this.type;
    // A local signal with different uses. In type 1 it marks a skip of the agreement screen or
    // holds a config value; in type 2 it marks that the package is launchable.
    int flag = 0;
    switch (type) {
      case 0: {
      ConfirmDialog dialog = (ConfirmDialog) target;
      ConfirmDialog.Params param = (ConfirmDialog.Params) data;
      Objects.requireNonNull(dialog);
      // The caller's optional cancel callback runs before the dismiss, in the same order
      // ConfirmClickListener uses.
      if (param.cancelListener != null) {
        param.cancelListener.onClick(v);
      }
      dialog.dismiss();
      break;
      }

      case 1: {
      VipIntroduction1Activity act = (VipIntroduction1Activity) target;
      Intent intent = (Intent) data;
      Analytics.getInstance().onEvent("VIP_mix", "VIP_mix_click");
      // The purchase goes ahead only when the agreement checkbox is ticked; otherwise a dialog or
      // a toast is shown.
      if (act.getBinding().checkBox.isChecked()) {
        Analytics.getInstance().onEvent("new_event","new_event_dingyue_click_buy");
        VipPriceInfo s = act.getViewModel().getPriceInfo();
        Intrinsics.checkNotNull(s);
        // A subscription whose original price is null or empty sets flag to 1 and goes straight to
        // startPayment.
        if (s.getSubscribe()) {
          VipPriceInfo s2 = act.getViewModel().getPriceInfo();
          Intrinsics.checkNotNull(s2);
          String str = s2.getOriginalPrice();
          if (str == null || str.length() == 0) {
            flag = 1;
          }
        }
        if (flag == 0) {
          VipPriceInfo s3 = act.getViewModel().getPriceInfo();
          Intrinsics.checkNotNull(s3);
          // Example: subscribe is true, the original price is non-empty, the activation price is
          // "0.01" and no config is loaded. That gives open true, so the price details go on the
          // intent and the activity starts for result 2001 instead of calling startPayment.
          if (s3.getSubscribe()) {
            VipPriceInfo s4 = act.getViewModel().getPriceInfo();
            Intrinsics.checkNotNull(s4);
            if (Intrinsics.areEqual(s4.getActivationPrice(), "0.01")) {

              Boolean open;
              JSONObject config = GlobalConfig.instance.config;
              // If no config is loaded, the vip_agreement switch defaults to true.
              if (config == null) {
                open = Boolean.valueOf(true);
              } else {
                open = Boolean.valueOf(config.optBoolean("vip_agreement",true));
              }
              Intrinsics.checkNotNullExpressionValue(open, "getInstance()\n          \u2026          .vipAgreement()");
              if (open.booleanValue()) {
                VipPriceInfo s5 = act.getViewModel().getPriceInfo();
                Intrinsics.checkNotNull(s5);
                intent.putExtra("vip_price", s5.getActivationPrice());
                VipPriceInfo s6 = act.getViewModel().getPriceInfo();
                Intrinsics.checkNotNull(s6);
                intent.putExtra("vip_time", s6.getActivationFirst());
                VipPriceInfo s7 = act.getViewModel().getPriceInfo();
                Intrinsics.checkNotNull(s7);
                intent.putExtra("year_vip_price", s7.getOriginalPrice());
                VipPriceInfo s8 = act.getViewModel().getPriceInfo();
                Intrinsics.checkNotNull(s8);
                intent.putExtra("vip_id", s8.getId());
                VipPriceInfo s9 = act.getViewModel().getPriceInfo();
                Intrinsics.checkNotNull(s9);
                intent.putExtra("vip_date", s9.getDay());
                intent.putExtra("from_splash", act.fromSplash);
                intent.putExtra("extra_open_vip_from", act.getIntent().getStringExtra("extra_open_vip_from"));

                act.startActivityForResult(intent, 2001);
                // Returning here skips the startPayment call below.
                return;
              }
            }
          }
        }
        act.startPayment();
      } else {
        // flag is still 0 here because only the checked branch sets it. A config value of 1 opens
        // VipAgreementDialog; any other value, or no config, shows a toast.
        JSONObject config2 = GlobalConfig.instance.config;
        if (config2 != null) {
          flag = config2.optInt("vip_agreement_remainder", 0);
        }
        if (flag == 1) {
          new VipAgreementDialog(act).show();
        } else {
          ToastUtil.show(R.string.toast_vip_privacy_agree);
        }
      }
      break;
      }

      case 2: {
      AlipayUnSignDialog dialog2 = (AlipayUnSignDialog) target;
      DialogAlipayUnSignBinding binding = (DialogAlipayUnSignBinding) data;
      int i = AlipayUnSignDialog.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(dialog2, "this$0");
      Intrinsics.checkNotNullParameter(binding, "$this_apply");
      Context context = dialog2.getActivity();
      AlipayUnSignDialog.UnSignCallback callback = new AlipayUnSignDialog.UnSignCallback
          (dialog2, binding);
      Intrinsics.checkNotNullParameter(context, "activity");
      // flag is 1 when Alipay is installed
      if (context.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone") !=
          null) {
        flag = 1;
      }
      // The installed case posts a task with the activity to the main thread; otherwise a task
      // runs in the background. Both get the same UnSignCallback.
      if (flag == 0) {
        EventBus.runOnBackground(new androidx.appcompat.widget.PulseOrUnsignTask(callback, 6));
      } else {
        EventBus.runOnMain(new androidx.core.content.res.UnsignStartOrAdReadyTask(context, callback, 1));
      }
      break;
      }

      default: {

      ImageCleanerAdapter adapter = (ImageCleanerAdapter) target;
      ImageListItem item = (ImageListItem) data;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(item, "$menuData");
      // The adapter's click callback is optional; when it is set, it receives the item's menu
      // value.
      Function1 function1 = adapter.onItemClick;
      if (function1 != null) {
        function1.invoke(item.menu);
      }
      break;
      }
    }
  }
}
