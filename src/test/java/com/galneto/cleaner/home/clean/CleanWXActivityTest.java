package com.galneto.cleaner.home.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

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

import app.common.CoroutineUtils;

/** The storage page's WeChat row lists WeChat's files on the storage and deletes the ticked ones. */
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
}
