/*
 * Runs a splash screen on top of BaseSplashActivity: it configures the privacy dialog, starts SDKs
 * and app setup, loads ads and shows up to two splash ads one after the other before moving on to
 * MainActivity or a VIP intro screen. When VIP mode is on, the ads wait for SplashLoader to report
 * success; otherwise they start after a fixed delay. The flags needJump, isForeground and
 * settingWallpaper are shared by the ad callbacks and the lifecycle methods. Together they put off
 * navigation while the screen is in the background or a wallpaper step is active, and onResume
 * then performs the deferred jump.
 */
package com.galneto.cleaner;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.PostedTask;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.PrivacyRejectListener;

import ad.listener.AdListener;

import adsdk.AdCenter;
import admodel.AdData;
import adcore.SplashResponse;

import com.galneto.cleaner.business.ui.view.SplashAnimatorView;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.cleaner.service.UmengInitHelperService;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.ad.cache.AdCacheManager;
import com.talrobex.function.splash.BaseSplashActivity;
import com.talrobex.function.splash.SplashPrivacy;

import app.ads.GlobalConfig;

import app.common.CoroutineUtils;
import app.common.PreferenceStore;

import core.Global;

import lifecycle.ActivityTracker;

import logging.Logger;

import org.json.JSONObject;

import prefs.PrefStore;

import analytics.AppInitializer;
import analytics.AppLogInit;
import analytics.SdkConfigurator;

import app.callbacks.ActionInvoker;
import splash.ActivityPaths;
import app.callbacks.AdTaskRunnable;
import app.callbacks.LoadErrorDialog;
import app.callbacks.MainResultCallback;
import splash.PermissionRequester;
import app.callbacks.SplashAnimatorCallback;
import app.callbacks.SplashCacheRunnable;

import stats.Analytics;

import app.launcher.ShortcutChecker;

import task.EventBus;

import utils.DownloadHelper;

import vip.VipEnvironment;

import wallpaper.WallpaperState;

import java.util.Calendar;
import java.util.Objects;

public class SplashActivity extends BaseSplashActivity {

    public static final int INITIAL_INDEX = 0;

    private static final String TAG = "splash_page";

    /**
     * Milliseconds; this is the lower bound for the jump animation and also the delay of the
     * fallback task posted before each ad is shown.
     */
    private static final int STUB_COLLAPSE_DELAY = 2000;

    public ViewGroup adContainer;

    public SplashAnimatorView animatorView;

    public ConstraintLayout animatorViewGroup;

    public AdBridgeLoader adLoader;

    /**
     * Pending ads; each field is cleared when its ad reports an impression, so onResume does not
     * show that ad again.
     */
    public AdData firstSplashAd;

    public AdData secondSplashAd;

    public SplashLoader splashAdLoader;

    /**
     * 权限申请类
     */
    public final PermissionRequester permissionRequester = new PermissionRequester();

    /**
     * 是否需要跳转
     */
    public boolean needJump = false;

    /**
     * 是否在设置壁纸
     */
    public boolean settingWallpaper = false;

    // 开屏广告展示的兜底任务
    public final PostedTask jumpRunnable = new PostedTask(this, 2);

    // 配置加载完成后为 true
    public boolean splashAdReady = false;

    /**
     * True between onResume and onStop; a closed ad navigates only while this holds, and otherwise
     * needJump defers the jump to the next onResume.
     */
    public boolean isForeground = false;

    /**
     * Set on resume and never cleared here; together with splashAdReady it decides whether
     * onDestroy starts a splash preload.
     */
    public boolean hasResumed = false;

    /**
     * 开启[SplashActivity]
     */
    @NonNull
    public static Intent createIntent() {
        Intent intent = new Intent(CoroutineUtils.appInstance, SplashActivity.class);
        intent.putExtra("finish_without_route", false);
        return intent;
    }

    @Override
    public final boolean finishIfMainAlive() {
        // Finishes only when a route-less finish was not requested and MainActivity is both
        // flagged running and found alive by the tracker; true tells the caller the splash ended
        // here.
        if (!finishWithoutRoute && MainActivity.isRunning && ActivityTracker.isActivityAlive(this, MainActivity.class)) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * 回调success后继续加载广告，否则弹出加载失败弹窗
     */
    @Override
    public final void loadAd(final ViewGroup container) {
        VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
        // Without VIP mode the essential data load is skipped and the ad task runs after a fixed
        // 2000 ms; with it, the ad task waits for the loader's callback.
        if (!VipEnvironment.VIP_ENABLED) {
            EventBus.postDelayed(new AdTaskRunnable(this, container, 0), 2000L);
            return;
        }
        splashAdLoader = new SplashLoader(new InitCallback(this, container));
        splashAdLoader.loadEssentialData();
    }

    /** Result of the essential data load: the ads on success, else the retry dialog. */
    public static final class InitCallback implements SplashLoader.SplashCallback {
        public final SplashActivity activity;
        public final ViewGroup container;

        public InitCallback(SplashActivity activity, ViewGroup container) {
            this.activity = activity;
            this.container = container;
        }

            @Override
            public void onStart() {
            }

            @Override
            public void success() {
                // Same ad task as the non-VIP path, posted with no delay once the data is in.
                EventBus.postDelayed(new AdTaskRunnable(activity, container, 0), 0L);
            }

            @Override
            public void fail() {
                new LoadErrorDialog(activity, new ActionInvoker(this, 0)).show();
            }
    }

    /**
     * 开始跳转动画，时长至少 2000ms
     */
    @Override
    public final void startJumpAnimation(long delay) {
        // Example: a requested 500 ms becomes 2000 ms, while 3500 ms is kept; the animation
        // reports back through SplashAnimatorCallback.
        delay = Math.max(delay, STUB_COLLAPSE_DELAY);
        animatorView.start(delay, new SplashAnimatorCallback(this));
    }

    @Override
    public final void inflateAdLayout(int type) {
        // After the first inflation the stub is no longer in the hierarchy, so findViewById
        // returns null and the call throws; the empty catch lets a repeated call still load into
        // the already inflated root.
        try {
            ((ViewStub) findViewById(R.id.view_stub_tt_ads_wrapper)).inflate();
        } catch (Exception e) {
        }
        loadAd((ViewGroup) findViewById(R.id.rl_splash_toutiao_root));
    }

    @Override
    public final void onPrivacyShow() {
        Analytics.getInstance().onEvent("VIP_mix", "privacy_show");
        // Splash preloading is scheduled only for the official channel and for the two prefixed
        // three-digit channel patterns; every other channel only logs.
        if (!Global.appInfo.channel.matches("gdt\\d{3}") && !Global.appInfo.isOfficialChannel()
                && !Global.appInfo.channel.matches("ks\\d{3}")) {
            Logger.debug("ad_cache", "not is ch000");
        } else {
            Logger.debug("ad_cache", "preload splash");
            EventBus.postDelayed(SplashCacheRunnable.instance, 1000L);
        }
    }

    public final void openNextActivity() {
        Logger.debug(TAG, " openNextActivity ");
        // Reached from onResume and jumpActivity; hasJumped stops a repeat once it is set.
        if (hasJumped) {
            return;
        }
        if (finishWithoutRoute) {
            finish();
            return;
        }
        // A failure to start the next screen is only logged; finish() still runs so the splash
        // does not stay open.
        try {
            startMainActivity();
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        finish();
    }

    /**
     * 展示开屏广告
     */
    public final void showSplashAd(AdData adData, boolean isFirst) {
        if (adData == null) {
            return;
        }

        // Hides the animation so the ad drawn into adContainer is what the user sees.
        animatorViewGroup.setVisibility(View.INVISIBLE);
        if (adData instanceof SplashResponse) {
            SplashResponse splashResponse = (SplashResponse) adData;
            // 注册开屏广告监听器
            splashResponse.adListener = new AdListener() {
                @Override
                public void onAdClicked(@NonNull AdData adData) {
                    // Click statistics are sent to adLoader only for the first ad, and
                    // firstAdClicked is recorded only when a second ad is waiting.
                    if (isFirst) {
                        AdBridgeLoader loader = adLoader;
                        if (loader != null) {
                            loader.statOnAdClick(adData);
                        }
                    }
                    // 第一个广告被点击且有第二个开屏广告
                    if (isFirst && secondSplashAd != null) {
                        firstAdClicked = true;
                    }
                }

                @Override
                public void onAdImpression(@NonNull AdData adData) {
                    // 移除兜底任务
                    EventBus.removeCallbacks(jumpRunnable);

                    // Clearing the field marks the ad as used, because onResume shows whichever ad
                    // field is still non-null.
                    if (isFirst) {
                        AdBridgeLoader loader = adLoader;
                        if (loader != null) {
                            loader.statOnAdShow(adData);
                        }

                        firstSplashAd = null;
                    } else {
                        secondSplashAd = null;
                    }
                }

                @Override
                public void onAdClosed(@NonNull AdData adData) {
                    Logger.debug(TAG, "splash skip, isFirst? " + isFirst);

                    // Example: closing the first ad while secondSplashAd is set shows the second
                    // ad and returns; closing the second ad, or the first with none waiting, sets
                    // needJump and navigates only if in the foreground.
                    if (isFirst && secondSplashAd != null) {
                        Logger.debug(TAG, "need show second splash ad");
                        showSplashAd(secondSplashAd, false);
                        return;
                    }
                    needJump = true;
                    if (isForeground) {
                        jumpActivity();
                    }
                }
            };

            // Clearing first lets the second ad replace the first instead of being added beside
            // it.
            adContainer.removeAllViews();

            // 兜底任务
            EventBus.postDelayed(jumpRunnable, STUB_COLLAPSE_DELAY);

            // The fallback is posted before show, so if no impression arrives within 2000 ms
            // jumpRunnable fires; an impression removes it.
            splashResponse.show(this, adContainer);
        }
    }

    /**
     * 在 onCreate 中，setContentView 之后执行
     */
    @Override
    public final void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        SdkConfigurator.excludeFromRecents();

        Analytics.getInstance().onEvent("splash_ad", "splash_show");

        Analytics.getInstance().onEvent("VIP_mix", "start_show");
        Analytics.getInstance().onEvent("VIP_mix", "splash_show");
    }

    /**
     * 配置隐私弹窗
     */
    @Override
    public final void configPrivacy(SplashPrivacy.Config.Builder builder) {
        builder.style = 1;
        // 隐私弹窗 icon
        builder.iconRes = R.drawable.icon_privacy_launcher;
        // 隐私弹窗 title
        builder.titleRes = R.string.splash_privacy_welcome;
        // 隐私弹窗 subtitle
        builder.tipRes = R.string.splash_privacy_tip;
        // 隐私弹窗 拒绝事件
        builder.rejectListener = new PrivacyRejectListener(this);
        // 隐私弹窗 授权选择列表
        Objects.requireNonNull(permissionRequester);
        // The dialog lists no permission items; the permission requester is only null-checked.
        builder.permissionItems = new SplashPrivacy.PermissionItem[0];
        // 隐私弹窗 授权事件
        builder.agreeListener = new MainResultCallback(this);
    }

    @Override
    public final void onDestroy() {
        Logger.debug("lumo_spash", "开屏页 onDestroy");
        super.onDestroy();
        AdBridgeLoader loader = adLoader;
        if (loader != null) {
            loader.onDestroy();
            Logger.debug("lumo_spash", "开屏页 onDestroy  mAdData destroy  ");
        }

        // If the screen was resumed but initApp did not mark a ready splash, a splash preload is
        // started before teardown ends.
        if (hasResumed && !splashAdReady) {
            AdCenter.Holder.INSTANCE.preloadSplash();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        hasResumed = true;
        isForeground = true;
        // Shows any ad still pending, which covers an ad that became ready while the activity was
        // in the background.
        if (firstSplashAd != null) {
            showSplashAd(firstSplashAd, true);
        } else if (secondSplashAd != null) {
            showSplashAd(secondSplashAd, false);
        }
        // Coming back to the foreground ends any wallpaper step, so a jump that jumpActivity
        // deferred is carried out just below through needJump.
        settingWallpaper = false;
        Logger.debug(TAG, "onResume, mNeedJump: " + needJump);
        if (needJump) {
            openNextActivity();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
        Logger.debug("lumo999", "onStop");
        // Leaving the foreground counts as the wallpaper step only when this splash is still the
        // top activity and wallpaper mode is enabled; jumpActivity then defers navigation.
        if (ActivityTracker.getTopActivity() instanceof SplashActivity) {
            String tag = WallpaperState.TAG;
            if (WallpaperState.Holder.INSTANCE.enabled) {
                settingWallpaper = true;
                Logger.debug("lumo999", "onStop  mSetWallPapering设置为true");
            }
        }
    }

    @Override
    public final void setWallpaper() {
        String key = "is_already_set_wall_paper_key";
        PrefStore.getBoolean(key, false, null);
        // The stored flag makes this a one-time step: once the key is true, later calls do
        // nothing.
        boolean isAlreadySetWallPager = PrefStore.getBoolean(key, false, null);
        // 如果设置过了就不再设置
        if (!isAlreadySetWallPager) {
            String tag = WallpaperState.TAG;
            WallpaperState wallpaperState = WallpaperState.Holder.INSTANCE;
            // Only when wallpaper mode is enabled are settingWallpaper and the stored key set;
            // with it disabled the key stays false and a later call checks again.
            if (wallpaperState.enabled) {
                // 跳转到系统设置壁纸
                settingWallpaper = true;
                Logger.debug("lumo999", "跳转系统设置壁纸");
                boolean enabled = wallpaperState.enabled;
                PrefStore.putBoolean(key, true, null);
            }
        }
    }

    /**
     * 其他服务
     */
    @Override
    public final void initServices() {
        // AppLogInit runs only for the official channel and only when an app id exists; the
        // download helper and the helper service start for every channel.
        if (Global.appInfo.isOfficialChannel()) {
            if (AppLogInit.hasAppId()) {
                AppLogInit.init();
            }
        }
        DownloadHelper.init();
        ShortcutChecker.startServiceSafely(new Intent(CoroutineUtils.appInstance, UmengInitHelperService.class));
    }

    /**
     * App初始化
     */
    @Override
    public final void initApp() {
        AppInitializer.initBaseContext(getApplication(), true);
        AppInitializer.onCreateInit();
        // splashAdReady becomes true only when a cached splash exists and preloadSplash reports
        // success.
        if (AdCacheManager.Holder.INSTANCE.hasCache("splash")) {
            if (AdCenter.Holder.INSTANCE.preloadSplash()) {
                splashAdReady = true;
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ((TextView) findViewById(R.id.splash_loading_text)).setTextColor(Color.WHITE);
        ((ImageView) findViewById(R.id.splash_bg)).setBackgroundResource(0);
        // Looked up right after the layout is set; animatorView must be assigned before
        // startJumpAnimation uses it, and animatorViewGroup before an ad is shown.
        animatorView = findViewById(R.id.splash_animator_view);
        animatorViewGroup = findViewById(R.id.animator_view_group);
    }

    /**
     * 跳转，设置壁纸期间只记录跳转标记
     */
    @Override
    public final void jumpActivity() {
        // While the wallpaper step is active, only the jump request is recorded; onResume clears
        // settingWallpaper and then opens the next screen.
        if (settingWallpaper) {
            Logger.debug("lumo999", "jumpActivity mSetWallPapering   不跳转 ");
            needJump = true;
            return;
        }
        openNextActivity();
    }

    @Override
    public final void startMainActivity() {
        // Written before any branch, so both the VIP intro path and the MainActivity path record
        // the time.
        PrefStore.putLong("last_interstitial_splash_epoch", System.currentTimeMillis(), null);

        VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
        if (VipEnvironment.VIP_ENABLED) {
            // 非vip用户，且 需要展示开屏引导，就先展示开屏引导
            if (!vipEnvironment.isVip()) {
                JSONObject config = GlobalConfig.instance.config;
                // vip_show defaults to 0, so a missing config or a missing key skips the intro.
                if (config != null && config.optInt("vip_show", 0) == 1) {
                    // 判断今日是否展示过开屏引导
                    String lastSplashEpoch = PreferenceStore.getString2("last_show_vip_introduce_on_splash_"
                            + UserSession.Holder.instance.getUserId(), "", null);
                    Calendar c = Calendar.getInstance();
                    // The key joins year, month plus one and day of year (not day of month), for
                    // example "Y-3-65" for the 65th day in March of year Y; a different stored
                    // string means the intro has not been shown today.
                    String currentDay = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_YEAR);
                    if (!Objects.equals(currentDay, lastSplashEpoch)) {
                        // Returning here skips MainActivity entirely; the intro intent is marked
                        // with from_splash.
                        Intent intent = vipEnvironment.createVipIntent(this);
                        intent.putExtra("from_splash", true);
                        startActivity(intent);
                        return;
                    }
                }
            }
            // Reuses the launching intent, with its extras and data, redirected to MainActivity.
            Intent intent = getIntent().setClass(getApplicationContext(), MainActivity.class);
            // 关闭缩小动画
            intent.putExtra("SHOULD_ZOOM_OUT", false);
            startActivity(intent);
            return;
        }

        String[] paths = ActivityPaths.PATHS;
        // Without VIP mode the same MainActivity launch happens with no intro check.
        Intent intent = getIntent().setClass(getApplicationContext(), MainActivity.class);
        // 关闭缩小动画
        intent.putExtra("SHOULD_ZOOM_OUT", false);
        startActivity(intent);
    }

    @Override
    public final void startDefaultAnimation() {
        // Passes the 2000 ms minimum straight through.
        startJumpAnimation(STUB_COLLAPSE_DELAY);
    }

    @Override
    public final void onSplashAdShown() {
    }

    @Override
    public final void onSplashAdFailed() {
    }

    /**
     * 是否在主进程初始化SDK
     */
    @Override
    public final boolean initInMainProcess() {
        // SDK setup is always done in the main process.
        return true;
    }

    @Override
    public final void onPermissionRequested() {
    }

    @Override
    public final void onPrivacyRejected() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final String[] getRequiredPermissions() {
        Objects.requireNonNull(permissionRequester);
        // No runtime permissions are requested.
        return new String[0];
    }

    @Override
    public final void onJumpStart() {
    }
}
