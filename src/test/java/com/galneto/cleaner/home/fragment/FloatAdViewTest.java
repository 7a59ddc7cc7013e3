package com.galneto.cleaner.home.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.GlobalCommonConfig;
import app.common.CoroutineUtils;
import app.home.click.FloatAdLoadListener;
import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.qnqlw.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home floating ad from the homeFloatAD config: shown once its icon loads, a tap opens its page, close hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatAdViewTest {
    @Test
    public void loadedAdShowsOpensItsPageAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        GlobalCommonConfig.HomeFloatAdConfig config = new GlobalCommonConfig.HomeFloatAdConfig();
        config.onConfigUpdated(true, new JSONObject().put("icon", "data:,").put("url", "https://www.example.com/activity").put("title", "限时活动"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatAdView view = new FloatAdView(activity);
        activity.setContentView(view);
        view.adConfig = config;
        assertEquals(View.GONE, view.getVisibility());

        new FloatAdLoadListener(view).onAdLoaded(null);
        assertEquals(View.VISIBLE, view.getVisibility());

        view.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalrobexBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.com/activity", page.getStringExtra("ARG_URL"));

        view.findViewById(R.id.float_ad_close).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(false, view.showWhenLoaded);
    }
}
