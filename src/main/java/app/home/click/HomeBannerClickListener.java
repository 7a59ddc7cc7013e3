/*
 * Routes taps on the home banner by the clicked item, which is compared against drawable resource
 * ids. The VIP background starts a coroutine in the fragment's lifecycle scope, and two other
 * banner images open cleaning screens through FeatureLauncher. Items that match none of these ids
 * are ignored.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.galneto.cleaner.business.clean.FastCleanScanActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.qnqlw.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import coroutine.CoroutineBuilders;
import feature.FeatureLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class HomeBannerClickListener implements OnBannerListener {
    public final HomeFragment homeFragment;
    public final Banner banner;

    @Override
    public final void OnBannerClick(Object obj, int position) {
        HomeFragment fragment = this.homeFragment;
        HomeFragment.Companion component0 = HomeFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.banner, "$this_apply");
        // Items are compared by value with the boxed resource id, so equality tells which slide
        // was tapped.
        if (Intrinsics.areEqual(obj, R.drawable.home_banner_vip_bg)) {
            // Because the coroutine runs in the fragment's lifecycle scope, it is cancelled when
            // that lifecycle is destroyed.
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, new VipTimeTipCoroutine(fragment), 3);
        } else {
            if (Intrinsics.areEqual(obj, R.drawable.bg_home_new3_17)) {
                Context context0 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
                // Uses the same intent and "wechat" tag as the special entry at index 1, so both
                // entry points open the same flow.
                FeatureLauncher.Companion.launch(fragment, context0, WxCleanActivity.createPermissionIntent(), "wechat", true, null, null, 48, null);
                return;
            }
            if(Intrinsics.areEqual(obj, R.drawable.bg_home_new3_1)) {
                Context context1 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
               Intent intent0 = new Intent(banner.getContext(), FastCleanScanActivity.class);
               // Uses the same "duplicate_files" tag as the software entry, but this route opens
               // FastCleanScanActivity directly instead of going through a permission intent.
               FeatureLauncher.Companion.launch(fragment, context1, intent0, "duplicate_files", true, null, null, 48, null);
            }
        }
    }

    public HomeBannerClickListener(HomeFragment fragment, Banner banner) {
        this.homeFragment = fragment;
        this.banner = banner;
    }
}
