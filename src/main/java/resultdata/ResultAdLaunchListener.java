package resultdata;

import android.content.Intent;

import com.galneto.cleaner.business.result.CleanResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the result page does once the VIP check lets a feature entry go on: starts it through the
 * page's launcher, so a cancelled feature closes the result page.
 */
public final class ResultAdLaunchListener implements Function0<Unit> {
    public final CleanResultActivity activity;
    public final Intent intent;

    public ResultAdLaunchListener(CleanResultActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public Unit invoke() {
        activity.startResultLauncher.launch(intent);
        return Unit.INSTANCE;
    }
}
