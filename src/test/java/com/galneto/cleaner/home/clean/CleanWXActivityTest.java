package com.galneto.cleaner.home.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.ads.GlobalConfig;
import app.common.CoroutineUtils;

/** The storage page's WeChat row lists WeChat's files on the storage and deletes the ticked ones; a gated row only past the VIP check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanWXActivityTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static File write(File f, int bytes) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Before
    public void setUp() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deletesTheTickedWeChatFiles() throws Exception {
        File wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/ab12");
        File image = write(new File(wx, "image2/p1.jpg"), 2048);
        File voice = write(new File(wx, "voice2/v1.amr"), 512);

        CleanWXActivity page = Robolectric.buildActivity(CleanWXActivity.class).setup().get();
        waitFor(() -> !page.loading);
        assertEquals(2, page.entries.size());
        for (CleanWXDetailsActivity.Entry e : page.entries) e.selected = true;
        page.updateSummary();
        page.deleteButton.performClick();
        waitFor(() -> !page.deleting && !page.loading);
        assertFalse(image.exists());
        assertFalse(voice.exists());
        assertEquals(0, page.entries.size());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aGuestsDeleteOnAGatedRowOpensTheVipPageInMode3() throws Exception {
        JSONObject config = GlobalConfig.instance.config;
        GlobalConfig.instance.config = new JSONObject().put("vip_guide_mode", 3);
        File video = write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/c.mp4"), 7168);
        CleanWXDetailsActivity page = Robolectric.buildActivity(CleanWXDetailsActivity.class,
                CleanWXDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), CleanWXDetailsActivity.TYPE_VIDEO)).setup().get();
        waitFor(() -> !page.loading);
        for (CleanWXDetailsActivity.Entry e : page.entries) e.selected = true;
        page.updateSummary();
        page.deleteButton.performClick();
        assertEquals("vip_guide_mode_3", shadowOf(page).getNextStartedActivity().getStringExtra("extra_open_vip_from"));
        assertTrue(video.exists());
        GlobalConfig.instance.config = config;
    }
}
