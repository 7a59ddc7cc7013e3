package com.talrobex.function.appmanage.pkgclean;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.List;

import dialog.InstallPkgDialog;
import hc.HeaderItem;
import hc.ListItem;
import task.EventBus;
import task.TaskFinisher;

/**
 * Install-package (.apk) clean screen: the page loads (permission, then scan), shows the packages
 * in groups with ticks, and on "clean" runs {@link #beforeClean} with a task that calls
 * {@link #onCleanClick()}. The page's own code fills the list and deletes.
 */
public abstract class BaseInstallPkgCleanActivity<T> extends BaseFrameActivity
        implements BaseInstallPkgAdapter.Listener<T> {
    public Context activityContext;
    public BaseInstallPkgAdapter<T> adapter;
    public RecyclerView listView;
    public View loadingLayout;
    public InstallPkgLoadingView loadingView;
    public TextView countText;
    public TextView sizeText;
    public TextView tipText;
    public Button cleanButton;
    public boolean scanFinished;
    public boolean destroyed;
    /** Position (in the list data) of the package whose details are open. */
    public int clickedPosition = -1;
    public InstallPkgDialog detailDialog;
    public BroadcastReceiver packageReceiver;

    /** The user asked to clean; run the task (task.finish()) to go on. */
    public abstract void beforeClean(TaskFinisher clean);

    /** Asks for the storage permission; scans once it is there. */
    public abstract void requestPermission();

    /** Starts loading: permission check, then the scan. */
    public abstract void startLoad();

    /** Before anything loads. */
    public abstract void initData();

    public abstract void initNaviBar(NaviBar navi);

    /** Sets the not-installed packages' ticks to the header's; true when one changed. */
    public abstract boolean toggleUninstalled(List<ListItem> items, HeaderItem header);

    /** Sets the installed packages' ticks to the header's; true when one changed. */
    public abstract boolean toggleInstalled(List<ListItem> items, HeaderItem header);

    public abstract void updateCleanButton();

    public abstract BaseInstallPkgAdapter<T> createAdapter();

    /** Told when packages are installed. */
    public abstract BroadcastReceiver getPackageReceiver();

    /** Cleans the ticked packages (the VIP/confirm step is done). */
    public abstract void onCleanClick();

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.vq_activity_install_pkg_clean);
        initNaviBar(findViewById(R.id.naviBar));
        listView = findViewById(R.id.rv_install_pkg_list);
        loadingLayout = findViewById(R.id.ll_install_pkg_loading);
        loadingView = findViewById(R.id.install_pkg_loading_view);
        countText = findViewById(R.id.tv_install_pkg_count);
        sizeText = findViewById(R.id.tv_install_pkg_size);
        tipText = findViewById(R.id.tv_install_pkg_tip);
        cleanButton = findViewById(R.id.btn_install_pkg_clean);
        adapter = createAdapter();
        adapter.listener = this;
        adapter.context = this;
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        cleanButton.setOnClickListener(v -> beforeClean(new TaskFinisher() {
            @Override
            public void onFinish() {
                if (!destroyed) {
                    onCleanClick();
                }
            }
        }));
        packageReceiver = getPackageReceiver();
        if (packageReceiver != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }
        initData();
        startLoad();
    }

    /** All-files access came back granted: go on with the runtime permission and the scan. */
    public void onPermissionGranted() {
        requestPermission();
    }

    @Override
    public void onHeaderChecked(HeaderItem header) {
        boolean changed = header.installedGroup ? toggleInstalled(adapter.items, header)
                : toggleUninstalled(adapter.items, header);
        header.checkState = header.checked ? 113 : 112;
        if (changed) {
            adapter.notifyDataSetChanged();
        }
        updateCleanButton();
    }

    public void showScanning() {
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        tipText.setText(R.string.installation_package_scanning);
        tipText.setVisibility(View.VISIBLE);
        cleanButton.setEnabled(false);
        if (!loadingView.loading) {
            loadingView.mode = InstallPkgLoadingView.MODE_SCANNING;
            loadingView.prepare();
            loadingView.loading = true;
            EventBus.post(loadingView);
        }
    }

    public void showCleaning() {
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        cleanButton.setEnabled(false);
        // The page starts the cleaning animation itself.
        loadingView.loading = false;
    }

    public void showResultList() {
        loadingView.loading = false;
        loadingLayout.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        updateCleanButton();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (loadingView != null) {
            loadingView.loading = false;
        }
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        Dialog dialog = detailDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
