package vip;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/** The VIP activate dialog's action: the VIP router's launch (the coupon offer, then the VIP page). */
public final class VipDialogPrimaryAction implements Runnable {

    public final VipRouter router;
    public final Context context;
    public final LifecycleOwner owner;

    public VipDialogPrimaryAction(VipRouter router, Context context, LifecycleOwner owner) {
        this.router = router;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void run() {
        router.launch(context, owner);
    }
}
