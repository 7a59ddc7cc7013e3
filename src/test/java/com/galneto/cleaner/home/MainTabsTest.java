package com.galneto.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.clean.ApplyPermissionActivity;
import com.galneto.cleaner.business.clean.FastCleanScanActivity;
import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.safe.WifiSafetyCheckActivity;
import com.galneto.cleaner.business.setting.SettingActivity;
import com.galneto.cleaner.business.settings.activity.AboutUsActivity;
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity;
import com.galneto.qnqlw.R;

import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.ads.GlobalConfig;
import com.galneto.cleaner.util.ktx.OtherKtKt;

/** The main screen's tabs: each entry opens its page, gated ones go to the VIP page for a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class MainTabsTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
    }

    private void openMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GlobalConfig.instance.config = new JSONObject().put("vip_guide_mode", 2).put("kf_phone", "400-123-4567");
        idle(20);
        Dialog offer = ShadowDialog.getLatestDialog();
        if (offer != null) offer.dismiss();
        drainStarted();
    }

    private void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    private Intent click(int id) throws Exception {
        main.findViewById(id).performClick();
        idle(3);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) next = shadowOf(main).getNextStartedActivity();
        drainStarted();
        return next;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsStorageScansJunkAndRoutesEntries() throws Exception {
        // all-files access granted, as the permission page asks for
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File logs = new File(Environment.getExternalStorageDirectory(), "Download");
        logs.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(logs, "old.log"))) {
            out.write(new byte[2048]);
        }
        openMain();

        File data = app.getFilesDir();
        // the volume's size (its used part moves while other programs write)
        String total = OtherKtKt.formatSize(data.getTotalSpace());
        assertTrue(text(main.getWindow().getDecorView(), R.id.tv_storage_usage).endsWith("/共" + total));

        // the quick junk scan runs on resume and shows what it found
        String cleanable = "";
        for (int i = 0; i < 300 && !cleanable.contains("KB"); i++) {
            idle(1);
            cleanable = text(main.getWindow().getDecorView(), R.id.tv_home_clean);
        }
        assertTrue(cleanable, cleanable.contains("KB"));
        assertEquals(main.getString(R.string.fast_clean_need_clean), text(main.getWindow().getDecorView(), R.id.bt_home_clean_button));

        assertEquals(DeepClearActivity.class.getName(), click(R.id.var_jia_su).getComponent().getClassName());
        Intent gated = click(R.id.var_video);
        assertEquals(VipIntroduction1Activity.class.getName(), gated.getComponent().getClassName());
    }

    @Test
    public void bannerPagesOpenTheirFeatures() throws Exception {
        openMain();
        Banner banner = main.findViewById(R.id.banner);
        // a guest's pages: the VIP offer, WeChat clean (through the permission page), fast clean; page i sits at i + 1
        String[] opens = {VipIntroduction1Activity.class.getName(), ApplyPermissionActivity.class.getName(), FastCleanScanActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            banner.setCurrentItem(i + 1, false);
            idle(2);
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            pages.getLayoutManager().findViewByPosition(i + 1).performClick();
            idle(3);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(main).getNextStartedActivity();
            drainStarted();
            assertEquals(opens[i], next.getComponent().getClassName());
        }
    }

    @Test
    public void toolBoxAndMineTabsOpenTheirPages() throws Exception {
        openMain();
        click(R.id.rb_tool_box_bottom_menu);
        assertEquals(WifiSafetyCheckActivity.class.getName(), click(R.id.tv_net_detect).getComponent().getClassName());

        click(R.id.rb_settings_bottom_menu);
        assertEquals(SettingActivity.class.getName(), click(R.id.setting_entrance).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), click(R.id.about_us).getComponent().getClassName());
        click(R.id.ctl_contact_cs);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        assertTrue(text(contact.getWindow().getDecorView(), R.id.tv_content).contains("400-123-4567"));
    }
}
