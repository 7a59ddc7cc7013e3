/*
 * Adapts a Kotlin Function1 to a LiveData Observer by passing each changed value straight to the
 * function. The type tag only picks which class's static field is read before the call; every
 * branch checks the function is non-null and invokes it with the new value, so the result is the
 * same for any type.
 */
package app.vip3;

import androidx.lifecycle.Observer;

import com.galneto.cleaner.business.vip.ui.activity.VipIntroductionBaseActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.sdk.clean.PhotoClearPreviewActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * LiveData观察者适配器
 */
public final class LiveDataObserver implements Observer {
  /**
   * Values 0 and 1 have their own branches; any other value takes the default branch.
   */
  public final int type;
  public final Function1 callback;

  public LiveDataObserver(Function1 callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void onChanged(Object o) {
    switch (type) {
      case 0:
        Function1 function1 = this.callback;
        int i = VipIntroductionBaseActivity.ZERO_VALUE;
        // Throws if the function is null, before it is invoked.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(o);
        break;
      case 1:
        Function1 function2 = this.callback;
        String str = SettingsFragment.productAgreementUrl;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(o);
        break;
      default:
        Function1 function3 = this.callback;
        int i2 = PhotoClearPreviewActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(function3, "$tmp0");
        function3.invoke(o);
        break;
    }
  }
}
