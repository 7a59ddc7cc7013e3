/*
 * Static helpers for the ad layer. Two methods add a hint view to a container at fixed offsets,
 * three map numeric SDK type codes to the short names used in event keys, and two build event
 * names from an AdLoadParam and send them through the shared AdManager instance. Any type code
 * outside 1 to 4 therefore appears as "unknown" in every reported name.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrobex.ad.view.CleanAdHintView;

import app.ads2.AdManager;
import app.nordazo.AdCacheSettings;
import app.util2.AppUtils;

import ads.adapter.AdLoadParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class AdHelper {

    /**
     * Package-name prefixes, filled once by the static block when the class loads; the list is
     * public and mutable.
     */
    public static final ArrayList<String> adPackages = new ArrayList<>();

    /** Hint views shown over interstitial ads. */
    public static final ArrayList<android.view.View> hintViews = new ArrayList<>();

    static {
        adPackages.add("com.bytedance");
        adPackages.add("com.qq");
        adPackages.add("com.ksad");
        adPackages.add("com.kwad");
        adPackages.add("com.kwai");
        adPackages.add("com.tencent");
    }

    /**
     * Adds a wrap-content hint view whose x is dpToPx(10) and y is dpToPx(130), with i2 as its
     * view id.
     */
    public static CleanAdHintView addHintView(@NonNull Context context, @NonNull ViewGroup viewGroup, int i2, String str) {
        CleanAdHintView cleanAdHintView = new CleanAdHintView(context, str);
        cleanAdHintView.setId(i2);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        cleanAdHintView.setX(AppUtils.dpToPx(context, 10.0f));
        cleanAdHintView.setY(AppUtils.dpToPx(context, 130.0f));
        viewGroup.addView(cleanAdHintView, layoutParams);
        return cleanAdHintView;
    }

    /**
     * When z is true the view is placed as in addHintView. Otherwise it spans the container's
     * width (-1 is MATCH_PARENT, -2 is WRAP_CONTENT) and sits 16 dp down with no x offset; z, i3
     * and i4 also go to the view's constructor.
     */
    public static CleanAdHintView addStyledHintView(@NonNull Context context, @NonNull ViewGroup viewGroup, int i2, boolean z, int i3, int i4) {
        CleanAdHintView cleanAdHintView = new CleanAdHintView(context, z, i3, i4);
        cleanAdHintView.setId(i2);
        ViewGroup.LayoutParams layoutParams;
        if (z) {
            layoutParams = new ViewGroup.LayoutParams(-2, -2);
            cleanAdHintView.setX(AppUtils.dpToPx(context, 10.0f));
            cleanAdHintView.setY(AppUtils.dpToPx(context, 130.0f));
        } else {
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
            cleanAdHintView.setY(AppUtils.dpToPx(context, 16.0f));
        }
        viewGroup.addView(cleanAdHintView, layoutParams);
        return cleanAdHintView;
    }

    /**
     * Code 100 is not named directly: the real type is looked up by str through
     * AdCacheSettings.getSdkType and then named. Any other code is named as is, so
     * resolveSdkName(3, anything) never consults the settings.
     */
    public static String resolveSdkName(int i2, String str) {
        return i2 == 100 ? getSdkName(AdCacheSettings.getSdkType(str)) : getSdkName(i2);
    }

    /**
     * Codes 1 to 4 each have a fixed name; every other value, including 0, negatives and 100,
     * yields "unknown".
     */
    public static String getSdkName(int i2) {
        if (i2 == 1) {
            return "toutiao";
        }
        if (i2 == 2) {
            return "gdt";
        }
        if (i2 == 3) {
            return "baidu";
        }
        if (i2 != 4) {
            return "unknown";
        }
        return "kshou";
    }

    /* Like getSdkName, but type 100 also counts as toutiao. */
    public static String getSourceSdkName(int i2) {
        if (i2 == 1 || i2 == 100) {
            return "toutiao";
        }
        if (i2 == 2) {
            return "gdt";
        }
        if (i2 == 3) {
            return "baidu";
        }
        if (i2 != 4) {
            return "unknown";
        }
        return "kshou";
    }

    /**
     * Nothing is sent when remark is null; otherwise remark is the event category and logTag goes
     * under the event_id key. For example, adType "splash", sdkType 9 and i2 3 give
     * "splash_unknown_fail_3".
     */
    public static void reportLoadFail(AdLoadParam adLoadParam, int i2) {
        if (adLoadParam.remark != null) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("ex_ary[event_id]", adLoadParam.logTag);
            AdManager.ManagerInstanceHolder.INSTANCE.reportAdEvent(adLoadParam.remark, String.format(Locale.getDefault(), "%s_%s_fail_%d", adLoadParam.adType, getSdkName(adLoadParam.sdkType), Integer.valueOf(i2)), map);
        }
    }

    /**
     * A null param is ignored. Every branch sends category "ad_data_temp" with logTag and adPos,
     * and bidding names leave out the group. For example, adType "feed", sdkType 9 and i2 2 give
     * "feed_unknown_2_direct_return_bidding" when cached and bidding, and
     * "feed_unknown_g1_2_direct_return" when non-bidding with group "g1".
     */
    public static void reportReturn(AdLoadParam adLoadParam, int i2) {
        if (adLoadParam == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("ex_ary[event_id]", adLoadParam.logTag);
        map.put("ex_ary[ad_pos]", adLoadParam.adPos);
        if (adLoadParam.isCached) {
            if (adLoadParam.isBidding()) {
                AdManager.ManagerInstanceHolder.INSTANCE.reportAdEvent("ad_data_temp", String.format(Locale.getDefault(), "%s_%s_%d_direct_return_bidding", adLoadParam.adType, getSdkName(adLoadParam.sdkType), Integer.valueOf(i2)), map);
                return;
            } else {
                AdManager.ManagerInstanceHolder.INSTANCE.reportAdEvent("ad_data_temp", String.format(Locale.getDefault(), "%s_%s_%s_%d_direct_return", adLoadParam.adType, getSdkName(adLoadParam.sdkType), adLoadParam.group, Integer.valueOf(i2)), map);
                return;
            }
        }
        // Not cached: the same two shapes, ending in cache_return instead of direct_return.
        if (adLoadParam.isBidding()) {
            AdManager.ManagerInstanceHolder.INSTANCE.reportAdEvent("ad_data_temp", String.format(Locale.getDefault(), "%s_%s_%d_cache_return_bidding", adLoadParam.adType, getSdkName(adLoadParam.sdkType), Integer.valueOf(i2)), map);
        } else {
            AdManager.ManagerInstanceHolder.INSTANCE.reportAdEvent("ad_data_temp", String.format(Locale.getDefault(), "%s_%s_%s_%d_cache_return", adLoadParam.adType, getSdkName(adLoadParam.sdkType), adLoadParam.group, Integer.valueOf(i2)), map);
        }
    }
}
