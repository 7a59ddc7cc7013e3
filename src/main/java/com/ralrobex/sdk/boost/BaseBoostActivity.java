package com.ralrobex.sdk.boost;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import boost.BoostAction;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.utils.FormatUtils;
import task.TaskFinisher;

/**
 * The memory boost screen: lists the running apps found (all ticked), and on
 * btn_clear_rightnow stops the ticked ones once onStartBoost lets it go on. With nothing running
 * it calls onNoNeedBoost.
 */
public abstract class BaseBoostActivity extends BaseBoostLogicActivity {
    /** Extra extra_clean_guide: the page is part of the first-run guide. */
    public boolean showCleanGuide;
    public FrameLayout bannerContainer;
    public TextView countView;
    public TextView statusView;
    public RecyclerView listView;
    public Button boostButton;
    public final Set<AppPackageInfo> unticked = Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        showCleanGuide = getIntent().getBooleanExtra("extra_clean_guide", false);
        setContentView(R.layout.boost_activity_memory_boost);
        countView = findViewById(R.id.boost_count);
        statusView = findViewById(R.id.boost_status);
        listView = findViewById(R.id.boost_list);
        bannerContainer = findViewById(R.id.boost_banner_container);
        boostButton = findViewById(R.id.btn_clear_rightnow);
        listView.setLayoutManager(new LinearLayoutManager(this));
        NaviBar bar = findViewById(R.id.naviBar);
        bar.setRightBtnBgResource(R.drawable.boost_white_list_icon);
        bar.setListener(new NaviBar.OnNaviClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(BaseBoostActivity.this, ProcessCleanWhiteListActivity.class));
            }
        });
        boostButton.setEnabled(false);
        boostButton.setOnClickListener(v -> onBoostClick());
        onPrepareViews();
        loadBannerAd();
        initBoostLogic();
    }

    /** The views exist; the scan has not started. */
    public void onPrepareViews() {
    }

    /** Fills bannerContainer. */
    public void loadBannerAd() {
    }

    @Override
    public void onScanProgress(long scannedCount) {
        countView.setText(String.valueOf(scannedCount));
        statusView.setText(getString(R.string.boost_scanning_count, scannedCount));
    }

    @Override
    public void onScanFinished(BoostAction result) {
        if (result.appCount() == 0) {
            countView.setText("0");
            statusView.setText(R.string.boost_nothing_running);
            onNoNeedBoost();
            return;
        }
        showResult(result);
    }

    void showResult(BoostAction result) {
        countView.setText(String.valueOf(result.appCount()));
        statusView.setText(getString(R.string.boost_found, result.appCount(), FormatUtils.formatTrashSize(result.totalMemory())));
        listView.setAdapter(new AppAdapter(result.apps));
        boostButton.setEnabled(result.appCount() > 0);
        boostButton.setText(R.string.boost_start);
    }

    /** Back from the whitelist page: apps just whitelisted leave the list. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (scanResult == null || scanning || boosting) {
            return;
        }
        Set<String> kept = getKeptPackages();
        List<AppPackageInfo> left = new ArrayList<>();
        for (AppPackageInfo app : scanResult.apps) {
            if (!kept.contains(app.packageName)) left.add(app);
        }
        if (left.size() != scanResult.apps.size()) {
            scanResult = new BoostAction(left);
            showResult(scanResult);
        }
    }

    /** Nothing needs stopping. */
    public void onNoNeedBoost() {
    }

    public List<AppPackageInfo> getTickedApps() {
        List<AppPackageInfo> out = new ArrayList<>();
        if (scanResult != null) {
            for (AppPackageInfo app : scanResult.apps) {
                if (!unticked.contains(app)) out.add(app);
            }
        }
        return out;
    }

    public void onBoostClick() {
        if (scanning || boosting) {
            return;
        }
        List<AppPackageInfo> apps = getTickedApps();
        if (apps.isEmpty()) {
            Toast.makeText(this, R.string.choose_at_least_one, Toast.LENGTH_SHORT).show();
            return;
        }
        onStartBoost(new TaskFinisher() {
            @Override
            public void execute() {
                boostButton.setEnabled(false);
                boostButton.setText(R.string.boost_running);
                startBoost(apps);
            }
        });
    }

    /** Lets the boost go on (action.run()) or not; by default it always does. */
    public void onStartBoost(TaskFinisher action) {
        action.run();
    }

    @Override
    public void onBoostFinished() {
    }

    final class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
        final List<AppPackageInfo> apps;

        AppAdapter(List<AppPackageInfo> apps) {
            this.apps = apps;
        }

        final class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView memory;
            final CheckBox check;

            Holder(View v) {
                super(v);
                icon = v.findViewById(R.id.boost_app_icon);
                name = v.findViewById(R.id.boost_app_name);
                memory = v.findViewById(R.id.boost_app_memory);
                check = v.findViewById(R.id.boost_app_check);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.boost_item_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            AppPackageInfo app = apps.get(position);
            h.name.setText(app.appName != null ? app.appName : app.packageName);
            h.memory.setText(FormatUtils.formatTrashSize(app.usedMemory));
            try {
                h.icon.setImageDrawable(getPackageManager().getApplicationIcon(app.packageName));
            } catch (Exception e) {
                h.icon.setImageResource(R.drawable.common_icon_default);
            }
            h.check.setOnCheckedChangeListener(null);
            h.check.setChecked(!unticked.contains(app));
            h.check.setOnCheckedChangeListener((b, checked) -> {
                if (checked) unticked.remove(app);
                else unticked.add(app);
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
