package com.galneto.cleaner.business.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;

import app.ads.GlobalConfig;
import app.common.CoroutineUtils;
import app.result2.ResultPage;
import com.galneto.cleaner.business.clean.QQCleanActivity;
import prefs.PrefStore;

/** The result page's suggestion card rules and the feature guide's daily cap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResultSuggestionTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void temperature(int tenths) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
    }

    private ResultPage page(int type) {
        Bundle extras = new Bundle();
        extras.putLong("extra_trash_size", 2048L);
        return new ResultPage(activity, activity, new FrameLayout(activity), type, extras);
    }

    private static void used(String... flags) {
        for (String flag : flags) {
            PrefStore.putBoolean(flag, true, null);
        }
    }

    @Test
    public void suggestsCoolingThenQqThenWeChatThenAnUnusedFeature() {
        temperature(365);
        assertEquals("手机降温", page(1).nameText.getText().toString());

        PrefStore.putBoolean("isQQRubbishNum", true, null);
        PrefStore.putString("QQRubbishNum", "12MB", null);
        // the cooling page does not suggest cooling again
        assertEquals("QQ专清", page(6).nameText.getText().toString());
        temperature(350);
        ResultPage qq = page(1);
        assertEquals("QQ专清", qq.nameText.getText().toString());
        qq.goButton.performClick();
        // QQ clean opens through the storage permission page
        Intent opened = shadowOf(activity).getNextStartedActivity();
        Intent jump = opened.getParcelableExtra("extra_key_jump");
        assertEquals(QQCleanActivity.class.getName(), jump.getComponent().getClassName());

        used("isUserQQ");
        PrefStore.putBoolean("isWxRubbishNum", true, null);
        assertEquals("微信专清", page(1).nameText.getText().toString());

        // only duplicate files are left unused: the random pick is that one
        used("isUserWX", "isUserPhone", "isUserVideo", "isUserPhoto", "isUserBug", "isUserAll");
        ResultPage last = page(1);
        assertEquals("重复文件", last.nameText.getText().toString());
        assertEquals(View.VISIBLE, last.suggestLayout.getVisibility());

        // all used: no card, and the flags start over
        used("isUserRepeat");
        assertEquals(View.GONE, page(1).suggestLayout.getVisibility());
        assertFalse(PrefStore.getBoolean("isUserQQ", false, null));
    }

    @Test
    public void guideStopsAtTheDailyCap() throws Exception {
        GlobalConfig.instance.config = new JSONObject().put("function_guide_max_count_in_one_day", 2);
        Bundle extras = new Bundle();
        extras.putInt("extra_page_type", 1);
        CleanResultActivity result = Robolectric.buildActivity(CleanResultActivity.class,
                new Intent(app, CleanResultActivity.class).putExtras(extras)).get();
        result.extras = extras;
        result.pageType = 1;
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // five guides on another day count as none today
        PrefStore.putInt(FunctionGuideActivity.KEY_GUIDE_TIME, 5000 + (today % 366) + 1, null);
        result.showFunctionGuide();
        Intent guide = shadowOf(result).getNextStartedActivity();
        assertEquals(FunctionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(10003, guide.getIntExtra("guide_type", 0));

        result.showFunctionGuide();
        assertEquals(FunctionGuideActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2000 + today, PrefStore.getInt(FunctionGuideActivity.KEY_GUIDE_TIME, 0, null));

        // the third one today is over the cap
        result.showFunctionGuide();
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
