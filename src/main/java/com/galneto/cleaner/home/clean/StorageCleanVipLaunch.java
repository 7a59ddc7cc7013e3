package com.galneto.cleaner.home.clean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The storage clean page's start-clean step, run in its lifecycle scope: opens the VIP page
 * through the feature gate (no intent), answering to the page's result launcher.
 */
public final class StorageCleanVipLaunch implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StorageCleanActivity activity;

    public StorageCleanVipLaunch(StorageCleanActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        activity.launchWithResult(activity, null, "qinglicuncu", true, null, activity.resultLauncher);
        return Unit.INSTANCE;
    }
}
