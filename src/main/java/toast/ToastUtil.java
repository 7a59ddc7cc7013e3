package toast;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.common.CoroutineUtils;
import task.EventBus;

/**
 * Short toasts with the application context, shown on the main thread from any thread.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        showToast(CoroutineUtils.appInstance, text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        Application app = CoroutineUtils.appInstance;
        if (app != null) {
            showToast(app, app.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(final Context context, final CharSequence text, final int duration) {
        if (context == null || text == null || text.length() == 0) {
            Log.w("ToastUtil", "toast skipped: " + (context == null ? "no context" : "no text"));
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EventBus.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, duration).show();
            }
        });
    }
}
