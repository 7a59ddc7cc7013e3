package coolingtask;

import com.ralrobex.sdk.cooling.BaseCoolingUiActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts the cooling of a cooling page (once its VIP check let it go on).
 */
public final class CoolingTask implements Function0<Unit>, Runnable {
    public final BaseCoolingUiActivity activity;

    public CoolingTask(BaseCoolingUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.onCoolClick();
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
