// Shared part of the ad SDK stand-ins (Pangle, GDT, Kuaishou, Baidu): the placeholder "AD" view, the full-screen ad page and main-thread posting.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class AdStandIn {
    static final String KEY = "ad_stand_in_key";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Integer, Runnable[]> PAGES = new HashMap<>();
    private static int lastKey;

    private AdStandIn() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * A plain view showing "AD". shown runs when it first reaches a window, click on a tap, and close
     * once: on the close mark (when closeText is given) or autoCloseMs after it was shown (when > 0).
     */
    public static View view(Context context, String closeText, long autoCloseMs, Runnable shown, Runnable click, Runnable close) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(28);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFF9E9E9E);
        ad.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        ad.setOnClickListener(v -> click.run());
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        boolean[] closed = {false};
        Runnable closeOnce = () -> {
            if (!closed[0]) {
                closed[0] = true;
                close.run();
            }
        };
        if (closeText != null) {
            TextView mark = new TextView(context);
            mark.setText(closeText);
            mark.setTextColor(Color.WHITE);
            mark.setPadding(24, 12, 24, 12);
            mark.setOnClickListener(v -> closeOnce.run());
            frame.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean seen;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (seen) {
                    return;
                }
                seen = true;
                shown.run();
                if (autoCloseMs > 0) {
                    MAIN.postDelayed(closeOnce, autoCloseMs);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return frame;
    }

    /** Opens the full-screen ad page; it reports shown, clicked and (once, when it finishes) closed. */
    public static void openFullScreen(Context context, Class<? extends AdStandInActivity> page, Runnable shown, Runnable click, Runnable closed) {
        int key = ++lastKey;
        PAGES.put(key, new Runnable[]{shown, click, closed});
        Intent intent = new Intent(context, page).putExtra(KEY, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static Runnable[] takePage(int key) {
        return PAGES.remove(key);
    }
}
