package com.galneto.cleaner.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.cleaner.business.battery.activity.MonitorBatteryInfoActivity;
import com.galneto.cleaner.business.battery.activity.PowerSavingActivity;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.business.speed.SpeedBenchActivity;
import com.galneto.cleaner.business.speed.SpeedBenchResultActivity;
import com.talrobex.function.speed.SpeedTester;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.qnqlw.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import android.widget.TextView;

import app.common.CoroutineUtils;
import localserver.LocalServer;

/** For a VIP user the tool box's speed test, power saving and battery monitor entries open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ToolBoxBatteryRouteTest {

    @After
    public void tearDown() {
        UserSession.Holder.instance.setUser(UserBean.Companion.createGuest());
    }

    @Test
    public void entriesOpenTheirPagesWithTheBatteryValues() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 350).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 0, -1L, false, "t", false, 0, null));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolBoxFragment toolBox = new ToolBoxFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, toolBox).commitNow();
        ShadowLooper.idleMainLooper();

        toolBox.binding.ivSpeedTest.performClick();
        assertEquals(SpeedBenchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        toolBox.binding.ivSavePower.performClick();
        assertEquals(PowerSavingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the hot tools grid: 电池监控 is the second tile
        toolBox.binding.hotToolsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        toolBox.binding.hotToolsList.layout(0, 0, 1080, 2000);
        toolBox.binding.hotToolsList.getChildAt(1).performClick();
        Intent monitor = shadowOf(host).getNextStartedActivity();
        assertEquals(MonitorBatteryInfoActivity.class.getName(), monitor.getComponent().getClassName());

        MonitorBatteryInfoActivity page = Robolectric.buildActivity(MonitorBatteryInfoActivity.class, monitor).setup().get();
        assertEquals("80%", page.levelView.getText().toString());
        assertEquals("电池温度：35.0℃", page.temperatureView.getText().toString());
        assertEquals(app.getString(R.string.battery_monitor_charging), page.statusView.getText().toString());
    }

    @Test
    public void speedTestMeasuresTheLocalServerThenOpensItsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        LocalServer.start();
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 0, -1L, false, "t", false, 0, null));

        SpeedBenchActivity page = Robolectric.buildActivity(SpeedBenchActivity.class).setup().get();
        Intent result = null;
        for (int i = 0; i < 600 && result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            result = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(SpeedBenchResultActivity.class.getName(), result.getComponent().getClassName());
        SpeedBenchResultActivity resultPage = Robolectric.buildActivity(SpeedBenchResultActivity.class, result).setup().get();
        assertEquals(SpeedTester.formatSpeed(page.resultData.downloadSpeed),
                ((TextView) resultPage.findViewById(R.id.speed_result_download)).getText().toString());
        assertEquals(8388608L, page.resultData.downloadedBytes);
    }

    @Test
    public void powerSavingOptimizesThenOpensItsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 0, -1L, false, "t", false, 0, null));

        PowerSavingActivity page = Robolectric.buildActivity(PowerSavingActivity.class, PowerSavingActivity.createStartIntent()).setup().get();
        Intent next = null;
        for (int i = 0; i < 600 && (next == null || !CommonResultAnimActivity.class.getName().equals(next.getComponent().getClassName())); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(page).getNextStartedActivity();
            if (started != null) next = started;
        }
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(16, next.getIntExtra("extra_page_type", 0));
    }
}
