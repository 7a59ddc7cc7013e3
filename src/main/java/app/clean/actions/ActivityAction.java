/*
 * Runs one of three deferred actions on a target object, chosen by mode: opening the virus scan
 * result page, starting a Wi-Fi check, or finishing a fast clean from the clean fragment. The
 * target is cast for each mode, so the caller must pair each mode with the matching object type or
 * the cast throws ClassCastException. invoke returns null in every branch.
 */
package app.clean.actions;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galneto.cleaner.business.clean.FastCleanDetailsActivity;
import com.galneto.cleaner.business.clean.VirusKillActivity;
import com.galneto.cleaner.business.safe.BaseWifiActivity;
import com.galneto.cleaner.business.safe.WifiSafetyCheckActivity;
import com.galneto.cleaner.home.fragment.CleanFragment;

import java.util.Objects;

import x3.TrashHolder;

import h1.TrashClearPrep;

import stats.Analytics;

import app.adsdk.AdPreloader;
import app.cooling.CleanCooldown;

import kotlin.jvm.functions.Function0;

import junk.JunkScanner;

import vip.VipEnvironment;

// Activity 动作处理器
public final class ActivityAction implements Function0 {

    public final Object target;
    public final int mode;

    public ActivityAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                VirusKillActivity target = (VirusKillActivity) this.target;
                int initialDangerCount = VirusKillActivity.initialDangerCount;
                target.openResultPage();
                return null;
            }
            case 1: {
                // Mode 1 casts to WifiSafetyCheckActivity but needs only the BaseWifiActivity type
                // to call startCheck.
                BaseWifiActivity target = (WifiSafetyCheckActivity) this.target;
                int safetyValue = WifiSafetyCheckActivity.DEFAULT_VALUE;
                target.startCheck();
                return null;
            }
            default: {
                CleanFragment target = (CleanFragment) this.target;
                int defaultState = CleanFragment.DEFAULT_STATE;
                Objects.requireNonNull(target);
                // When the VIP check says so, the fragment opens the fast clean details page with
                // a "clean_done" stat prefix; otherwise the clean is finished here and the scanner
                // is reset.
                if (VipEnvironment.INSTANCE.needsVip()) {
                    FragmentActivity activity = target.requireActivity();
                    int defaultValue = FastCleanDetailsActivity.DEFAULT_VALUE;
                    // 预加载广告
                    AdPreloader.preloadAds();
                    Intent intent = new Intent(activity, FastCleanDetailsActivity.class);
                    intent.putExtra("extra_stat_prefix", "clean_done");
                    target.startActivity(intent);
                } else {
                    // 记录开始清理事件
                    Analytics.getInstance().logEvent("fast_clean", "start_clean");
                    // The result is shown with the fragment's trashSize before the trash holder is
                    // cleared below.
                    FastCleanDetailsActivity.showResult(target.requireActivity(), target.trashSize);
                    // 释放扫描器资源
                    JunkScanner scanner = target.scanner;
                    TrashHolder trashHolder = scanner.trashHolder;
                    // With no trash holder, the clear step is skipped, but the state, cooldown
                    // time and UI are still updated.
                    if (trashHolder != null) {
                        TrashClearPrep.prepareClear(true, trashHolder);
                        scanner.trashHolder.clear();
                    }
                    // State 3 is written to the scanner and, through updateState, to the fragment,
                    // with the fast-trash time recorded for CleanCooldown in between.
                    scanner.state = 3;
                    CleanCooldown.markFastTrashTime();
                    target.updateState(3);
                }
                return null;
            }
        }
    }
}
