package com.galneto.cleaner.business.clean;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import app.ads2.AdLoaderController;
import app.adsdk.AdPreloader;
import app.clean.actions.ClearAction;
import app.common.CoroutineUtils;
import app.vip.trash.VipTrashHeaderItem;

import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

import com.ralrobex.sdk.trash.BaseTrashActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.business.vip.clean.trash.VipGuideNodeBinder;
import com.galneto.cleaner.home.MainActivity;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.view.NaviBar;

import timing.CoroutineDelay;

import java.util.List;

import stats.Analytics;

import task.TaskFinisher;

import prefs.PrefStore;

import node.NodeItem;

import vip.VipEnvironment;

import random.RandomUtils;

import usage.CoolingDelay;

import permission.PermissionChecker;

import config.PositionConfig;

public class TrashCleanActivity extends BaseTrashActivity implements AdLoaderController.AdFinishCallback {
    public final static int DEFAULT_INT = 0;
    public AdBridgeLoader bannerLoader;
    public AdLoaderController frontAd;
    public boolean isUserAll = false;
    public long trashSize;
    public TaskFinisher trashCallback;

    @Override
    public void checkVipForClean(TaskFinisher runner) {
        trashCallback = runner;
        VipEnvironment.INSTANCE.requireVip(this, PositionConfig.VIP_POSITION, new ClearAction(runner, 1));
    }

    @Override
    public long getMinScanDuration() {
        return 300L;
    }

    public void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(4371);
        try {
            if (intent.getBooleanExtra("from_launcher", false)) {
                Analytics.getInstance().onEvent("clean", "open_icon");
            }
            if (intent.getBooleanExtra("from_Local_push", false)) {
                Analytics.getInstance().onEvent("push", "clean_click");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void showResultPage() {
        PrefStore.putBoolean("isUserAll", true, null);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        bundle.putBoolean("extra_clean_guide", showCleanGuide);
        bundle.putInt("extra_page_type", 1);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    @Override
    public void loadBannerAd(ViewGroup adContainer) {
        if (bannerLoader == null) {
            AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
            builder.adPos = "scan_banner";
            builder.autoLoadEnabled = true;
            builder.autoRefresh = true;
            builder.activity = this;
            builder.context = this;
            builder.adContainer = adContainer;
            builder.statPrefix = "clean_ad";
            builder.normalStatKey = "scan";
            bannerLoader = builder.build();
            getLifecycle().addObserver(bannerLoader);
        }
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        AdPreloader.preloadAds();
        handleLaunchIntent(getIntent());
        CoroutineDelay.putCurrentTime("last_clean_entry_time");
        boolean isLauncherIcon = false;
        try {
            getIntent().getStringExtra("extra_task_action");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            isLauncherIcon = getIntent().getBooleanExtra("extra_key_jump", false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onSafeCreate(savedInstanceState);
        if (!isLauncherIcon && !PermissionChecker.hasPermissions(this)) {
            Intent intent = getIntent();
            Intent applyPermission = new Intent(CoroutineUtils.appInstance, ApplyPermissionActivity.class)
                    .putExtra("extra_key_jump", intent)
                    .putExtra("extra_key_jump_back", MainActivity.newIntent());
            startActivity(applyPermission);
            finish();
        }
        Analytics.getInstance().onEvent("clean_ad", "scan_page_show");
        CoolingDelay.record(1);
        if (!isUserAll) {
            frontAd = new AdLoaderController(this, "trash_clean_complete_front_ad", "clean_ad", "clean_done");
            frontAd.setFinishCallback(this);
            frontAd.preload();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        if (!TextUtils.isEmpty(title)) {
            ((NaviBar) findViewById(com.galneto.qnqlw.R.id.naviBar)).setTitle(title);
        }
    }

    @Override
    public List<NodeItem> getHeaderNodes() {
        if (!VipEnvironment.enabled || VipEnvironment.INSTANCE.isVip()) {
            return null;
        }
        VipEnvironment.INSTANCE.getConfig();
        return CoroutineUtils.listOfSingle(new NodeItem(new VipTrashHeaderItem(), new VipGuideNodeBinder(this)));
    }

    @Override
    public void onCategoriesLoaded(List<TrashCategory> categoryList) {
        if (!VipEnvironment.enabled || VipEnvironment.INSTANCE.isVip()) {
            return;
        }
        VipEnvironment.INSTANCE.getConfig();
        TrashCategory category = null;
        for (TrashCategory c : categoryList) {
            if (c.type == 36) {
                category = c;
                break;
            }
        }
        // For non-VIP users, adds a random 10-20 GB log file entry to the log category
        if (category != null && category.trashInfoList != null) {
            TrashInfo info = null;
            for (TrashInfo t : category.trashInfoList) {
                if (t.type == 363) {
                    info = t;
                    break;
                }
            }
            String packName = info != null && info.bundle != null ? info.bundle.getString("create_from_app", "") : "";
            if ("app".equals(packName)) {
                return;
            }
            try {
                long addSize = RandomUtils.nextInt(10, 20) * 1024 * 1024 * 1024L;
                if (info != null) {
                    info.size += addSize;
                    info.bundle.putString("create_from_app", "app");
                    category.size += addSize;
                    if (!info.isSelected) {
                        info.isSelected = true;
                        category.selectedCount += 1;
                    }
                    category.selectedSize += addSize;
                    category.isSelectedAll = (category.count == category.selectedCount);
                } else {
                    TrashInfo fileTInfo = new TrashInfo();
                    fileTInfo.type = 363;
                    fileTInfo.size = addSize;
                    fileTInfo.desc = "日志文件";
                    fileTInfo.clearType = 2;
                    fileTInfo.isInWhiteList = false;
                    fileTInfo.isSelected = true;
                    fileTInfo.bundle.putString("create_from_app", "app");
                    category.trashInfoList.add(fileTInfo);
                    category.size += addSize;
                    category.count += 1;
                    category.selectedCount += 1;
                    category.selectedSize += addSize;
                    category.isSelectedAll = (category.count == category.selectedCount);
                }
            } catch (Exception exception) {
            }
        } else if (category == null) {
            TrashCategory fileTrashCategory = new TrashCategory(36);
            TrashInfo fileTInfo = new TrashInfo();
            fileTInfo.type = 363;
            long addSize = RandomUtils.nextInt(10, 20) * 1024 * 1024 * 1024L;
            fileTInfo.size = addSize;
            fileTInfo.desc = "日志文件";
            fileTInfo.clearType = 2;
            fileTInfo.isInWhiteList = false;
            fileTInfo.isSelected = true;
            fileTInfo.bundle.putString("create_from_app", "app");
            fileTrashCategory.trashInfoList.add(fileTInfo);
            fileTrashCategory.size = addSize;
            fileTrashCategory.count = 1;
            fileTrashCategory.selectedCount = 1;
            fileTrashCategory.selectedSize = addSize;
            fileTrashCategory.isSelectedAll = true;
        }
    }

    @Override
    public void onCleanFinished(boolean isUserAll, long trashSize) {
        this.isUserAll = isUserAll;
        this.trashSize = trashSize;
        if (isUserAll) {
            showResultPage();
        } else if (frontAd == null || !frontAd.preloadFirstAd()) {
            showResultPage();
        }
    }

    @Override
    public void onFinish2() {
        showResultPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (frontAd != null) {
            frontAd.destroy();
            frontAd = null;
        }
    }

    public static Intent createIntent() {
        return new Intent(CoroutineUtils.appInstance, TrashCleanActivity.class);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
    }

    @Override
    public void startScan() {
        super.startScan();
    }

    @Override
    public void onCleanStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1000) {
                if (trashCallback != null) {
                    trashCallback.proceed();
                }
            }
        }
    }
}
