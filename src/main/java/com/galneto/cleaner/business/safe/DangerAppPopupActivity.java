package com.galneto.cleaner.business.safe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galneto.cleaner.databinding.ActivityDangerAppPopupBinding;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;

import admodel.AdData;
import app.adware.ClickHandler;
import app.safe.BannerAdLogger;
import app.safe.DangerPopupAdListener;
import app.safe.FirstBackupAdCallback;
import app.safe.PopupAdTracker;
import app.safe.SecondBackupAdCallback;
import stats.Analytics;

/**
 * Popup for a risky app found on the phone (extra "extra_package_name", with the danger list's
 * comment): uninstall it or ignore. A banner shows while it is open; after "uninstall" the post ads
 * show one after the other and the popup closes when the last one does.
 */
public class DangerAppPopupActivity extends BaseFrameActivity {

    public ActivityDangerAppPopupBinding binding;
    public AdBridgeLoader adLoader;
    public AdBridgeLoader bannerLoader;
    public AdData firstPostAd;
    public AdData secondPostAd;
    public int shownAdCount;
    /** Whether the post ad carries the "ad" hint. */
    public boolean showAdDesc;
    public String packageName;

    public static Intent createIntent(Context context, String packageName, String comment) {
        return new Intent(context, DangerAppPopupActivity.class)
                .putExtra("extra_package_name", packageName)
                .putExtra("extra_comment", comment)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public boolean needsStatusBarTint() {
        return false;
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        packageName = getIntent().getStringExtra("extra_package_name");
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        binding = ActivityDangerAppPopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            binding.appName.setText(pm.getApplicationLabel(info));
            binding.appIcon.setImageDrawable(pm.getApplicationIcon(info));
        } catch (PackageManager.NameNotFoundException e) {
            // Already gone: nothing to warn about.
            finish();
            return;
        }
        String comment = getIntent().getStringExtra("extra_comment");
        binding.dangerDesc.setText(TextUtils.isEmpty(comment) ? getString(R.string.danger_app_found) : comment);
        binding.actionButton.setOnClickListener(new ClickHandler(this, 2));
        binding.closeButton.setOnClickListener(v -> finish());
        Analytics.getInstance().onEvent("danger_tankuang", "show");

        AdBridgeLoader.Builder banner = new AdBridgeLoader.Builder();
        banner.context = this;
        banner.activity = this;
        banner.lifecycleOwner = this;
        banner.adPos = "danger_app_result_banner";
        banner.adContainer = binding.adContainer;
        banner.autoRefresh = false;
        banner.loadCallback = new BannerAdLogger();
        banner.adListener = new PopupAdTracker();
        bannerLoader = banner.build();
        bannerLoader.loadAd();

        AdBridgeLoader.Builder post = new AdBridgeLoader.Builder();
        post.context = this;
        post.activity = this;
        post.lifecycleOwner = this;
        post.adPos = "general_post_ad";
        post.autoLoadEnabled = false;
        post.autoRefresh = false;
        post.loadCallback = new FirstBackupAdCallback(this);
        post.secondLoadCallback = new SecondBackupAdCallback(this);
        post.adListener = new DangerPopupAdListener(this);
        adLoader = post.build();
        adLoader.loadAd();
    }

    /** "Uninstall": the system's uninstall page, then the post ads, or closing. */
    public void onActionClick() {
        Analytics.getInstance().onEvent("danger_tankuang", "uninstall_click");
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
        if (firstPostAd != null) {
            adLoader.showAd(firstPostAd);
        } else {
            finish();
        }
    }
}
