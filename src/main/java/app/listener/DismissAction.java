package app.listener;

import com.galneto.cleaner.business.clean.VirusKillActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action run when a dialog closes; the index picks it. 1: the virus scan screen opens its result
 * page (VirusScanCompleteDialog).
 */
public final class DismissAction implements Function0<Unit> {
    public final Object target;
    public final int index;

    public DismissAction(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        switch (index) {
            case 1:
            default:
                ((VirusKillActivity) target).openResultPage();
                return Unit.INSTANCE;
        }
    }
}
