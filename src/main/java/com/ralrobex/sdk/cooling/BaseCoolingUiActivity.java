package com.ralrobex.sdk.cooling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.cooling.CleanCooldown;
import boost.BoostAction;
import boost.BoostManager;
import clear.sdk.api.i.processclear.AppPackageInfo;
import prefs.PrefStore;
import task.TaskFinisher;
import tools.TemperatureUtils;

/**
 * The CPU cooling screen: shows the temperature and the running apps that heat the phone (all
 * ticked), and stops the ticked ones once onStartCooling lets it go on; the cooling time is kept
 * ("last_cooling_time"), and within five minutes of it the screen only shows that the phone is
 * cool.
 */
public abstract class BaseCoolingUiActivity extends BaseFrameActivity {
    /** Extra extra_clean_guide: the page is part of the first-run guide. */
    public boolean showCleanGuide;
    /** The phone was cooled less than five minutes ago. */
    public boolean alreadyCool;
    public boolean cooling;
    public int selectedCount;
    public int unselectedCount;
    public final List<AppPackageInfo> hotApps = new ArrayList<>();
    public final List<AppPackageInfo> unticked = new ArrayList<>();

    public View topLayout;
    public ProgressBar progressView;
    public TextView tipView;
    public TextView temperatureView;
    public TextView stateView;
    public ViewGroup vipGuideContainer;
    public FrameLayout vipBtnContainer;
    public FrameLayout bannerContainer;
    public RecyclerView listView;
    public Button coolButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BoostManager.ScanTask scanTask;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        showCleanGuide = getIntent().getBooleanExtra("extra_clean_guide", false);
        setContentView(R.layout.cooling_activity_cooling);
        topLayout = findViewById(R.id.cooling_top);
        progressView = findViewById(R.id.cooling_progress);
        tipView = findViewById(R.id.cooling_tip);
        temperatureView = findViewById(R.id.cooling_temperature);
        stateView = findViewById(R.id.cooling_state);
        vipGuideContainer = findViewById(R.id.cooling_vip_guide_container);
        vipBtnContainer = findViewById(R.id.cooling_btn_container);
        bannerContainer = findViewById(R.id.cooling_banner_container);
        listView = findViewById(R.id.cooling_list);
        coolButton = findViewById(R.id.cooling_btn);
        listView.setLayoutManager(new LinearLayoutManager(this));
        coolButton.setOnClickListener(v -> onCoolClick());
        initTitleBar();
        loadBannerAd();
        int temperature = (int) TemperatureUtils.getCurrentTemperature();
        temperatureView.setText(getString(R.string.cooling_temperature, temperature));
        if (CleanCooldown.isRecentlyCooled()) {
            showAlreadyCool();
        } else {
            scanHotApps();
        }
    }

    /** The title bar: its right button opens the cooling settings. */
    public void initTitleBar() {
        NaviBar bar = findViewById(R.id.navibar);
        bar.setRightBtnBgResource(R.drawable.cool_setting_icon);
        bar.setListener(new NaviBar.OnNaviClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                onSettingClick();
            }
        });
    }

    public void onSettingClick() {
    }

    /** Fills bannerContainer. */
    public void loadBannerAd() {
    }

    /** Packages the user keeps out of the cooling (the process-clean whitelist). */
    public Set<String> getKeptPackages() {
        return ProcessCleanWhiteListActivity.getWhiteList();
    }

    private void showAlreadyCool() {
        alreadyCool = true;
        progressView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        stateView.setText(R.string.cooling_already_cool);
        tipView.setText(R.string.cooling_already_cool_tip);
        coolButton.setText(R.string.trash_done);
    }

    private void scanHotApps() {
        stateView.setText(R.string.cooling_scanning);
        coolButton.setEnabled(false);
        scanTask = BoostManager.getInstance().startScan(this, getKeptPackages(), new BoostManager.ScanListener() {
            @Override
            public void onScanProgress(long count) {
                tipView.setText(getString(R.string.cooling_found_count, count));
            }

            @Override
            public void onScanFinished(BoostAction result) {
                if (activityDestroyed) return;
                hotApps.clear();
                hotApps.addAll(result.apps);
                updateCounts();
                progressView.setVisibility(View.GONE);
                stateView.setText(hotApps.isEmpty() ? getString(R.string.no_apps_running)
                        : getString(R.string.cooling_found_count, hotApps.size()));
                tipView.setText(R.string.cooling_tip);
                listView.setAdapter(new HotAppAdapter());
                coolButton.setEnabled(true);
                coolButton.setText(R.string.cooling_start);
            }
        });
    }

    void updateCounts() {
        unselectedCount = unticked.size();
        selectedCount = hotApps.size() - unselectedCount;
    }

    public void onCoolClick() {
        if (cooling) {
            return;
        }
        if (alreadyCool) {
            onCoolingFinished(true, 0);
        } else if (selectedCount + unselectedCount == 0) {
            Toast.makeText(this, R.string.no_apps_running, Toast.LENGTH_SHORT).show();
        } else if (selectedCount == 0) {
            Toast.makeText(this, R.string.choose_at_least_one, Toast.LENGTH_SHORT).show();
        } else {
            onStartCooling(new TaskFinisher() {
                @Override
                public void execute() {
                    startCooling(BaseCoolingUiActivity.this);
                }
            });
        }
    }

    /** Lets the cooling go on (action.run()) or not; by default it always does. */
    public void onStartCooling(TaskFinisher action) {
        action.run();
    }

    /** Stops the ticked apps, keeps the cooling time, then onCoolingFinished(false, apps stopped). */
    public static void startCooling(BaseCoolingUiActivity activity) {
        if (activity.cooling || activity.activityDestroyed) {
            return;
        }
        activity.cooling = true;
        activity.coolButton.setEnabled(false);
        activity.coolButton.setText(R.string.cooling_running);
        List<AppPackageInfo> targets = new ArrayList<>(activity.hotApps);
        targets.removeAll(activity.unticked);
        BoostManager.getInstance().boost(activity, targets, (freed, count, percent) -> {
            PrefStore.putLong("last_cooling_time", System.currentTimeMillis(), "sp_clean_a");
            activity.cooling = false;
            if (!activity.activityDestroyed) {
                activity.onCoolingFinished(false, count);
            }
        });
    }

    /** adSkipped: nothing was cooled now (the phone was cool already); hotCount: apps stopped. */
    public abstract void onCoolingFinished(boolean adSkipped, int hotCount);

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (scanTask != null) {
            scanTask.cancelScan();
        }
        super.onDestroy();
    }

    final class HotAppAdapter extends RecyclerView.Adapter<HotAppAdapter.Holder> {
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
            AppPackageInfo app = hotApps.get(position);
            h.name.setText(app.appName != null ? app.appName : app.packageName);
            h.memory.setText(R.string.cooling_app_hot);
            try {
                h.icon.setImageDrawable(getPackageManager().getApplicationIcon(app.packageName));
            } catch (Exception e) {
                h.icon.setImageResource(R.drawable.common_icon_default);
            }
            h.check.setOnCheckedChangeListener(null);
            h.check.setChecked(!unticked.contains(app));
            h.check.setOnCheckedChangeListener((b, checked) -> {
                if (checked) unticked.remove(app);
                else if (!unticked.contains(app)) unticked.add(app);
                updateCounts();
            });
        }

        @Override
        public int getItemCount() {
            return hotApps.size();
        }
    }
}
