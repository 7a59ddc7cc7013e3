package com.galneto.cleaner.home.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.qnqlw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The storage page: every row shows the size its scan found, then the start button turns on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class, shadows = start.EndlessAnimator.class)
public class StorageCleanActivityTest {

    @Test
    public void rowsShowTheirSizesWhenTheScansEnd() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        CleanWXActivityTest.write(new File(root, "tencent/MicroMsg/u1/image2/a.jpg"), 3072);
        CleanWXActivityTest.write(new File(root, "tencent/MobileQQ/chatpic/b.jpg"), 5120);
        CleanWXActivityTest.write(new File(root, "DCIM/Camera/c.mp4"), 7168);

        StorageCleanActivity page = Robolectric.buildActivity(StorageCleanActivity.class).setup().get();
        // past the two turns the host would give an endless spin (1 s), before the worker scans report
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        TextView start = page.findViewById(R.id.tv_start);
        int[] rows = {R.id.tv_size_wx, R.id.tv_size_qq, R.id.tv_size_video, R.id.tv_size_app, R.id.tv_size_photo, R.id.tv_size_repeat_files};
        // each row's own state writes its size, none is lost to a later one
        StorageScanTest.waitFor(() -> {
            for (int row : rows) if (((TextView) page.findViewById(row)).getText().length() == 0) return false;
            return !page.isScanning();
        });
        assertEquals(page.getString(R.string.storage_clean_btn_text), start.getText().toString());
        assertEquals("3.00 KB", ((TextView) page.findViewById(R.id.tv_size_wx)).getText().toString());
        assertEquals("5.00 KB", ((TextView) page.findViewById(R.id.tv_size_qq)).getText().toString());
        assertEquals("7.00 KB", ((TextView) page.findViewById(R.id.tv_size_video)).getText().toString());
        assertEquals("0.00 KB", ((TextView) page.findViewById(R.id.tv_size_repeat_files)).getText().toString());
        assertEquals("15.00 KB", ((TextView) page.findViewById(R.id.tv_all_size)).getText().toString());
        assertTrue(start.isClickable());
        // every spinner stopped and gave its row back, also those whose state came after the first second
        int[] spinners = {R.id.iv_loading_wx, R.id.iv_loading_qq, R.id.iv_loading_video, R.id.iv_loading_app, R.id.iv_loading_photo, R.id.iv_loading_repeat_files};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(android.view.View.GONE, page.findViewById(spinners[i]).getVisibility());
            assertTrue(page.findViewById(rows[i]).isShown());
        }
    }
}
