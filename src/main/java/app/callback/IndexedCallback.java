package app.callback;

import android.view.View;

import com.galneto.cleaner.business.clean.VirusKillActivity;
import com.galneto.qnqlw.R;

import app.clean.actions.ScanResultFilter;
import logging.Logger;
import task.TaskFinisher;
import ui.ViewColorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback; the index picks what it does with its target.
 * 1: the local virus-database scan of VirusKillActivity finished; a risky app it found counts
 * like one the registry scan flagged, and a result page that waited for it is scheduled now. 2: a VIP check passed; the held task (TaskFinisher) runs.
 */
public final class IndexedCallback implements Function0<Unit> {
    public final Object target;
    public final int index;

    public IndexedCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        switch (index) {
            case 1: {
                VirusKillActivity activity = (VirusKillActivity) target;
                int found = ScanResultFilter.INSTANCE.highRisk().size() + ScanResultFilter.INSTANCE.midRisk().size();
                Logger.debug("VirusKillActivityViewModel", "local scan done, risky: " + found);
                if (found > activity.maxDangerCount && activity.binding != null && !activity.isFinishing()) {
                    activity.maxDangerCount = found;
                    activity.binding.getRoot().getBackground().setLevel(1);
                    ViewColorHelper.applyColor(activity, R.color.safety_color_danger);
                    activity.binding.tvDangerAppCount.setVisibility(View.VISIBLE);
                    activity.binding.ivDangerAppScanning.setVisibility(View.INVISIBLE);
                    activity.binding.tvDangerAppCount.setText(activity.getString(R.string.scan_result, found));
                }
                activity.localScanDone = true;
                if (activity.resultWaiting) {
                    activity.resultWaiting = false;
                    activity.scheduleResultPage();
                }
                return Unit.INSTANCE;
            }
            default:
                ((TaskFinisher) target).finish();
                return Unit.INSTANCE;
        }
    }
}
