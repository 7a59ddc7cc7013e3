package callback;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.battery.activity.PowerSavingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a page does once the VIP check lets it go on; the same as its VIP page answering
 * (request 1, result 1000). Type 0: the message box guide opens the list, power saving goes on to
 * its ad or result page.
 */
public final class VipCallback implements Function0<Unit> {
    public final Object target;
    public final int type;

    public VipCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public Unit invoke() {
        if (type == 0) {
            if (target instanceof MessageBoxOpenActivity) {
                ((MessageBoxOpenActivity) target).onActivityResult(1, 1000, null);
            } else if (target instanceof PowerSavingActivity) {
                ((PowerSavingActivity) target).onActivityResult(1, 1000, null);
            }
        }
        return Unit.INSTANCE;
    }
}
