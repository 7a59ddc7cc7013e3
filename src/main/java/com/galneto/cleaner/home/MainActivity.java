/*
 * Hosts the app's bottom-tab home screen: a RadioGroup drives a ViewPager whose pages come from
 * the ordered `tabs` list, and each tab check may also trigger a tab-switch ad through the shared
 * TabSwitchAdManager. onSafeCreate builds the tabs, registers several broadcast receivers, and
 * decides which startup dialogs to show (one-cent offer, upgrade, VIP monthly). onDestroy
 * unregisters those same receivers and clears the shared static state. Back presses go through
 * tryExitApp, which picks one of five exit dialogs using stored timestamps. If no dialog is
 * picked, it tries a preloaded exit ad, and finally requires two presses within two seconds before
 * finishing every tracked activity. The `resumed` and `pendingUpgradeCheck` flags let the download
 * broadcast postpone the upgrade dialog until onResume.
 */
package com.galneto.cleaner.home;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import logging.Logger;

import com.galneto.cleaner.business.ui.TabSwitchAdListener;
import com.galneto.cleaner.business.ui.TabSwitchAdManager;
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.cleaner.home.fragment.FloatAdView;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.function.upgrade.view.UpgradeDialog;

import lifecycle.ActivityTracker;

import admodel.AdData;

import analytics.ClickEventHolder;
import analytics.SdkConfigurator;

import config.ServerConfig;

import core.Global;

import callbacks.ActivityNames;
import app.callbacks.MainResultCallback;

import app.common.CoroutineUtils;

import app.ads.GlobalCommonConfig;
import app.ads.GlobalConfig;

import task.EventBus;

import exitad.ExitAdLoader;

import app.home.click.FloatAdLoadListener;

import timing.CoroutineDelay;

import imagecallback.ImageCallbackAdapter;

import imageload.ImageRequest;

import install.ApkInstallManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mainpage.ExitAdCallback;
import mainpage.ExitDialog;
import mainpage.HomeTimer;
import mainpage.KefuClickListener;
import mainpage.RewardDialogListener;
import mainpage.TabPageChangeListener;

import mode.AppMode;

import net.RequestHelper;

import org.json.JSONObject;

import prefs.PrefStore;

import reward.RewardDialog;
import reward.RewardPopupManager;
import reward.RewardRequestCallback;

import runtime.RuntimeManager;

import app.util2.AppUtils;

import startup.StartupTaskManager;

import stats.Analytics;

import app.ui.listeners.FirstAdLoadListener;
import app.ui.listeners.SecondAdLoadListener;

import toast.ToastUtil;

import upgrade.UpgradeInfo;

import util.IndexPicker;
import ui.ViewColorHelper;

import vip.VipDialogPrimaryAction;
import vip.VipDialogSecondaryAction;
import vip.VipEnvironment;
import vip.VipPayReceiver;
import vip.VipRouter;

import app.vip.VipPriceInfoList;

import vipmonthly.MonthlyVipDialog;

import vipoffer.OneCentDialog;

import app.vip.price.VipPriceManager;

import vipui.VipActivateDialog;

import zoom.ZoomHelper;

public class MainActivity extends BaseFrameActivity implements RadioGroup.OnCheckedChangeListener, TabSwitchAdManager.TabSwitchCallback {
    /** True while a MainActivity exists (the splash then need not route again). */
    public static boolean isRunning;
    /** The permissions the app's features need (asked for by each feature when used). */
    public static final List<String> REQUIRED_PERMISSIONS = Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    /**
     * Whitelist of values accepted from the "cur_tab_tag" extra in selectTabFromIntent; only some
     * of these tags get a page in `tabs`, so the others pass the check but select no page.
     */
    public static final List<String> tabTags = Arrays.asList("tab_home", "tab_weather", "tab_news", "tab_tool_box", "tab_setting");
    public RadioGroup bottomMenu;
    public ViewPager viewPager;
    /**
     * Pages in ViewPager order: a tab's index here is its adapter position, which
     * selectTabFragment relies on. Holds two entries in lite mode and three otherwise.
     */
    public final ArrayList<TabItem> tabs = new ArrayList<>(5);

    /**
     * Builds the intent on the application object rather than an activity, so callers supply any
     * task flags themselves.
     */
    public static Intent newIntent() {
        return new Intent(CoroutineUtils.appInstance, MainActivity.class);
    }

    /**
     * Same as newIntent, plus the extra that selectTabFromIntent reads to open the home tab.
     */
    public static Intent createHomeIntent() {
        Intent intent = newIntent();
        intent.putExtra("cur_tab_tag", "tab_home");
        return intent;
    }

    /**
     * Process-wide singleton; this activity registers itself as its callback in onSafeCreate and
     * clears the callback in onDestroy.
     */
    public TabSwitchAdManager tabSwitchAdManager;
    public View contentView;
    /**
     * Wall-clock millis of the last back press that only showed the quit toast; tryExitApp
     * compares the next press against it.
     */
    public long lastBackPressTime;
    /**
     * Created in onSafeCreate; its configEmpty flag decides whether tryExitApp tries a preloaded
     * exit ad.
     */
    public ExitAdLoader exitAdLoader;
    /**
     * Tracks onResume/onPause so the download broadcast knows whether it can show the upgrade
     * dialog immediately.
     */
    public boolean resumed = false;
    /**
     * Set by the download broadcast while paused; consumed and reset by the next onResume.
     */
    public boolean pendingUpgradeCheck = false;
    public FloatAdView floatAdView;
    /**
     * Handles the broadcasts registered in onSafeCreate: a finished download leads to the upgrade
     * dialog, and the charge action starts a popup activity in a new task.
     */
    public final BroadcastReceiver homeActionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored before any branch is compared.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // While resumed, the dialog is shown now; otherwise the flag defers it to onResume, so
            // a dialog is never attached to a paused screen.
            if ("com.talrobex.cooling.downloaded".equals(action)) {
                if (resumed) {
                    showUpgradeDialogIfNeeded();
                } else {
                    pendingUpgradeCheck = true;
                }
            } else if (TextUtils.equals(action, null)) {
                Logger.debug("special_ad_dev", "主界面 收到moveTaskToBack广播");
                try {
                    MainActivity.this.moveTaskToBack(true);
                    MainActivity.this.moveTaskToBack(true);
                    MainActivity.this.moveTaskToBack(true);
                    MainActivity.this.moveTaskToBack(true);
                    Logger.debug("GeneralAdManager", "moveTaskToBack  尝试退到后台");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ((CoroutineUtils.appInstance + "open_charge_pop_activity_action").equals(action)) {
                Logger.debug("BatteryTAG", "主界面 LockScreenActivity");
                Intent intent1 = null;
                // The class is looked up by name from ActivityNames.popActivities; any lookup
                // failure leaves intent1 null, and the method returns quietly.
                String className = ActivityNames.popActivities[IndexPicker.pick(0, -1)];
                try {
                    intent1 = new Intent(MainActivity.this, Class.forName(className));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (intent1 == null) {
                    return;
                }
                // The target runs outside this activity's task, so NEW_TASK plus MULTIPLE_TASK are
                // added; a failing startActivity is only logged.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED; results go to MainResultCallback.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MainResultCallback(this));

    /**
     * Builds the whole home screen in a fixed order. The layout is inflated before any
     * findViewById, and the tab listener is attached before the first tab is checked. The home tab
     * is checked before the intent's tab, then receivers, dialogs and ad views are set up.
     */
    @Override
    public final void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        isRunning = true;
        // All findViewById calls below depend on this layout being set first.
        setContentView(R.layout.activity_main);
        SdkConfigurator.excludeFromRecents();

        // Observing the lifecycle lets the shared manager follow this activity; it is undone in
        // onDestroy.
        tabSwitchAdManager = TabSwitchAdManager.Holder.INSTANCE;
        getLifecycle().addObserver(tabSwitchAdManager);
        tabSwitchAdManager.callback = this;
        ViewColorHelper.init(this);
        contentView = findViewById(android.R.id.content);
        viewPager = findViewById(R.id.tab_view_pager);
        bottomMenu = findViewById(R.id.rg_home_bottom_menu);
        // 移除不用的queryweather
        RadioButton queryWeather = findViewById(R.id.rb_home_bottom_weather);
        // The weather button is removed from the group, so checkTabByTag("tab_weather") finds no
        // view and does nothing.
        bottomMenu.removeView(queryWeather);

        // Attached before any button is checked so that the first checkTabByTag below runs
        // onCheckedChanged and selects page 0.
        bottomMenu.setOnCheckedChangeListener(this);
        tabs.add(new TabItem("tab_home", new HomeFragment()));

        // 移除不用的 NewsFragment
        RadioButton categoryMenu = findViewById(R.id.rb_news_bottom_menu);
        bottomMenu.removeView(categoryMenu);

        // In lite mode the tool box button is only hidden and no page is added, leaving home at 0
        // and settings at 1; otherwise settings sits at 2.
        if (AppMode.isLiteMode()) {
            View navGameView = findViewById(R.id.rb_tool_box_bottom_menu);
            navGameView.setVisibility(View.GONE);
        } else {
            tabs.add(new TabItem("tab_tool_box", new ToolBoxFragment()));
        }
        tabs.add(new TabItem("tab_setting", new SettingsFragment()));
        // A limit of 4 exceeds the at most three pages, so every page stays attached after its
        // first creation.
        viewPager.setOffscreenPageLimit(4);
        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Checks home first so a page is always selected, even when the intent names no tab or an
        // unknown one.
        checkTabByTag("tab_home");

        View kefuLayout = findViewById(R.id.home_kefu);
        // The support entry is wired and animated only when VIP is enabled; otherwise it is
        // removed from layout with GONE.
        if (VipEnvironment.VIP_ENABLED) {
            kefuLayout.setOnClickListener(new KefuClickListener(this));
            kefuLayout.post(new androidx.appcompat.widget.PulseOrUnsignTask(kefuLayout, 5));
        } else {
            kefuLayout.setVisibility(View.GONE);
        }
        // Receiver for the download-finished action and the application-scoped charge-popup
        // action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talrobex.cooling.downloaded");
        intentFilter.addAction(CoroutineUtils.appInstance + "open_charge_pop_activity_action");
        if (!TextUtils.isEmpty(null)) {
            intentFilter.addAction(null);
        }
        registerReceiver(homeActionReceiver, intentFilter);
        // Runs after the home check, so a valid "cur_tab_tag" extra overrides home.
        selectTabFromIntent();
        // The one-cent dialog needs four conditions: VIP enabled, the user not flagged as discount
        // (a null user counts as not discount), the config absent or not disabling it, and the
        // user not already VIP.
        if (VipEnvironment.VIP_ENABLED) {
            UserBean user = UserSession.Holder.instance.userLiveData.getValue();
            boolean isDiscount = user != null && user.getDiscount();
            if (!isDiscount) {
                JSONObject mainConfig = GlobalConfig.instance.config;
                boolean showOneCentDialog = mainConfig == null || !mainConfig.optBoolean("vip_disable_one_cent_dialog", false);
                if (showOneCentDialog && !VipEnvironment.INSTANCE.isVipUser()) {
                    VipEnvironment.INSTANCE.getVipEnvironment();
                    new OneCentDialog(this).show();
                }
            }
        }
        // Besides the ignored version, the dialog needs config enabled, a newer version and
        // showDialog set; the upgrade receiver path in showUpgradeDialogIfNeeded skips the enabled
        // check.
        UpgradeInfo upgradeConfig = UpgradeInfo.current();
        // The upgrade dialog is skipped when its versionCode equals the stored "share_igorn_code".
        // UpgradeDialog.currentDialog is a static instance reused across calls and cleared in
        // finishAllActivities and onDestroy.
        if (upgradeConfig.enabled && !PrefStore.getString("share_igorn_code", "", null).equals(upgradeConfig.versionCode) && upgradeConfig.hasNewVersion() && upgradeConfig.showDialog) {
            if (UpgradeDialog.currentDialog == null) {
                UpgradeDialog.currentDialog = new UpgradeDialog(this, upgradeConfig);
            }
            UpgradeDialog.currentDialog.show();
        }
        exitAdLoader = new ExitAdLoader(this, new ExitAdCallback(this));
        exitAdLoader.configEmpty = false;
        Logger.debug("GeneralAdManager", "exit_main_page_key 配置为空,不拉取广告");
        // configEmpty ends up true, so tryExitApp never tries the preloaded exit ad and goes
        // straight to the double-press check.
        exitAdLoader.configEmpty = true;
        // Refreshes user info only when a session exists, so a logged-out user triggers no
        // request.
        if (UserSession.Holder.instance.isLoggedIn()) {
            UserSession.refreshUserInfo();
        }
        StartupTaskManager.Holder.INSTANCE.start();
        // Install receivers are registered on the application object, not this activity, which is
        // why onDestroy unregisters them there.
        ApkInstallManager installManager = ApkInstallManager.Holder.INSTANCE;
        CoroutineUtils.appInstance.registerReceiver(installManager.alarmReceiver, new IntentFilter("install_alarm_action_code"));
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageFilter.addDataScheme("package");
        CoroutineUtils.appInstance.registerReceiver(installManager.packageReceiver, packageFilter);
        // Runs after both install receivers are registered, so install events raised by these
        // tasks can be received.
        installManager.checkInstallTasks();
        floatAdView = findViewById(R.id.home_float_ad);
        GlobalCommonConfig globalConfig = GlobalCommonConfig.INSTANCE;
        GlobalCommonConfig.HomeFloatAdConfig floatAdConfig = globalConfig.homeFloatAdConfig;
        // The float ad is configured only when both icon and url are non-empty; otherwise the view
        // keeps no config and onResume never shows it.
        if (floatAdConfig != null && (!TextUtils.isEmpty(floatAdConfig.icon) && !TextUtils.isEmpty(floatAdConfig.url))) {
            floatAdView.adConfig = floatAdConfig;
            floatAdView.titleView.setText(floatAdConfig.title);
            ImageRequest.TooltipBuilder builder = new ImageRequest.TooltipBuilder(floatAdView.getContext());
            // The loaded icon goes into iconView, and FloatAdLoadListener is called back through
            // the adapter; the result is cached.
            builder.mode = 1;
            builder.url = floatAdConfig.icon;
            builder.callback = new ImageCallbackAdapter(new FloatAdLoadListener(floatAdView));
            builder.cacheEnabled = true;
            builder.target = floatAdView.iconView;
            ImageRequest request = new ImageRequest(builder);
            ImageRequest.submit(request);
        }
        Intent intent = getIntent();
        // Only the delegate's non-null check runs here; a null delegate throws
        // NullPointerException during create.
        boolean shouldZoomOut = intent.getBooleanExtra("SHOULD_ZOOM_OUT", false);
        if (shouldZoomOut) {
            ZoomHelper zoomHelper = ZoomHelper.Holder.INSTANCE;
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup contentGroup = findViewById(android.R.id.content);
            Objects.requireNonNull(zoomHelper.delegate);
        }
        // The new pay receiver is stored on the shared VIP router and linked back to this
        // activity, so onDestroy can find and unregister it.
        VipRouter vipEnvironment = VipEnvironment.INSTANCE.getVipEnvironment();
        VipPayReceiver payReceiver = new VipPayReceiver();
        vipEnvironment.payReceiver = payReceiver;
        payReceiver.activity = this;
        IntentFilter payFilter = new IntentFilter();
        payFilter.addAction("com.galneto.cleaner.business.vip.pay1");
        payFilter.addAction("com.galneto.cleaner.business.vip.pay0");
        // Marked not exported, so only broadcasts from this app reach the pay receiver.
        ContextCompat.registerReceiver(this, payReceiver, payFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        showVipDialogIfRequested();
        // Any running home countdown is cancelled and marked stopped at the end of create.
        CountDownTimer countDownTimer = HomeTimer.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        HomeTimer.running = false;
    }

    /**
     * Reads "cur_tab_tag" from the current intent; onNewIntent calls setIntent first, so a
     * repeated launch uses its new extras.
     */
    public final void selectTabFromIntent() {
        Intent intent = getIntent();
        String tabTag = intent.getStringExtra("cur_tab_tag");
        // Empty or unknown tags leave the current tab unchanged, because this is the only path
        // that checks a button.
        if (!TextUtils.isEmpty(tabTag) && tabTags.contains(tabTag)) {
            if ("tab_weather".equals(tabTag)) {
                String cityName = intent.getStringExtra("");
                if (TextUtils.isEmpty(cityName)) {
                }
            }

            checkTabByTag(tabTag);
        }
    }

    /**
     * Pairs a tab tag with its pre-built fragment; the tag must equal the matching radio button's
     * view tag for checkTabByTag and selectTabFragment to agree.
     */
    public static final class TabItem {
        public final String tag;
        public final Fragment fragment;

        public TabItem(String tag, Fragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }
    }

    /**
     * Serves the fragments already created in `tabs` instead of creating them on demand, so the
     * count and order come entirely from that list.
     */
    public final class TabPageAdapter extends FragmentPagerAdapter {
        public TabPageAdapter(@NonNull FragmentManager fm) {
            // With this behavior only the visible page's fragment is moved to RESUMED; the other
            // pages stay at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
        @Override
        public final int getCount() {
            return tabs.size();
        }
        /**
         * FragmentPagerAdapter calls this only when no fragment for that position exists in the
         * manager yet, so each stored instance is added at most once.
         */
        @NonNull
        @Override
        public final Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }
    }

    /**
     * Checking a button fires onCheckedChanged, which does the page switch. Checking the button
     * that is already checked fires no callback, and a tag with no button, such as removed weather
     * or news, does nothing.
     */
    public final void checkTabByTag(@NonNull String tabTag) {
        RadioButton radioButton = bottomMenu.findViewWithTag(tabTag);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    /**
     * Linear search of `tabs` by tag; the match's index is the ViewPager position. The switch is
     * made without smooth scrolling, and a tag with no page leaves the pager where it is.
     */
    public final void selectTabFragment(@NonNull String tabTag) {
        for (int i = 0; i < tabs.size(); i++) {
            String tag = tabs.get(i).tag;
            if (TextUtils.equals(tabTag, tag)) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    /**
     * Set true in onPause and false in onDestroy; it is static, so it reflects the most recent
     * MainActivity.
     */
    public static boolean inBackground;
    /**
     * Tag of the last checked tab, written only by onCheckedChanged.
     */
    public String currentTab;
    /**
     * Does not call super, so back never finishes this activity directly; every press goes through
     * tryExitApp.
     */
    @Override
    public final void onBackPressed() {
        if ("tab_weather".equals(currentTab)) {
        }
        tryExitApp();
    }
    /**
     * Created lazily on the first exit dialog and reused; onNewIntent dismisses it if it is
     * showing.
     */
    public ExitDialog exitDialog;


    /**
     * Runs on every tab check. It first decides whether to request a tab-switch interstitial, then
     * updates status bar color, top padding and the pager for the chosen tab.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        TabSwitchAdManager manager = tabSwitchAdManager;
        // Configuration is re-read on each switch, so changes to adLimit or timing take effect at
        // the next tab tap.
        manager.readPosConfig();
        if (manager.isAdLoading) {
            Logger.verbose("tab_switch_key", "ad loading");
        } else if (manager.showCount > 0) {
            Logger.verbose("tab_switch_key", "ad showing");
        } else if (manager.adLimit <= 0) {
            Logger.verbose("tab_switch_key", "config not valid");
        } else if (SystemClock.elapsedRealtime() - manager.nextShowTime < 0L) {
            Logger.verbose("tab_switch_key", "time not valid");
        } else {
            // Counters are reset only when a new request actually starts.
            manager.showCount = 0;
            manager.hasShown = false;
            // 初始化AdLoader
            if (manager.adLoader == null) {
                AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
                builder.activity = this;
                builder.context = this;
                builder.autoLoadEnabled = false;
                builder.autoRefresh = false;
                builder.adPos = "home_pop_chaping";
                builder.normalStatKey = "tab_ad";
                builder.loadCallback = new FirstAdLoadListener(manager);
                builder.adListener = new TabSwitchAdListener(manager);
                builder.secondLoadCallback = new SecondAdLoadListener(manager);
                manager.adLoader = builder.build();
            }
            // Set before loadAd so that a second tab tap during loading hits the "ad loading"
            // branch rather than starting another request.
            manager.isAdLoading = true;
            String adInfo = "start request ad: " + manager.adLoader.loadAd();
            Logger.verbose("tab_switch_key", adInfo);
        }

        //重置掉列表来源
        ClickEventHolder.lastClickEvent = "";
        // Home, tool box and settings leave status-bar-height top padding; weather drops the
        // padding for a transparent bar.
        if (checkedId == R.id.rb_home_bottom_menu) {
            ViewColorHelper.setColor(this, -12417284);
            contentView.setPadding(0, AppUtils.getStatusBarHeight(CoroutineUtils.appInstance), 0, 0);
            currentTab = "tab_home";
            selectTabFragment(currentTab);
        } else if (checkedId == R.id.rb_home_bottom_weather) {
            ViewColorHelper.applyColor(this, R.color.transparent);
            contentView.setPadding(0, 0, 0, 0);
            currentTab = "tab_weather";
            selectTabFragment(currentTab);
        } else if (checkedId == R.id.rb_news_bottom_menu) {
            ViewColorHelper.applyColor(this, R.color.colorPrimary);
            contentView.setPadding(0, AppUtils.getStatusBarHeight(CoroutineUtils.appInstance), 0, 0);
            currentTab = "tab_news";
            selectTabFragment(currentTab);
        } else if (checkedId == R.id.rb_tool_box_bottom_menu) {
            contentView.setPadding(0, AppUtils.getStatusBarHeight(CoroutineUtils.appInstance), 0, 0);
            ViewColorHelper.setColor(this, -12417284);
            currentTab = "tab_tool_box";
            selectTabFragment(currentTab);
        } else if (checkedId == R.id.rb_settings_bottom_menu) {
            contentView.setPadding(0, AppUtils.getStatusBarHeight(CoroutineUtils.appInstance), 0, 0);
            ViewColorHelper.setColor(this, -12417284);
            currentTab = "tab_setting";
            selectTabFragment(currentTab);
        }
    }

    /**
     * vip激活dialog是否已展示
     */
    public boolean vipDialogShown = false;

    /**
     * Undoes onSafeCreate and onStart: timer detach, ad loader cleanup, receivers, static dialog
     * and tab manager callback. Receivers registered on the application must be unregistered
     * there, not on this activity.
     */
    @Override
    public final void onDestroy() {
        HomeTimer.INSTANCE.detach(this);
        isRunning = false;
        super.onDestroy();
        // The exit ad loader may hold no inner loader, so both are null-checked.
        if (exitAdLoader != null && exitAdLoader.adLoader != null) {
            exitAdLoader.adLoader.onDestroy();
        }
        inBackground = false;
        // The dialog is static and built with this activity, so it is cleared to avoid holding the
        // destroyed instance.
        UpgradeDialog.currentDialog = null;
        unregisterReceiver(homeActionReceiver);
        if(tabSwitchAdManager != null) {
            getLifecycle().removeObserver(tabSwitchAdManager);
            tabSwitchAdManager.callback = null;
        }
        RewardPopupManager.Holder.INSTANCE.isFetching = false;
        ApkInstallManager installManager = ApkInstallManager.Holder.INSTANCE;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so failures are caught and logged.
        try {
            CoroutineUtils.appInstance.unregisterReceiver(installManager.alarmReceiver);
            CoroutineUtils.appInstance.unregisterReceiver(installManager.packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pay receiver was registered on this activity, so it is unregistered here; the
        // router's reference is then dropped.
        VipRouter vipEnvironment = VipEnvironment.INSTANCE.getVipEnvironment();
        VipPayReceiver payReceiver = vipEnvironment.payReceiver;
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
        vipEnvironment.payReceiver = null;
    }

    /**
     * A relaunch of the already running activity replaces its intent, then reapplies the tab and
     * VIP-dialog extras.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the original launch intent.
        setIntent(intent);
        selectTabFromIntent();
        // An open exit dialog is closed so the relaunched screen is not covered.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        showVipDialogIfRequested();
    }


    /**
     * Shows the monthly VIP dialog when the intent extra "shoe_vip_dialog" is true. It uses the
     * first price entry whose activation-time label matches the literal, and only if that entry's
     * daily price is non-empty.
     */
    public final void showVipDialogIfRequested() {
        if (getIntent().getBooleanExtra("shoe_vip_dialog", false)) {
            VipRouter vipEnvironment = VipEnvironment.INSTANCE.getVipEnvironment();
            List<VipPriceInfo> vipPriceInfoList = ((VipPriceInfoList) VipPriceManager.vipPrice.getValue()).vipPriceInfoList;
            //获取按月价格
            VipPriceInfo vipPriceInfo = null;
            // Only the first matching entry is used; if none matches, vipPriceInfo stays null and
            // no dialog is shown.
            for (VipPriceInfo info : vipPriceInfoList) {
                if (TextUtils.equals(info.getActivationTime(), "连续包月")) {
                    vipPriceInfo = info;
                    break;
                }
            }
            String s = vipPriceInfo != null ? vipPriceInfo.getDailyPrice() : null;
            if (s != null && !s.isEmpty()) {
                new MonthlyVipDialog(this, s).show();
            }
        }
    }

    /**
     * Posted through EventBus by the double-back exit when config enables install on exit; it asks
     * the install manager to try installing with false.
     */
    public static final class DelayedUpgradeTask implements Runnable {
        @Override
        public final void run() {
            ApkInstallManager.Holder.INSTANCE.tryInstall(false);
        }
    }
    /**
     * Finishes every live activity held by the tracker, then this one. Each entry is removed from
     * the tracker, cleared references included, so the list ends empty.
     */
    public final void finishAllActivities() {
        Iterator<WeakReference<Activity>> weakReferenceIterator = ActivityTracker.getInstance().activities.iterator();
        while (weakReferenceIterator.hasNext()) {
            WeakReference<Activity> next = weakReferenceIterator.next();
            if (next != null) {
                try {
                    if (next.get() != null) {
                        next.get().finish();
                    }
                } catch (Exception ignore) {
                }
            }
            // Removed through the iterator, so the collection can change safely during the loop.
            weakReferenceIterator.remove();
        }
        // Called after the loop, so this activity finishes even if it is not in the tracker.
        finish();
        UpgradeDialog.currentDialog = null;
    }

    /**
     * Marks the screen as not resumed so later download broadcasts defer the upgrade dialog.
     */
    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        inBackground = true;
        Objects.requireNonNull(ZoomHelper.Holder.INSTANCE.delegate);
        Objects.requireNonNull(RuntimeManager.getInstance());
    }

    /**
     * Shows a deferred upgrade dialog, reveals a loaded float ad, and offers the VIP activation
     * dialog once per activity instance.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // The flag is cleared after the dialog call, so each deferred broadcast produces one
        // check.
        if (pendingUpgradeCheck) {
            showUpgradeDialogIfNeeded();
            pendingUpgradeCheck = false;
        }
        GlobalCommonConfig globalConfig = GlobalCommonConfig.INSTANCE;
        GlobalCommonConfig.HomeFloatAdConfig floatAdConfig = globalConfig.homeFloatAdConfig;
        // The float ad appears only after the image load has marked it loaded and showWhenLoaded
        // is set.
        if (floatAdConfig != null && floatAdView.adLoaded && floatAdView.showWhenLoaded) {
            floatAdView.setVisibility(View.VISIBLE);
        }
        VipEnvironment environment = VipEnvironment.INSTANCE;
        // vipDialogShown is an instance field, so a recreated activity may show the dialog again.
        if (VipEnvironment.VIP_ENABLED && !environment.isVipUser() && !vipDialogShown) {
            VipRouter vipEnvironment = environment.getVipEnvironment();
            VipActivateDialog dialog = new VipActivateDialog(this);
            dialog.primaryAction = new VipDialogPrimaryAction(vipEnvironment, this, this);
            dialog.secondaryAction = new VipDialogSecondaryAction(this);
            dialog.show();
            vipDialogShown = true;
        }
    }

    /**
     * Picks the back-press outcome in three stages: a feature exit dialog chosen from stored
     * timestamps, a preloaded exit ad, or the two-press exit. Math.abs treats a clock set
     * backwards like elapsed time.
     */
    private void tryExitApp() {
        Logger.debug("exit_log", "检查退出弹窗");
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - PrefStore.getLong("last_exit_dialog_show_time", 0L, "app");
        long baseDiff = 120000L; // 默认两分钟弹出一次
        int exitType;
        // Example: the last dialog was shown 90,000 ms ago, which is under 120,000, so no dialog
        // this time; the press falls through to the ad and double-press stages.
        if (Math.abs(diff) < 120000L) {
            Logger.debug("exit_log", "两分钟内，不重复弹出");
            exitType = -1;
        } else {
            // Channels other than the matched literal need 600,000 ms (10 minutes) since a feature
            // was last entered; the matched channel keeps 120,000 ms (2 minutes).
            if (!"ruirui".equals(Global.appInfo.channel)) {
                baseDiff = 600000L;
            }
            // Features are checked in a fixed order: clean (1), boost (2), cooling (3, not in lite
            // mode), wx clean (5), then push clean (4); the first one past the threshold wins.
            long cleanDiff = currentTime - CoroutineDelay.getStoredTime("last_clean_entry_time");
            if (Math.abs(cleanDiff) >= baseDiff) {
                Logger.debug("exit_log", "清理弹窗满足时间");
                exitType = 1;
            } else if (Math.abs(currentTime - CoroutineDelay.getStoredTime("last_boost_entry_time")) >= baseDiff) {
                Logger.debug("exit_log", "加速弹窗满足时间");
                exitType = 2;
            } else if (Math.abs(currentTime - CoroutineDelay.getStoredTime("last_cooling_entry_time")) >= baseDiff && !AppMode.isLiteMode()) {
                Logger.debug("exit_log", "降温弹窗满足时间");
                exitType = 3;
            } else if (Math.abs(currentTime - CoroutineDelay.getStoredTime("last_wx_clean_entry_time")) >= baseDiff) {
                Logger.debug("exit_log", "微信清理弹窗满足时间");
                exitType = 5;
            } else if (Math.abs(currentTime - CoroutineDelay.getStoredTime("last_push_clean_entry_time")) > baseDiff) {
                Logger.debug("exit_log", "通知栏清理弹窗满足时间");
                exitType = 4;
            } else {
                Logger.debug("exit_log", "没有弹窗满足");
                exitType = -1;
            }
        }
        // When a dialog type is chosen, the method returns after showing it, so that press neither
        // tries the ad nor counts toward the double-press exit.
        if (exitType != -1) {
            Logger.debug("exit_log", "展示弹窗： " + exitType);
            // The action listener is attached only at creation; later presses reuse the same
            // dialog and listener.
            if (exitDialog == null) {
                exitDialog = new ExitDialog(this);
                exitDialog.onActionListener = new androidx.activity.result.GatedStep(this, 3);
            }
            // Reset to zero on each show, so case 1 always takes the default size below.
            exitDialog.junkSize = 0L;
            exitDialog.type = exitType;
            exitDialog.show();
            switch (exitDialog.type) {
                case 1:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_clean);
                    // Example: junkSize is 0, so it becomes 104857600 bytes, stays above the
                    // 1048576 floor, is below 1073741824, and is formatted as "100MB".
                    if (exitDialog.junkSize <= 0L) {
                        exitDialog.junkSize = 104857600L;
                    }
                    exitDialog.junkSize = Math.max(exitDialog.junkSize, 1048576L);
                    String strSize;
                    // At 1 GB or more, two decimals in GB are shown; smaller sizes are rounded to
                    // whole MB.
                    if (exitDialog.junkSize >= 1073741824L) {
                        strSize = String.format(Locale.getDefault(), "%.2fGB", exitDialog.junkSize / 1073741824.0f);
                    } else {
                        strSize = String.format(Locale.getDefault(), "%.0fMB", exitDialog.junkSize / 1048576.0f);
                    }
                    exitDialog.titleView.setText(exitDialog.getContext().getString(R.string.exit_dialog_clean_title, strSize));
                    exitDialog.descView.setText(R.string.exit_dialog_clean_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_clean_btn_text);
                    exitDialog.actionButton.setBackgroundColor(ContextCompat.getColor(exitDialog.getContext(), R.color.exit_clean_btn_background_color));
                    break;
                case 2:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_boost);
                    exitDialog.titleView.setText(R.string.exit_dialog_boost_title);
                    exitDialog.descView.setText(R.string.exit_dialog_boost_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_boost_btn_text);
                    exitDialog.actionButton.setBackgroundColor(ContextCompat.getColor(exitDialog.getContext(), R.color.exit_boost_btn_background_color));
                    break;
                case 3:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_cooling);
                    exitDialog.titleView.setText(R.string.exit_dialog_cooling_title);
                    exitDialog.descView.setText(R.string.exit_dialog_cooling_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_cooling_btn_text);
                    exitDialog.actionButton.setBackgroundColor(ContextCompat.getColor(exitDialog.getContext(), R.color.exit_cooling_btn_background_color));
                    break;
                case 4:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_push);
                    exitDialog.titleView.setText(R.string.exit_dialog_push_title);
                    exitDialog.descView.setText(R.string.exit_dialog_push_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_push_btn_text);
                    exitDialog.actionButton.setBackgroundColor(ContextCompat.getColor(exitDialog.getContext(), R.color.exit_push_btn_background_color));
                    break;
                case 5:
                    exitDialog.iconView.setImageResource(R.drawable.exit_app_icon_wx);
                    exitDialog.titleView.setText(R.string.exit_dialog_wx_title);
                    exitDialog.descView.setText(R.string.exit_dialog_wx_desc);
                    exitDialog.actionButton.setText(R.string.exit_dialog_wx_btn_text);
                    exitDialog.actionButton.setBackgroundColor(ContextCompat.getColor(exitDialog.getContext(), R.color.exit_wx_btn_background_color));
                    break;
            }
            return;
        }
        // Reached only when no exit dialog was chosen.
        ExitAdLoader exitMainPageLoader = exitAdLoader;
        Logger.debug("GeneralAdManager", "exit_main_page_key" + "show：" + " " + exitMainPageLoader.configEmpty);
        boolean ret = false;

        // With configEmpty true, as onSafeCreate leaves it, this block is skipped and ret stays
        // false.
        if (!exitMainPageLoader.configEmpty) {
            exitMainPageLoader.retryCount = 0;
            // 先尝试从预加载中获取
            AdData preloadAd = exitMainPageLoader.adLoader.getPreloadAd();
            Logger.debug("GeneralAdManager", "exit_main_page_key" + "获取预加载的广告来展示: " + preloadAd);
            if (preloadAd != null) {
                exitMainPageLoader.adLoader.showAd(preloadAd);
                ret = true;
            }
        }

        if (ret) {
            return;
        }
        // Example: the first press at t shows the toast and stores t; a press at t+1500 exits; a
        // press at t+2500 instead shows the toast again and stores the new time.
        long now = System.currentTimeMillis();
        // 两次back键退出
        if (now - lastBackPressTime < 2000L) {
            finishAllActivities();
            JSONObject config = GlobalConfig.instance.config;
            // The install task is posted only when config explicitly sets install_apk_when_exit to
            // 1; a missing config or key means no install attempt.
            boolean b = config != null && config.optInt("install_apk_when_exit", 0) == 1;
            if (b) {
                Logger.debug("exit_log", "退出app， 尝试调起apk安装");
                EventBus.post(new DelayedUpgradeTask());
            }
        } else {
            // The first press of a pair is counted as a quit event, and its time starts the 2000
            // ms window.
            Analytics.getInstance().onEvent("quit", "back");
            lastBackPressTime = now;
            ToastUtil.show(R.string.quithint);
        }
    }



    /**
     * After either matching request code or result code, requests the new-user reward once per
     * install. The "is_check_new_user" preference is set right after the request, so later results
     * skip it; a logged-out user gets a login-failure toast instead.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1366 || resultCode == 5555) && !PrefStore.getBoolean("is_check_new_user", false, null)) {
            UserSession userManager = UserSession.Holder.instance;
            if (userManager.isLoggedIn()) {
                // Second read of the same flag; the request and the flag write happen only
                // together inside this block.
                if (!PrefStore.getBoolean("is_check_new_user", false, null)) {
                    UserBean userBean = userManager.getUser();
                    RequestHelper.request("newUserHongbao", ServerConfig.DEFAULT, new RewardRequestCallback(userBean, this));
                    PrefStore.putBoolean("is_check_new_user", true, null);
                }
            } else {
                ToastUtil.showToast(CoroutineUtils.appInstance, CoroutineUtils.appInstance.getString(R.string.login_failed), 1);
            }

        }

    }

    /**
     * Attaches the home timer on every start; the matching detach happens only in onDestroy.
     */
    @Override
    public final void onStart() {
        super.onStart();
        HomeTimer.INSTANCE.attach(this);
    }

    /**
     * Called with the new-user reward result; shows a dialog only when the request succeeded and
     * the activity is neither finishing nor destroyed.
     */
    public final void showRewardDialog(boolean success, RewardRequestCallback rewardResponse) {
        if (!isFinishing() && !activityDestroyed && success) {
            RewardDialog rewardDialog = null;
            if (!activityDestroyed) {
                int rewardType = rewardResponse.rewardType;
                int changeAmount = rewardResponse.changeAmount;
                double withdrawAmount = rewardResponse.withdrawAmount;
                if(!activityDestroyed){
                    RewardDialogListener f0 = new RewardDialogListener(this);
                    // Type 2 needs a positive changeAmount; it shows the amount at 35 sp and
                    // appends the money line in a smaller size.
                    if (rewardType == 2 && changeAmount > 0) {
                        rewardDialog = new RewardDialog(this, rewardType, f0);
                        rewardDialog.setCancelable(false);
                        rewardDialog.setCanceledOnTouchOutside(false);
                        rewardDialog.amountView.setText(rewardDialog.getContext().getString(R.string.reward_new_dialog_change_amount, changeAmount));
                        rewardDialog.amountView.setTextSize(35f);
                        String amountStr = rewardDialog.getContext().getString(R.string.reward_new_dialog_change_amount_money, withdrawAmount);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(amountStr);
                        // The span covers the whole appended string and sets it to 24 dp, so only
                        // the money line is smaller than the 35 sp amount.
                        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(24, true), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        rewardDialog.amountView.append(spannableStringBuilder);
                    } else if(rewardType == 3){
                        rewardDialog = new RewardDialog(this, rewardType, f0);
                    }
                    if(rewardDialog != null){
                        rewardDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Used by the download broadcast and the deferred onResume path. It first cancels the
     * notification with id 10001, then shows the shared upgrade dialog for a newer, non-ignored
     * version.
     */
    public final void showUpgradeDialogIfNeeded() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(10001);
        UpgradeInfo upgradeInfo = UpgradeInfo.current();
        // A versionCode equal to the stored ignored code ends here, so a skipped version is not
        // offered again.
        if (PrefStore.getString("share_igorn_code", "", null).equals(upgradeInfo.versionCode)) {
            return;
        }
        // Reuses the static dialog if one exists, so repeated broadcasts show the same instance
        // rather than stacking new ones.
        if (upgradeInfo.hasNewVersion() && upgradeInfo.showDialog) {
            if (UpgradeDialog.currentDialog == null) {
                UpgradeDialog.currentDialog = new UpgradeDialog(this, upgradeInfo);
            }
            UpgradeDialog.currentDialog.show();
        }
    }
}
