/*
 * Shows the result screen that follows a clean, boost, cooling or similar feature, chosen by the
 * integer page type in the launching intent. onSafeCreate checks the extras, starts an optional
 * background task, and sets the title. It also fills the list from cached or default action items,
 * loads a channel web page and preloads an exit ad, all keyed by that page type. Item clicks lead
 * to an APK download, a deep link, a browser or another feature screen, and some of these first
 * pass a VIP check through startResultLauncher. Leaving the page (back press, the exit ad's finish
 * callback or a request code result) runs showFunctionGuide and then finishes; onResume trims
 * items and creates banner loaders, and onDestroy releases them.
 */
package com.galneto.cleaner.business.result;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.result2.ResultPage;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.app.activity.AppNecessaryActivity;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.clean.QQCleanActivity;
import com.galneto.cleaner.business.clean.RepeatCleanActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.cleaner.business.lockscreen.consecutivescroller.ConsecutiveScrollerLayout;
import com.galneto.cleaner.business.lockscreen.web.CustomWebView;
import com.galneto.cleaner.business.result.adapter.ResultListAdapter;
import com.galneto.cleaner.business.shortcuts.OneKeyShortCutActivity;
import com.galneto.cleaner.business.speed.SpeedBenchActivity;
import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.adapter.BaseQuickAdapter;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import app.launcher.ShortcutChecker;

import app.ads2.AdLoaderController;

import usage.CoolingDelay;

import app.registry.AppInfoRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stats.Analytics;

import task.CleanTask;
import task.TaskRunner;

import org.json.JSONObject;

import kotlinx.coroutines.Dispatchers;

import vip.VipEnvironment;

import exposure.ListHelper;
import exposure.ExposureScrollListener;

import coroutine.CoroutineLauncher;

import app.result.listeners.ResultAdClickListener;
import app.result.listeners.ResultAdShowListener;
import app.result.listeners.ResultListExposureListener;
import app.result.listeners.ResultNaviListener;
import app.result.listeners.ResultScrollListener;
import app.result.listeners.ResultWebListener;
import app.result.listeners.SceneNameMapper;

import resultdata.Action;
import resultdata.BannerLoadCallback;
import resultdata.BannerRefreshCallback;
import resultdata.CancelDownloadListener;
import resultdata.ContinueDownloadListener;
import resultdata.ResultAdItem;
import resultdata.ResultAdLaunchListener;
import resultdata.ResultBannerManager;
import resultdata.ResultDataCache;
import resultdata.ResultHeaderItem;

import dialog.DialogBuilder;

import network.NetworkUtils;

import click.ClickGuard;

import toast.ToastUtil;

import system.Downloads;
import system.Intents;

import policy.DownloadPolicy;

import cooling.Cooling;

import boost.SpeedBooster;

import guide.GuideStateChecker;

import app.ads.GlobalConfig;

import logging.Logger;

import prefs.PrefStore;

import collection.CollectionUtils;

import app.common.CoroutineUtils;

import app.adsdk.AdPreloader;

import weburl.ChannelMap;

import function.BiFunction;

/**
 * Acts as the list's click and load-more listener and as the exit ad's finish callback, so all
 * three flows converge on the same exit path of showFunctionGuide followed by finish.
 */
public class CleanResultActivity extends BaseFrameActivity implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.LoadMoreListener,
        AdLoaderController.AdFinishCallback {

    /**
     * Intent extras, also passed to ResultPage and FunctionGuideActivity; the exit paths overwrite
     * "extra_next_page_name" with an empty string before handing them on, so this bundle is
     * mutated after creation.
     */
    public Bundle extras;

    /**
     * Page type from "extra_page_type"; -1 means absent and closes the page, and every other value
     * selects the title, web URL, exit ad key and statistics scene.
     */
    public int pageType;

    /**
     * Loader for the "safe_scan_ad" position, built in onSafeCreate before the extras are checked;
     * onBackPressed treats its completed state as a shown popup only when exitAdPopup is null.
     */
    public AdBridgeLoader backAdLoader;

    public CustomWebView webView;

    /**
     * Rows backing resultAdapter; when any item survives filtering, index 0 holds a
     * ResultHeaderItem, and onItemClick indexes this list directly.
     */
    public final ArrayList<Action> items = new ArrayList<>();
    /**
     * Consumed in onResume, which reloads the web page only when this and hasWebPage are both
     * true, clearing it first so each request causes one reload.
     */
    public boolean needWebReload = false;
    /**
     * Set only when the page type maps to a non-empty channel URL, so pages without a web section
     * never reload one.
     */
    public boolean hasWebPage = false;
    public boolean pendingRefresh = false;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED; handed to the VIP check in onItemClick, and a cancelled
     * result closes this page.
     */
    public ActivityResultLauncher<Intent> startResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_CANCELED) {
                    finish();
                }
            });
    public ConsecutiveScrollerLayout scrollerLayout;
    public ResultPage pageHelper;
    public RecyclerView resultList;
    public ResultListAdapter resultAdapter;
    public ResultBannerManager bannerAdManager;
    public AdLoaderController exitAdPopup;

    /**
     * Receives the outcome of the CleanTask started in onSafeCreate; holding the activity weakly
     * keeps the IO task from keeping a finished page in memory, and no toast is shown once the
     * activity has been collected.
     */
    public static final class ActivityCallback implements BiFunction<Boolean, String, Void> {
        public final WeakReference<CleanResultActivity> activityRef;

        public ActivityCallback(CleanResultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final Void apply(final Boolean success, final String message) {
            if (activityRef.get() != null) {
                if (success) {
                    ToastUtil.showToast(R.string.mm_task_finished);
                } else {
                    ToastUtil.showToast(message);
                }
            }
            return null;
        }
    }


    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_result);
        // Built before the extras checks below, so even a page that closes immediately has this
        // loader created with auto load and auto refresh turned on.
        AdBridgeLoader.Builder backAdLoaderBuilder = new AdBridgeLoader.Builder();

        backAdLoaderBuilder.context = this;
        backAdLoaderBuilder.lifecycleOwner = this;
        backAdLoaderBuilder.autoLoadEnabled = true;
        backAdLoaderBuilder.autoRefresh = true;
        backAdLoaderBuilder.adPos = "safe_scan_ad";
        backAdLoaderBuilder.loadCallback = new ResultAdShowListener();
        backAdLoaderBuilder.adListener = new ResultAdClickListener();
        backAdLoader = backAdLoaderBuilder.build();

        extras = getIntent().getExtras();
        // Missing extras or page type close the page before any view is set up, which leaves
        // pageHelper, bannerAdManager and exitAdPopup null; onDestroy checks each of them.
        if (extras == null) {
            finish();
            return;
        }
        pageType = getIntent().getIntExtra("extra_page_type", -1);
        if (pageType == -1) {
            finish();
            return;
        }
        // Type 11 (fast trash clean) posts 0 to the shared app registry state when its result
        // opens.
        if (pageType == 11) {
            AppInfoRegistry.Holder.INSTANCE.refreshState.postValue(0);
        }
        // 处理结果任务
        String taskAction = extras.getString("extra_task_action");
        // The action string is handed to CleanTask on the IO dispatcher; its outcome comes back
        // through ActivityCallback as a toast, independently of the rest of this setup.
        if (!TextUtils.isEmpty(taskAction)) {
            TaskRunner runner = TaskRunner.Holder.INSTANCE;
            ActivityCallback callback = new ActivityCallback(this);
            CoroutineLauncher.launch(null, Dispatchers.getIO(), new CleanTask(runner, taskAction, callback));
        }

        // 统计
        Analytics.getInstance().logEvent(SceneNameMapper.sceneName(pageType, false), "result_show");
        Analytics.getInstance().logEvent(SceneNameMapper.sceneName(pageType, true), "result_page_show");
        // 获取标题
        NaviBar naviBar = findViewById(R.id.naviBar);
        // Only the cooling page (type 6) gets the settings icon on the right navigation button.
        if (pageType == 6) {
            naviBar.setRightBtnBgResource(R.drawable.cool_setting_icon);
        }

        // 引导过程中 隐藏结果页标题
        boolean isFromGuide = extras.getBoolean("extra_clean_guide", false);
        // During the first-run guide the title bar is hidden and a first-run event is logged for
        // clean (1), speed (5) or cooling (6); other types log nothing here.
        if (isFromGuide) {
            naviBar.setVisibility(View.GONE);

            switch (pageType) {
                case 1:
                    Analytics.getInstance().logEvent("frist", "clean_result");
                    break;
                case 5:
                    Analytics.getInstance().logEvent("frist", "speed_result");
                    break;
                case 6:
                    Analytics.getInstance().logEvent("frist", "cooling_result");
                    break;
            }
        }
        // Types without a case here, such as 12, keep whatever title the layout provides; types 17
        // and 18 share one title.
        switch (pageType) {
            case 1:
                naviBar.setTitle(getString(R.string.function_clean_full));
                break;
            case 2:
                naviBar.setTitle(getString(R.string.function_qq));
                break;
            case 3:
                naviBar.setTitle(getString(R.string.function_wx));
                break;
            case 4:
                naviBar.setTitle(getString(R.string.function_push));
                break;
            case 5:
                naviBar.setTitle(getString(R.string.function_boost_phone));
                break;
            case 6:
                naviBar.setTitle(getString(R.string.function_cooling));
                break;
            case 7:
                naviBar.setTitle(getString(R.string.function_deep_speed));
                break;
            case 11:
                naviBar.setTitle(getString(R.string.function_fast_trash_clean));
                break;
            case 17:
            case 18:
                naviBar.setTitle(getString(R.string.safety_adware_navi_back));
                break;
            case 14:
                //重复文件
                naviBar.setTitle(getString(R.string.clear_sdk_zallatia_title));
                break;
            case 15:
                //apk 清理
                naviBar.setTitle(getString(R.string.installation_package_cleanup_title));
                break;
            case 16:
                //省电
                naviBar.setTitle(getString(R.string.one_key_power_saving));
                break;
        }

        // A non-empty "EXTRA_TITLE" wins over the per-type title chosen above because it is
        // applied afterwards.
        String title = extras.getString("EXTRA_TITLE");
        if (!TextUtils.isEmpty(title)) {
            naviBar.setTitle(title);
        }


        naviBar.setListener(new ResultNaviListener(this));
        scrollerLayout = findViewById(R.id.csl_layout);
        resultList = findViewById(R.id.result_list_view);

        webView = findViewById(R.id.custom_view);
        webView.setListener(new ResultWebListener(this));

        //创建recycleView
        resultList = findViewById(R.id.result_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);

        // ResultPage builds the common header from the same page type and extras, and that header
        // view is added to the adapter above the item rows.
        pageHelper = new ResultPage(this, this, resultList, pageType, extras);
        resultAdapter = new ResultListAdapter(items, pageType);
        resultAdapter.bindToRecyclerView(resultList);
        resultAdapter.addHeaderView(pageHelper.common_result_header);
        resultAdapter.setOnItemClickListener(this);

        // 设置加载更多监听并关闭加载更多
        resultAdapter.loadMoreListener = this;
        // Disables load-more and keeps the adapter in sync by comparing the footer count before
        // and after: going from 1 to 0 removes the footer row, and going from 0 to 1 resets its
        // status to 1 and inserts it.
        int oldLoadMoreCount = resultAdapter.getLoadMoreViewCount();
        resultAdapter.loadMoreEnable = false;
        int newLoadMoreCount = resultAdapter.getLoadMoreViewCount();
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                resultAdapter.notifyItemRemoved(resultAdapter.getLoadMoreViewPosition());
            }
        } else if (newLoadMoreCount == 1) {
            resultAdapter.loadMoreView.status = 1;
            resultAdapter.notifyItemInserted(resultAdapter.getLoadMoreViewPosition());
        }
        ListHelper listHelper = new ListHelper();

        // Exposure tracking is driven from list scrolling, with the layout manager supplying the
        // visible positions to ResultListExposureListener.
        resultList.addOnScrollListener(new ExposureScrollListener(listHelper, layoutManager, new ResultListExposureListener(this)));

        scrollerLayout.setOnVerticalScrollChangeListener(new ResultScrollListener(this));

        //入口数据
        AdPreloader.preloadAds();
        // Cached items take priority; only when the cache list is null is a default list built for
        // this page type, and ShortcutChecker filters either list.
        List<Action> cached = ResultDataCache.getInstance().items;
        List<Action> filter = CollectionUtils.filter(
                cached == null ? ResultAdItem.createDefaultList(CoroutineUtils.appInstance, pageType) : cached,
                new ShortcutChecker());
        // The header row is added only when something survived the filter, so an empty result
        // leaves the list with just the ResultPage header; the adapter is refreshed in both cases.
        if (!CollectionUtils.isEmpty(filter)) {
            items.addAll(filter);
            items.add(0, new ResultHeaderItem());
        }
        resultAdapter.notifyDataSetChanged();

        // Created after items are filled; onResume later builds its feed and banner loaders and
        // onDestroy tears them down.
        bannerAdManager = new ResultBannerManager(this, resultAdapter, pageType);

        //获取web url
        String url = null;
        // Types 16, 17 and 18 have no URL case, so hasWebPage stays false and no page is loaded
        // for them.
        switch (pageType) {
            case 1:
                url = (String) ChannelMap.urls.get("trash_clean");
                break;
            case 2:
                url = (String) ChannelMap.urls.get("qq_clean");
                break;
            case 3:
                url = (String) ChannelMap.urls.get("wx_clean");
                break;
            case 4:
                url = (String) ChannelMap.urls.get("notification_clean");
                break;
            case 5:
                url = (String) ChannelMap.urls.get("phone_boost");
                break;
            case 6:
                url = (String) ChannelMap.urls.get("cooling");
                break;
            case 7:
                url = (String) ChannelMap.urls.get("deep_clean");
                break;
            case 11:
                url = (String) ChannelMap.urls.get("fast_clean");
                break;
            case 12:
                url = (String) ChannelMap.urls.get("lock_screen");
                break;
            case 14:
                url = (String) ChannelMap.urls.get("repeat_file");
                break;
            case 15:
                url = (String) ChannelMap.urls.get("apk_clean");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            hasWebPage = true;
            webView.innerWebView.loadUrl(url);
        }

        // Maps page type to the exit ad key; types 17 and 18 share one key, and a type missing
        // from the map, such as 12, passes a null key to AdLoaderController.
        SparseArray<String> mAdKeys = new SparseArray<>();
        mAdKeys.put(11, "fast_trash_clean_result_back_ad");
        mAdKeys.put(1, "trash_clean_result_back_ad");
        mAdKeys.put(5, "phone_boost_result_back_ad");
        mAdKeys.put(6, "cooling_result_back_ad");
        mAdKeys.put(3, "wx_clean_result_back_ad");
        mAdKeys.put(2, "qq_clean_result_back_ad");
        mAdKeys.put(14, "repeat_file_result_back_ad");
        mAdKeys.put(15, "apk_clean_result_back_ad");
        mAdKeys.put(7, "deep_clean_result_back_ad");
        mAdKeys.put(4, "notification_clean_result_back_ad");
        mAdKeys.put(16, "power_saving_result_back_ad");
        mAdKeys.put(17, "adware_uninstall_result_back_ad");
        mAdKeys.put(18, "adware_uninstall_result_back_ad");

        String key = mAdKeys.get(pageType);
        // The exit ad uses the scene name with the flag true and the "quit" tag, reports back
        // through onFinish2, and is preloaded now so onBackPressed can show it at once.
        exitAdPopup = new AdLoaderController(this, key, SceneNameMapper.sceneName(pageType, true), "quit");
        exitAdPopup.setFinishCallback(this);
        exitAdPopup.showMode = 2;
        exitAdPopup.pageType = pageType;
        exitAdPopup.preload();

    }


    /**
     * 是否启动功能引导界面
     */
    public final void showFunctionGuide() {
        if (pageType == 17
                || pageType == 18) {
            // 广告卸载功能 结果页面 不用展示 各个功能引导页面
            return;
        }

        // Use counts and recent-use checks are keyed by page type, with 5 for boost, 6 for cooling
        // and 4 for notification clean.
        int boostCount = CoolingDelay.getUseCount(5);
        int coolingCount = CoolingDelay.getUseCount(6);

        // 是否是清理之后引导加速
        boolean isClean = extras.getBoolean("extra_clean_guide", false);

        // A clean result reached from the guide flow always goes on to the boost guide, whatever
        // the counts or daily limit.
        if (isClean && pageType == 1) {
            Logger.log("clean_tag", "清理是在引导过程中,展示加速引导");
            // 如果是清理之后引导加速吧
            FunctionGuideActivity.start(this, 10003, extras);
            return;
        }

        // 第一次使用加速功能 后面提醒降温
        if (boostCount == 1 && coolingCount == 0 && !GuideStateChecker.check()) {
            Logger.log("clean_tag", "第一次使用加速功能后,展示降温引导");
            FunctionGuideActivity.start(this, 10002, extras);
            return;
        }

        // 每天最多显示多少个功能引导
        GlobalConfig config = GlobalConfig.instance;
        if (config.config == null) {
            config.config = new JSONObject();
        }
        int maxShowCount = config.config.optInt("function_guide_max_count_in_one_day", 0);

        // 获取今天功能引导展示几个了
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int recordTime = PrefStore.getInt("sp_key_function_guide_time", 0, null);
        int recordCount = recordTime / 1000;
        int recordDay = recordTime % 1000;
        if (recordDay != today) {
            recordCount = 0;
        }

        if (recordCount >= maxShowCount) {
            // 超过今天最大展示个数 不再展示引导
            return;
        }

        // Neither feature used yet leads to the boost guide.
        if (coolingCount == 0 && boostCount == 0) {
            Logger.log("clean_tag", "从未使用过降温或加速 展示加速引导");
            FunctionGuideActivity.start(this, 10003, extras);
            return;
        }


        boolean boost10Minute = CoolingDelay.isUsedRecently(5);
        boolean cooling10Minute = CoolingDelay.isUsedRecently(6);

        // When at least one of the two was used recently, the cooling guide needs boost to be
        // recent, cooling not recent and no global guide; otherwise a non-recent boost means
        // cooling was the recent one and leads to the boost guide.
        if (boost10Minute || cooling10Minute) {
            Logger.log("clean_tag", " 十分钟内使用过加速或降温");
            if (boost10Minute && !cooling10Minute
                    && !GuideStateChecker.check()) {
                Logger.log("clean_tag", "     十分钟内使用过加速&&没有使用过降温  ->  展示降温");
                FunctionGuideActivity.start(this, 10002, extras);
                return;
            }

            if (!boost10Minute) {
                //加速没有使用过
                Logger.log("clean_tag", "     十分钟内使用过降温&&没有使用过加速   ->  展示加速");
                FunctionGuideActivity.start(this, 10003, extras);
                return;
            }

            // 十分钟内使用过降温 和加速
            boolean notification10Minute = CoolingDelay.isUsedRecently(4);
            Logger.log("clean_tag", "     十分钟内降温和加速 都使用过 -> 十分钟内是否使用过通知栏清理");
            if (notification10Minute) {
                Logger.log("clean_tag", "         十分钟内使用过通知栏清理 -> 不展示插屏");
                return;
            }

            Logger.log("clean_tag", "         十分钟内没有使用过通知栏清理 -> 展示通知栏");
            FunctionGuideActivity.start(this, 10004, extras);
            return;
        }


        // 在超过10分钟没有使用过当前功能 展示时间比较久远的那个
        Logger.log("clean_tag", " 十分钟内没有使用过加速或降温");

        // A stored time of 0 is read as never used, which decides the two one-sided branches
        // below.
        long boostDate = CoolingDelay.getLastUseTime(5);
        long coolingDate = CoolingDelay.getLastUseTime(6);

        if (boostDate == 0 && coolingDate != 0) {
            //使用过降温,没有使用过加速
            Logger.log("clean_tag", "     使用过降温  ->  展示加速");
            FunctionGuideActivity.start(this, 10003, extras);
            return;
        }

        if (boostDate != 0 && coolingDate == 0) {
            //使用过加速,没有使用过降温
            if (GuideStateChecker.check()) {
                // 如果已经全局引导过 直接不再展示
                return;
            }

            Logger.log("clean_tag", "     使用过加速  ->  展示降温");
            FunctionGuideActivity.start(this, 10002, extras);
            return;
        }

        // Both features used and neither recently: a global guide already shown stops here,
        // otherwise the feature used longer ago is offered.
        if (GuideStateChecker.check()) {
            // 如果已经全局引导过 直接不再展示
            return;
        }

        Logger.log("clean_tag", "     判断加速和降温哪个时间更久,展示时间久的那一个" +
                "   boostUseDate=" + boostDate +
                "   coolingUseDate=" + coolingDate);
        // A larger boost time means boost is more recent, so cooling is older and gets its guide:
        // for boost at 5000 and cooling at 3000 this picks 10002, and equal times pick 10003.
        FunctionGuideActivity.start(this, boostDate > coolingDate ? 10002 : 10003, extras);
    }

    @Override
    public final void onLoadMoreRequested() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request code 65296 runs the guide decision and closes the page, the same
        // exit as a back press with no ad.
        if (requestCode == 65296) {
            showFunctionGuide();
            finish();
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int index) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        Action action = index < items.size() ? items.get(index) : null;
        if (action instanceof ResultAdItem) {
            int type = pageType;
            ResultAdItem item = (ResultAdItem) action;
            // Rapid repeated clicks are dropped before any statistics are logged or navigation
            // happens.
            if (ClickGuard.isFast()) {
                return;
            }
            if (TextUtils.equals("download", item.action)) {
                Analytics.getInstance().logEvent(SceneNameMapper.sceneName(type, true),
                        String.format(Locale.getDefault(), "download_%s", item.downloadInfo.appName));

                // Tapping a download that is already running only toggles it (pause or resume
                // through toggle), without checking the network again.
                if (item.downloadInfo.inProgress) {
                    item.downloadInfo.toggle();
                    return;
                }
                // With no network only a toast is shown. Off mobile data the download starts at
                // once with a toast naming the app. Otherwise it starts directly only when
                // DownloadPolicy.isInstalled(url) holds, and a confirm dialog is shown in every
                // other case.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(R.string.err_no_network);
                } else if (!NetworkUtils.isMobile()) {
                        ToastUtil.showToast(CoroutineUtils.appInstance.getString(R.string.click_self_ads_download_toast, item.downloadInfo.appName));
                        ApkDownloadMgr.getInstance().download(item.downloadInfo);
                } else {
                    if (DownloadPolicy.isInstalled(item.downloadInfo.url)) {
                            ApkDownloadMgr.getInstance().download(item.downloadInfo);
                    } else {
                        DialogBuilder builder = new DialogBuilder(this, 10);
                        builder.setButtonListener(R.id.btn_left, new CancelDownloadListener(builder));
                        builder.setButtonListener(R.id.btn_right, new ContinueDownloadListener(builder, item));
                        builder.setTitle(R.string.dialog_tip);
                        builder.setButtonText(R.id.btn_left, R.string.cancel_this_download);
                        builder.setButtonText(R.id.btn_right, R.string.continue_download);
                        builder.show();
                    }
                }

            } else {
                // Statistics are keyed by action: deep links and browser items log a named event
                // under the flag-true scene, and all other actions log the item's own stat event
                // under the flag-false scene.
                if (TextUtils.equals("deeplink", item.action)) {
                    Analytics.getInstance().logEvent(SceneNameMapper.sceneName(type, true),
                            String.format(Locale.getDefault(), "deeplink_%s", item.title));

                } else if (TextUtils.equals("open_browser", item.action)) {
                    Analytics.getInstance().logEvent(SceneNameMapper.sceneName(type, true),
                            String.format(Locale.getDefault(), "web_%s", item.title));

                } else {
                    Analytics.getInstance().logEvent(SceneNameMapper.sceneName(type, false), item.statEvent);
                }

                Intent intent = null;
                String actionType = item.action;
                // A null action leaves the intent null, so the item is logged but nothing is
                // launched.
                if (actionType != null) {
                    switch (actionType) {
                        case "deep_clean":
                            intent = DeepClearActivity.createIntent();
                            break;
                        case "deeplink":
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                            Intents.applySafeFlags(intent);
                            // A deep link that no installed app can handle shows a failure toast
                            // and clears the intent, so nothing is started.
                            if (intent.resolveActivity(CoroutineUtils.appInstance.getPackageManager()) == null) {
                                ToastUtil.showToast(R.string.open_fail);
                                intent = null;

                            }
                            break;
                        case "open_browser":
                            // openInBrowser 为 true 时跳转到外部浏览器，否则跳转到app内置浏览器
                            if (item.openInBrowser) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(item.url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                intent = TalrobexBrowserActivity.newIntent(item.url);
                            }
                            break;
                        default:
                            // Any other action is mapped by getFunctionTypeIntent, which returns
                            // null for unknown actions, so those clicks only log statistics.
                            intent = getFunctionTypeIntent(item);

                    }
                }

                if (intent != null) {
                    // Deep clean, WeChat clean, trash clean and repeat file go through the VIP
                    // check, with the ready intent carried in ResultAdLaunchListener and
                    // startResultLauncher closing this page if the result is cancelled.
                    switch (item.action) {
                        case "deep_clean":
                        case "wx_clean":
                        case "trash_clean":
                        case "repeat_file":
                            VipEnvironment.INSTANCE.checkVipThenDo(this, "", true,
                                    startResultLauncher, "reward_unlock_vip",
                                    "广告正在加载中", null, new ResultAdLaunchListener(this, intent));

                            break;
                        default:
                            // Other screens start directly and the result page closes, except
                            // browser and deep link targets, which keep it open to return to; a
                            // launch failure shows a toast instead.
                            try {
                                startActivity(intent);
                                if (!TextUtils.equals("open_browser", item.action)
                                        && !TextUtils.equals("deeplink", item.action)) {
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(R.string.open_fail);
                            }
                            break;
                    }

                }
            }
        }
    }

    /**
     * Maps a feature action to the intent for its screen and returns null for any unmatched
     * action. Its deep_clean case duplicates the one that onItemClick already handles, so it is
     * not reached from there.
     */
    private Intent getFunctionTypeIntent(ResultAdItem item) {
        Intent intent = null;
        switch (item.action) {
            case "trash_clean":
                intent = TrashCleanActivity.createIntent();
                break;
            case "one_key_speed":
                // One OneKeyShortCutActivity serves both shortcuts, told apart by "info_name": 0
                // for speed and 1 for cooling.
                intent = new Intent(CoroutineUtils.appInstance, OneKeyShortCutActivity.class)
                        .putExtra("info_name", 0);
                break;
            case "one_key_cooling":
                intent = new Intent(CoroutineUtils.appInstance, OneKeyShortCutActivity.class)
                        .putExtra("info_name", 1);
                break;
            case "wx_clean":
                intent = WxCleanActivity.createPermissionIntent();
                break;
            case "supper_cooling":
                intent = AbsOneKeyPermissionActivity.createIntent("src_cool", false);
                break;
            case "cooling":
                intent = CoolingDownActivity.createIntent();
                break;
            case "qq_clean":
                intent = QQCleanActivity.createIntent();
                break;
            case "super_trash_clean":
                intent = AbsOneKeyPermissionActivity.createIntent("src_clean", false);
                break;
            case "notification_clean":
                intent = MessageBoxOpenActivity.createIntent();
                break;
            case "deep_clean":
                intent = DeepClearActivity.createIntent();
                break;
            case "phone_speed":
                // 加速
                intent = VipEnvironment.INSTANCE.createBoostIntent(CoroutineUtils.appInstance);
                break;
            case "necessary_app":
                intent = new Intent(CoroutineUtils.appInstance, AppNecessaryActivity.class);
                break;
            case "speed_5g":
                intent = new Intent(CoroutineUtils.appInstance, SpeedBenchActivity.class);
                break;
            case "repeat_file":
                //重复文件
                intent = RepeatCleanActivity.buildApplyPermissionIntent(CoroutineUtils.appInstance);
                break;
            default:
                break;
        }
        return intent;
    }


    @Override // AdLoaderController.AdFinishCallback
    public final void onFinish2() {
        extras.putString("extra_next_page_name", "");
        showFunctionGuide();
        finish();
    }

    @Override
    public void onBackButtonClick(final View v) {
    }

    @Override
    public final void onBackPressed() {
        // Repeated fast presses are ignored; otherwise web history is consumed first, so the page
        // closes only once the web view can no longer go back.
        if (ClickGuard.isFast()) {
            return;
        }
        if (webView != null && webView.innerWebView.canGoBack()) {
            webView.innerWebView.goBack();
        } else {
            // The exit ad is asked first; backAdLoader is consulted only when exitAdPopup is null.
            // When a popup is reported, the page stays open and the ad flow's finish callback
            // handles the exit.
            boolean showPopup = false;
            if (exitAdPopup != null) {
                showPopup = exitAdPopup.preloadFirstAd();
            } else if (backAdLoader != null && backAdLoader.isCompleted) {
                showPopup = true;
            }

            if (!showPopup) {
                extras.putString("extra_next_page_name", "");
                showFunctionGuide();
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is destroyed even when the page closed early, because the view is not
            // set up until after the extras checks.
            webView.innerWebView.destroy();
        }
        // The flag and the cancelled timer stop pageHelper's countdown from acting after
        // destruction.
        // A page closed for missing extras has no pageHelper.
        CountDownTimer countDownTimer = null;
        if (pageHelper != null) {
            pageHelper.stopped = true;
            countDownTimer = pageHelper.timer;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            pageHelper.timer = null;
        }
        if (bannerAdManager != null) {
            ResultListAdapter adapter = bannerAdManager.adapter;
            // Each remaining adapter item is released and the adapter reference dropped before the
            // feed and banner loaders are destroyed, and the manager is then cleared so a later
            // onResume skips the banner block.
            if (adapter != null && !CollectionUtils.isEmpty(adapter.data)) {
                for (Action action : adapter.data) {
                    action.release();
                }
            }
            bannerAdManager.adapter = null;
            AdBridgeLoader feedAdLoader = bannerAdManager.feedAdLoader;
            if (feedAdLoader != null) {
                feedAdLoader.onDestroy();
            }
            AdBridgeLoader bannerAdLoader = bannerAdManager.bannerAdLoader;
            if (bannerAdLoader != null) {
                bannerAdLoader.onDestroy();
            }
            bannerAdManager = null;
        }
        if (exitAdPopup != null) {
            exitAdPopup.destroy();
            exitAdPopup = null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAdManager != null) {
            ResultListAdapter adapter = bannerAdManager.adapter;
            if (adapter != null && !CollectionUtils.isEmpty(adapter.data)) {
                // Rows are pruned on every resume: cooling and one-key speed entries are removed
                // when their checks report true, and download rows whose package is already
                // downloaded are dropped.
                if (Cooling.isNeeded()) {
                    adapter.removeItemByAction("cooling");
                }
                if (SpeedBooster.isNeeded()) {
                    adapter.removeItemByAction("one_key_speed");
                }

                if (!CollectionUtils.isEmpty(adapter.data)) {
                    // Iterates backwards so that removing a row does not shift the indices of rows
                    // still to be visited.
                    for (int i = adapter.data.size() - 1; i >= 0; i--) {
                        Action action = adapter.data.get(i);
                        if (action instanceof ResultAdItem) {
                            ResultAdItem item = (ResultAdItem) action;
                            if ("download".equals(item.action)
                                    && Downloads.isDownloaded(item.downloadInfo.packageName)) {
                                adapter.data.remove(i);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // Both loaders are created lazily on the first resume and reused after that; the feed
            // loader excludes "feed" ad types and reports to BannerLoadCallback, while the banner
            // loader reports to BannerRefreshCallback.
            if (bannerAdManager.feedAdLoader == null) {
                AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
                builder.context = bannerAdManager.activity;
                builder.lifecycleOwner = bannerAdManager.activity;
                builder.adPos = "result_banner";
                builder.pageType = bannerAdManager.pageType;
                builder.pageName = "result";
                builder.shieldAdTypes = new String[]{"feed"};
                builder.loadCallback = new BannerLoadCallback(bannerAdManager);
                bannerAdManager.feedAdLoader = builder.build();
            }
            if (bannerAdManager.bannerAdLoader == null) {
                AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
                builder.context = bannerAdManager.activity;
                builder.lifecycleOwner = bannerAdManager.activity;
                builder.adPos = "result_banner";
                builder.pageType = bannerAdManager.pageType;
                builder.pageName = "result";
                builder.loadCallback = new BannerRefreshCallback(bannerAdManager);
                bannerAdManager.bannerAdLoader = builder.build();
            }
            // Each loader is shown again on resume only if the manager marks its ad as visible.
            if (bannerAdManager.feedAdVisible) {
                bannerAdManager.feedAdLoader.show();
            }
            if (bannerAdManager.bannerAdVisible) {
                bannerAdManager.bannerAdLoader.show();
            }
        }
        // web 页如果数据发生变化可以重新加载
        if (hasWebPage && needWebReload) {
            if (webView != null) {
                needWebReload = false;
                webView.innerWebView.reload();
            }
        }
    }

}
