package com.galneto.cleaner.business.adware;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.LinkedHashSet;
import java.util.Set;

import app.adware.NaviBarBackListener;
import app.ads2.AdLoaderController;
import app.home.click.MultiTypeObserver;
import app.safe.DangerListManager;
import scandata.AppInfoItem;
import scandata.DangerItem;
import task.EventBus;
import vip.VipEnvironment;

/**
 * The installed apps the danger list flags (black list or keyword), each with an uninstall
 * button. The list is rebuilt on every resume; once none is left the front ad and then the
 * "uninstall done" result page (type 17) follow.
 */
public class AdWareActivity extends BaseFrameActivity implements AdLoaderController.AdFinishCallback {
    public static final int pageMode = 0;

    /** Whether the list ad was shown; null once the page is gone. */
    public static final class AdState {
        public boolean shown;
    }

    public final AdWareAdapter adapter = new AdWareAdapter();
    public AdState adState;
    public AdBridgeLoader adLoader;
    public AdLoaderController frontAdController;
    public TextView titleText;
    /** True until a non-empty list has been shown. */
    public boolean isEmptyResult = true;

    public final MutableLiveData<Set<AppInfoItem>> dangerApps = new MutableLiveData<>();
    private boolean resultOpened;

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_ad_ware);
        NaviBar naviBar = findViewById(R.id.ad_ware_navi);
        naviBar.setTitle(getString(R.string.ad_ware_page_title));
        naviBar.setListener(new NaviBarBackListener(this));
        titleText = findViewById(R.id.tv_ad_ware_title);
        RecyclerView list = findViewById(R.id.rv_ad_ware_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adState = new AdState();
        dangerApps.observe(this, new MultiTypeObserver(this, 2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apps may have been uninstalled meanwhile.
        refresh();
    }

    private void refresh() {
        PackageManager pm = getApplicationContext().getPackageManager();
        String self = getPackageName();
        EventBus.execute(() -> {
            Set<AppInfoItem> found = new LinkedHashSet<>();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                ApplicationInfo app = info.applicationInfo;
                if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || self.equals(info.packageName)) {
                    continue;
                }
                AppInfoItem item = new AppInfoItem();
                item.packageName = info.packageName;
                item.appName = String.valueOf(app.loadLabel(pm));
                item.installTime = info.firstInstallTime;
                DangerItem danger = DangerListManager.findBlackListItem(item);
                if (danger != null) {
                    item.riskInfo = danger.comment;
                    found.add(item);
                }
            }
            EventBus.runOnMain(() -> show(found));
        });
    }

    private void show(Set<AppInfoItem> found) {
        if (isFinishing() || resultOpened) {
            return;
        }
        if (!found.isEmpty()) {
            // The observer builds new loaders for a non-empty list; the old ones go.
            releaseAds();
        }
        dangerApps.setValue(found);
        if (!found.isEmpty() && adLoader != null && !VipEnvironment.INSTANCE.isVipUser()) {
            adLoader.loadAd();
        }
    }

    /** Every listed app is gone: front ad (if one was prepared), then the result page. */
    public void onAllUninstalled() {
        if (!isEmptyResult && frontAdController != null && !VipEnvironment.INSTANCE.isVipUser()) {
            frontAdController.showAd();
        } else {
            onFinish2();
        }
    }

    @Override
    public void onFinish2() {
        if (resultOpened || isFinishing()) {
            return;
        }
        resultOpened = true;
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 17);
        bundle.putString("extra_stat_prefix", "uninstall_done");
        Intent intent = new Intent(this, CommonResultAnimActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void releaseAds() {
        if (adLoader != null) {
            adLoader.onDestroy();
            adLoader = null;
        }
        if (frontAdController != null) {
            frontAdController.destroy();
            frontAdController = null;
        }
    }

    @Override
    protected void onDestroy() {
        adState = null;
        releaseAds();
        super.onDestroy();
    }
}
