package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.clean.actions.ScanResultFilter;
import logging.Logger;
import task.TaskFinisher;

/**
 * A callback chosen by index. 1: the virus screen's local database scan is done (target: the
 * VirusKillActivity); 2: the VIP check let the WeChat clean go on (target: its TaskFinisher).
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
            case 1:
                Logger.debug("VirusKillActivityViewModel", "本地扫描完成: " + ScanResultFilter.INSTANCE.getResults().size());
                break;
            case 2:
                ((TaskFinisher) target).finish();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
