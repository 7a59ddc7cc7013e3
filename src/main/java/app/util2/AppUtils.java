/*
 * Collects small helpers: battery capacity lookups, screen and unit conversions, a check of the
 * share of zero-CPM ad shows against a configured limit, and thin wrappers over Kotlin coroutine
 * internals. The battery lookups read the batteryMonitor preferences and fall back to the platform
 * PowerProfile, read by reflection. They are instance methods chained from the server-recorded
 * value to the reflected value to the user-recorded value. Every other helper is static and keeps
 * no state.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import adcore.AdConfigCenter;
import adconfig.BordStrategy;
import app.common.CoroutineUtils;
import kotlinx.coroutines.CompletedExceptionally;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import prefs.PrefStore;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public class AppUtils {
    /**
     * Returns the server-recorded capacity when it is positive; otherwise returns the reflected
     * PowerProfile value, or 0.0 if reflection throws, without writing it back.
     */
    public double getRecordedBatteryCapacity() {
        double capacity = 0.0D;
        double recorded = PrefStore.getDouble("sp_server_record_capacity", capacity, "batteryMonitor");
        // The negated comparison also treats NaN as missing.
        if (!(recorded > 0.0D)) {
            // 没有服务端记录时通过系统隐藏类 PowerProfile 读取电池容量
            try {
                Class appStaticsClass = Class.forName("com.android.internal.os.PowerProfile");
                Constructor appConstructor = appStaticsClass.getConstructor(Context.class);
                Object objectPowProfile = appConstructor.newInstance(CoroutineUtils.appContext);
                Method methodPowerAverage = appStaticsClass.getMethod("getBatteryCapacity");
                // Unboxes the returned Double; any failure in this block leaves capacity at 0.0.
                capacity = (Double)methodPowerAverage.invoke(objectPowProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorded = capacity;
        }

        return recorded;
    }

    public double getBatteryCapacity() {
        double capacity = getRecordedBatteryCapacity();
        // A zero from the recorded path, as after a failed reflection, falls back to the
        // user-entered capacity, which itself defaults to 0.0.
        return 0.0D == capacity ? getUserBatteryCapacity() : capacity;
    }

    public double getUserBatteryCapacity() {
        return PrefStore.getDouble("sp_user_self_record_capacity", 0.0D, "batteryMonitor");
    }

    // 返回状态栏高度
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }
    //获取屏幕的高
    public static int getScreenHeight(Context context) {
        // The window service is the WindowManager; sizes are in pixels of the default display.
        return ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getHeight();
    }

    // 获取屏幕的宽
    public static int getScreenWidth(Context context) {
        return ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getWidth();
    }
    public static int getScreenWidthDp(Context context) {
        // Divides the pixel width by density and rounds half up, e.g. 1080 px at density 2.75
        // gives 392.7 + 0.5, truncated to 393 dp.
        return (int)((float)((WindowManager)context.getSystemService("window")).getDefaultDisplay().getWidth() / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // 零 CPM 广告展示次数占比是否超过配置的上限
    public static boolean isZeroCpmAdExceeded() {
        int showAllAdTime = PrefStore.getInt("sp_key_show_all_ad_time", 0, null);
        // With 10 or fewer total ad shows the ratio is not checked and the result is false.
        if (showAllAdTime <= 10) {
            return false;
        } else {
            BordStrategy adConfigBordStrategy = AdConfigCenter.Holder.INSTANCE.adConfig.strategy;
            // Without a strategy the limit is -1, so any ratio, even 0, exceeds it.
            double ratioLimit = adConfigBordStrategy == null ? -1.0D : (double) adConfigBordStrategy.zeroCpmLimit;

            double zeroCpmRatio = PrefStore.getInt("sp_key_show_zero_cpm_ad_time", 0, null);
            zeroCpmRatio /= showAllAdTime;
            // For example, 20 shows with 5 zero-CPM shows gives 0.25, which exceeds a limit of
            // 0.2.
            return zeroCpmRatio * 1.0D > ratioLimit;
        }
    }

    public static float spToPx(Context context, float sp) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the value is scaled by the display's scaled
        // density.
        return TypedValue.applyDimension(2, sp, context.getResources().getDisplayMetrics());
    }

    // 创建未拦截的协程：block 自带 create 时直接使用，否则按上下文包装
    public static final Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
        Continuation continuation;
        if (block instanceof BaseContinuationImpl) {
            // Compiled suspend lambdas extend BaseContinuationImpl and build their own
            // continuation bound to the receiver and completion.
            continuation = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            // Other blocks get the library's wrapper (with or without a context).
            continuation = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
        }
        return continuation;
    }

    // 在当前线程直接执行 block，返回结果或挂起标记
    public static final Object runSuspend(ScopeCoroutine job, Object receiver, Function2 block) {
        try {
            Object value;
            try {
                // The job itself serves as the completion continuation, so the block runs on the
                // current thread.
                value = block.invoke(receiver, job);
            } catch (Throwable e) {
                // A thrown error becomes an exceptional result instead of propagating at once.
                value = new CompletedExceptionally(e, false);
            }

            Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A suspended block returns COROUTINE_SUSPENDED unchanged; only a finished value
            // completes the job.
            if (value != result) {
                Object state = job.makeCompletingOnce$kotlinx_coroutines_core(value);
                // While children are still running the suspended marker is returned; otherwise an
                // exceptional state rethrows its cause and a normal state is unboxed.
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }
                    result = JobSupportKt.unboxState(state);
                }
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows the exact throwable, checked or not, including the cause thrown above.
            throw sneakyThrow(thrown);
        }
    }

    public static int dpToPx(Context context, float dp) {

        // Rounds half up, e.g. 16 dp at density 2.75 gives 44.0 + 0.5, truncated to 44 px.
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Returns the intercepted continuation when the argument is a ContinuationImpl that supplies
     * one, and the argument itself otherwise.
     */
    public static final Continuation intercepted(Continuation continuation) {
        ContinuationImpl impl;
        if (continuation instanceof ContinuationImpl) {
            impl = (ContinuationImpl) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            Continuation<Object> interceptedContinuation = impl.intercepted();
            if (interceptedContinuation != null) {
                continuation = interceptedContinuation;
            }
        }
        return continuation;
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
