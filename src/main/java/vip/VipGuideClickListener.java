package vip;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The VIP guide button of a feature page (kind 0: CPU cooling). A user who is not VIP goes to the
 * VIP page (request code 1; the page answers 1000 when the feature may run); a VIP user runs the
 * feature at once.
 */
public final class VipGuideClickListener implements View.OnClickListener {
    public static final int REQUEST_VIP = 1;
    public final Activity activity;
    public final Function0<?> task;
    public final int kind;

    public VipGuideClickListener(Activity activity, Function0<?> task, int kind) {
        this.activity = activity;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (VipEnvironment.INSTANCE.needsVip()) {
            activity.startActivityForResult(VipEnvironment.INSTANCE.createVipIntentFrom(activity, "cooling"), REQUEST_VIP);
        } else {
            task.invoke();
        }
    }
}
