package com.galneto.cleaner.home.debug;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;

import ads2.AdTypeConfig;
import app.ads2.AdController;
import app.ads2.AdManager;
import app.common.CoroutineUtils;
import com.galneto.cleaner.home.AdTestActivity;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.TestAdController;
import com.talrobex.newad.NewAdTestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug screen opens both ad test screens; each loads a splash ad on its button and shows it in the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTestScreensTest {
    private DebugActivity debug;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        AdController host = new TestAdController().position("app_start_splash", "splash");
        // The new ad system's test screen asks for a splash source of SDK type 3.
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = (AdController) Proxy.newProxyInstance(
                AdController.class.getClassLoader(), new Class<?>[]{AdController.class},
                (proxy, method, args) -> "getAdItems".equals(method.getName())
                        ? Collections.singletonList(new AdTypeConfig(3, "slot_splash"))
                        : method.invoke(host, args));
        debug = Robolectric.buildActivity(DebugActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = AdController.NO_OP;
    }

    private Activity openEntry(int position, Class<? extends Activity> expected) {
        RecyclerView list = debug.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.findViewById(R.id.debug_text).performClick();
        Intent next = shadowOf(debug).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, next);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().visible().get();
    }

    private static boolean showsAd(View v) {
        if (v instanceof TextView && "AD".contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsAd(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void clickAndWaitForAd(Activity page, View button) {
        button.performClick();
        View root = page.findViewById(android.R.id.content);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!showsAd(root) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(showsAd(root));
    }

    @Test
    public void bothAdTestScreensLoadAndShowASplashAd() {
        AdTestActivity adTest = (AdTestActivity) openEntry(4, AdTestActivity.class);
        clickAndWaitForAd(adTest, adTest.viewBinding.btLoad);

        NewAdTestActivity newAdTest = (NewAdTestActivity) openEntry(5, NewAdTestActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) newAdTest.findViewById(android.R.id.content)).getChildAt(0);
        clickAndWaitForAd(newAdTest, root.getChildAt(0));
    }
}
