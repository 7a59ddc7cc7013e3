/*
 * Drives the home screen's fast junk-clean card. onCreateView builds the binding by hand,
 * onViewCreated routes clicks from the text, button and circle image to onActionClick, and
 * onResume decides from the scanner state and stored timestamps whether to scan again. While a
 * scan runs, ScanCallback updates the size text and button label and maps progress to a status
 * colour through applyStatusColor. Each started rotation animator goes into the shared animators
 * list and is cancelled before the next one starts and when the view is destroyed, after which
 * binding is null.
 */
package com.galneto.cleaner.home.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.clean.actions.ActivityAction;
import app.cooling.CleanCooldown;
import app.home.click.ScanResultUpdater;

import logging.Logger;
import permission.StorageUtil;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.FormatUtils;

import com.galneto.cleaner.business.clean.ApplyPermissionActivity;
import com.galneto.cleaner.business.clean.FastCleanDetailsActivity;
import com.galneto.cleaner.databinding.FragmentHomeCleanBinding;
import com.galneto.qnqlw.R;

import click.ClickGuard;

import feature.FeatureCheck;
import feature.ScanConfig.ScanSettings;

import java.util.ArrayList;
import java.util.Iterator;

import junk.JunkScanner;

import stats.Analytics;

import prefs.PrefStore;

import task.EventBus;

import vip.VipEnvironment;

public class CleanFragment extends BaseHomeTopFragment implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public FragmentHomeCleanBinding binding;
    /**
     * Set in onDestroyView and cleared in onCreateView; updateState checks it so late calls leave
     * a destroyed view alone.
     */
    public boolean destroyed = false;
    public final JunkScanner scanner = new JunkScanner();
    /**
     * Holds the running rotation animators; the paths below cancel and empty it before adding, so
     * it keeps at most one.
     */
    public final ArrayList animators = new ArrayList<>();
    /**
     * Largest total seen during the current scan; reset to 0 in onStart.
     */
    public long trashSize = 0;
    public final ScanCallback scanCallback = new ScanCallback();

    public class ScanCallback implements IClear.ICallbackScan {
        public final CleanFragment fragment = CleanFragment.this;

        public ScanCallback() {
        }

        @Override
        public final void onAllTaskEnd(boolean result) {
            Logger.log("fast_clean", "快速扫描结束");
            if (CleanFragment.this.isDetached()) {
                return;
            }
            if (FeatureCheck.isEnabled()) {
                ScanSettings.INSTANCE.scanning = false;
            }
            // The result is applied one second later through ScanResultUpdater, which receives
            // this callback and the result flag.
            EventBus.postDelayed(new ScanResultUpdater(this, result), 1000L);
        }

        @Override
        public final void onFoundJunk(int type, long size, long totalSize, TrashInfo trashInfo) {
        }

        @Override
        public final void onProgressUpdate(int progress, int max, String path) {
            if (CleanFragment.this.isDetached()) {
                return;
            }
            // Progress fraction mapped to a status code: up to 0.33 gives 3, up to 0.67 gives 2,
            // above that 1. For example 50 of 100 is 0.5 and gives 2; with max 0, 0/0 is NaN,
            // fails both comparisons and gives 1.
            float f = (progress * 1.0f) / max;
            int i3 = 1;
            if (!(f <= 0.33f)) {
                if (f <= 0.67f) {
                    i3 = 2;
                }
            } else {
                i3 = 3;
            }
            CleanFragment.this.applyStatusColor(i3);
        }

        @Override
        public final void onSingleTaskEnd(int type, long size, long totalSize) {
        }

        @Override
        public final void onFoundJunk(long size, long totalSize, TrashInfo trashInfo) {
            // Trace: after onStart trashSize is 0; a call with size 100 and total 100 stores 100,
            // and a later call with size 50 returns here because 50 is below 100. trashSize is
            // updated before the detached check, so the value is kept even when the text is not.
            if (size < CleanFragment.this.trashSize) {
                return;
            }
            CleanFragment.this.trashSize = totalSize;
            if (CleanFragment.this.isDetached()) {
                return;
            }
            CleanFragment.this.binding.tvHomeClean.setText(FormatUtils.formatTrashSize(CleanFragment.this.trashSize));
            CleanFragment.this.binding.btHomeCleanButton.setText(R.string.fast_clean_click_stop_scan);
        }

        @Override
        public final void onStart() {
            if (!CleanFragment.this.isDetached()) {
                CleanFragment.this.binding.btHomeCleanButton.setText(R.string.fast_clean_click_stop_scan);
            }
            // Reset on every start, whether or not the label was updated, so onFoundJunk compares
            // against this scan only.
            CleanFragment.this.trashSize = 0L;
            if (FeatureCheck.isEnabled()) {
                ScanSettings.INSTANCE.scanning = true;
            }
        }
    }

    public final boolean isRecentlyCleaned() {
        long j = PrefStore.getLong("first_trash_clean_done_time", -1L, null);
        // A missing or non-positive timestamp (default -1) counts as not cleaned; Math.abs lets a
        // timestamp in the future, e.g. after a clock change, still count when it lies within the
        // cooldown.
        return j > 0 && Math.abs(System.currentTimeMillis() - j) < CleanCooldown.fastTrashCoolingMillis;
    }

    @Override
    public void onClick(View view) {
        // Debounces all three clickable views, since they share this listener.
        if (ClickGuard.isFastClick()) return;
        Analytics.getInstance().onEvent("home", "fastclean_top");
        Logger.log("fast_clean", "快捷清理状态:" + this.scanner.getState());
        onActionClick();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.destroyed = false;
        View viewInflate = layoutInflater.inflate(R.layout.fragment_home_clean, viewGroup, false);
        int i = R.id.bt_home_clean_button;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, R.id.bt_home_clean_button);
        if (button != null) {
            i = R.id.iv_clean_background_circle;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_clean_background_circle);
            if (imageView != null) {
                i = R.id.tv_home_clean;
                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_home_clean);
                if (textView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                    this.binding = new FragmentHomeCleanBinding(constraintLayout, button, imageView, textView);
                    return constraintLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.destroyed = true;
        // The scan and the repeating rotations are stopped before binding is dropped, since both
        // reach through it to the old views.
        this.scanner.stop();
        cancelAnimators();
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // super.onResume clears paused first, so status colours from a scan started here take
        // effect.
        int state = this.scanner.getState();
        boolean scannedRecently = false;
        Logger.log("fast_clean", "快速扫描时间间隔:" + (Math.abs(System.currentTimeMillis() - PrefStore.getLong("key_last_trash_fast_scan_time", 0L, "sp_clean_a")) / 1000));
        Logger.log("fast_clean", "快速清理时间间隔:" + (Math.abs(System.currentTimeMillis() - PrefStore.getLong("key_last_trash_fast_time", 0L, "sp_clean_a")) / 1000));
        long j = PrefStore.getLong("first_trash_clean_done_time", -1L, null);
        Logger.log("fast_clean", "首次全面清理时间间隔:" + (Math.abs(System.currentTimeMillis() - j) / 1000));
        // State 0 scans again unless a clean is within its cooldown; state 2 additionally needs
        // the last fast scan older than fastScanCoolingMillis, where a missing time defaults to 0
        // and so counts as long past; state 3 returns to the idle look; other states change
        // nothing. Scans started here pass false, so a resume never opens the permission screen.
        if (state == 0) {
            if (!isRecentlyCleaned()) {
                startScan(false);
            }
        } else if (state == 2) {
            if (Math.abs(System.currentTimeMillis() - PrefStore.getLong("key_last_trash_fast_scan_time", 0L, "sp_clean_a")) < CleanCooldown.fastScanCoolingMillis) {
                scannedRecently = true;
            }
            if (!scannedRecently && !isRecentlyCleaned()) {
                startScan(false);
            }
        } else if (state == 3) {
            resetToIdle();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        TextView textView = this.binding.tvHomeClean;
        textView.setOnClickListener(this);
        Button button = this.binding.btHomeCleanButton;
        button.setOnClickListener(this);
        ImageView imageView = this.binding.ivCleanBackgroundCircle;
        imageView.setOnClickListener(this);
    }

    public final void onActionClick() {
        boolean stopped;
        int state = this.scanner.getState();
        if (state == 0) {
            Analytics.getInstance().onEvent("fast_clean", "start_scan");
            startScan(true);
            return;
        }
        if (state == 2) {
            VipEnvironment vipEnvironment = VipEnvironment.INSTANCE;
            Context context = requireContext();
            ActivityAction action = new ActivityAction(this, 2);
            int mode = vipEnvironment.getVipGuideMode();
            // Modes 0 and 1 run the action directly, mode 2 gates it on VIP status, and any other
            // mode does nothing.
            if (mode == 0 || mode == 1) {
                action.invoke();
            } else if (mode == 2) {
                // Without VIP the purchase page is opened instead of the action
                if (!vipEnvironment.isVipUser()) {
                    context.startActivity(vipEnvironment.createVipIntent(context).putExtra("extra_open_vip_from", "fast_clean"));
                } else {
                    action.invoke();
                }
            }
            return;
        }
        if (state == 3) {
            FastCleanDetailsActivity.showResult(requireActivity(), -1L);
            return;
        }
        // Re-reads the state; only state 1 stops the scan and restores the idle look, and only
        // then is the stop event sent.
        if (this.scanner.getState() == 1) {
            this.scanner.stop();
            resetToIdle();
            stopped = true;
        } else {
            stopped = false;
        }
        if (stopped) {
            Analytics.getInstance().onEvent("fast_clean", "stop_scan");
        }
    }

    public final void cancelAnimators() {
        if (this.animators.isEmpty()) {
            return;
        }
        // Cancels each animator and removes it through the iterator, leaving the list empty
        // without a concurrent modification error.
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((ValueAnimator) it.next()).cancel();
            it.remove();
        }
    }

    /** Shows a scanner state; 3 (just cleaned) shows the cleaned text until the next resume. */
    public final void updateState(int state) {
        // Calls arriving after onDestroyView return here; states other than 3 only cancel the
        // rotation.
        if (destroyed || binding == null) {
            return;
        }
        cancelAnimators();
        if (state == 3) {
            applyStatusColor(3);
            binding.tvHomeClean.setText(R.string.common_result_cleaned);
        }
    }

    public final void resetToIdle() {
        cancelAnimators();
        // A slow rotation of one turn per 10 seconds marks the idle state; call this only while
        // the view exists, because binding is read directly.
        ValueAnimator valueAnimatorCreateRotationAnimator = createRotationAnimator(this.binding.ivCleanBackgroundCircle, 10000L);
        valueAnimatorCreateRotationAnimator.start();
        this.animators.add(valueAnimatorCreateRotationAnimator);
        this.binding.tvHomeClean.setText(R.string.function_fast_trash_clean);
        this.binding.btHomeCleanButton.setText(R.string.fast_clean_click_scan);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public final void startScan(boolean requestPermission) {
        boolean granted;
        // Storage permission is checked only on API 23 and above; older versions count as granted.
        // Without permission and with requestPermission true, ApplyPermissionActivity is opened
        // with request code 2020, and the card still falls back to idle below.
        if (Build.VERSION.SDK_INT >= 23) {
            granted = StorageUtil.hasStoragePermission(requireContext());
            if (!granted && requestPermission) {
                startActivityForResult(new Intent(getContext(), (Class<?>) ApplyPermissionActivity.class), 2020);
                granted = false;
            }
        } else {
            granted = true;
        }
        if (granted) {
            cancelAnimators();
            // A faster rotation, one turn per 3 seconds, shows a running scan; the previous
            // animator was cancelled first, so only this one stays in the list.
            ValueAnimator valueAnimatorCreateRotationAnimator = createRotationAnimator(this.binding.ivCleanBackgroundCircle, 3000L);
            valueAnimatorCreateRotationAnimator.start();
            this.animators.add(valueAnimatorCreateRotationAnimator);
            this.scanner.start(this.scanCallback);
            return;
        }
        resetToIdle();
    }

    public static ValueAnimator createRotationAnimator(View view, long duration) {
        // Turns from 360 to 0 degrees; repeat count -1 is ValueAnimator.INFINITE and mode 1 is
        // RESTART, and the linear interpolator keeps the speed even so each restart joins
        // smoothly. Duration is the time for one full turn, and it spins until cancelled.
        ValueAnimator valueAnimatorOfFloat = ObjectAnimator.ofFloat(view, View.ROTATION, 360.0f, 0.0f);
        valueAnimatorOfFloat.setInterpolator(new LinearInterpolator());
        valueAnimatorOfFloat.setRepeatCount(-1);
        valueAnimatorOfFloat.setRepeatMode(1);
        valueAnimatorOfFloat.setDuration(duration);
        return valueAnimatorOfFloat;
    }
}
