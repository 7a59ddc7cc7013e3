package com.talrobex.function.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import com.galneto.qnqlw.R;

import app.common.CoroutineUtils;
import prefs.PrefStore;

/**
 * The launch page's privacy gate: the first launch asks; agreeing stores consent and starts the
 * app's init and the ad part; rejecting leaves; a later launch goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSplashActivityTest {

    public static class Splash extends BaseSplashActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public void configPrivacy(SplashPrivacy.Config.Builder builder) {
            builder.titleRes = R.string.splash_privacy_welcome;
            builder.tipRes = R.string.splash_privacy_tip;
        }

        @Override
        public void onPrivacyShow() {
            steps.add("privacy");
        }

        @Override
        public void initApp() {
            steps.add("init");
        }

        @Override
        public void inflateAdLayout(int type) {
            steps.add("ads");
            assertNotNull((ViewGroup) findViewById(R.id.splash_root));
        }

        @Override
        public void startMainActivity() {
            steps.add("main");
        }
    }

    @Before
    public void setUp() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        PrefStore.putInt(BaseSplashActivity.PRIVACY_KEY, 0, BaseSplashActivity.PRIVACY_FILE);
    }

    static Splash launch() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void agreeStoresConsentAndStarts() {
        Splash splash = launch();
        assertEquals(List.of("privacy"), splash.steps);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.privacy_agree).performClick();
        assertTrue(BaseSplashActivity.isPrivacyAccepted());
        assertEquals(List.of("privacy", "init", "ads"), splash.steps);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rejectLeaves() {
        Splash splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_reject).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(BaseSplashActivity.isPrivacyAccepted());
        assertEquals(List.of("privacy"), splash.steps);
    }

    @Test
    public void laterLaunchSkipsTheDialogAndRoutesAfterTheAnimation() {
        PrefStore.putInt(BaseSplashActivity.PRIVACY_KEY, 1, BaseSplashActivity.PRIVACY_FILE);
        Splash splash = launch();
        assertEquals(List.of("init", "ads"), splash.steps);

        splash.nextPageDelayed(2000L);
        ShadowLooper.idleMainLooper(2000L, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("init", "ads", "main"), splash.steps);
        assertTrue(splash.isFinishing());
    }
}
