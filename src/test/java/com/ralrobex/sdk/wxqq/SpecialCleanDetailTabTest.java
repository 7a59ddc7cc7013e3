package com.ralrobex.sdk.wxqq;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galneto.cleaner.business.clean.SpecialCleanDetailTabActivity;
import com.galneto.qnqlw.R;
import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat files found in tencent/MicroMsg are listed by kind and age; the ticked ones are deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialCleanDetailTabTest {

    private static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void scannedImagesAreListedAndTheTickedOneIsDeleted() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/abc123");
        File picture = write(new File(root, "image2/a1/pic1.jpg"), 2048);
        File oldPicture = write(new File(root, "image2/a1/pic2.jpg"), 1024);
        oldPicture.setLastModified(System.currentTimeMillis() - 90L * 24 * 3600 * 1000);
        File cache = write(new File(root, "cache/c.tmp"), 512);

        ChatClean chatClean = ChatCleanStore.get(ChatClean.MODULE_WX);
        boolean[] done = {false};
        chatClean.scan(new ChatClean.ICallbackScan() {
            public void onStart() {
            }

            public void onProgress(int progress, long size, long count) {
            }

            public void onScanned(List<CategoryInfo> list) {
            }

            public void onFinish(long size, long count) {
                done[0] = true;
            }
        });
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);

        SpecialCleanDetailTabActivity page = Robolectric.buildActivity(SpecialCleanDetailTabActivity.class,
                BaseSpecialCleanDetailTabActivity.createIntent(RuntimeEnvironment.getApplication(),
                        ChatClean.MODULE_WX, ChatClean.IMAGE)).setup().get();
        assertEquals(2, page.getCategory().count);
        // This week's tab holds only the new picture.
        LinearLayout files = page.findViewById(R.id.ll_tab_files);
        assertEquals(1, files.getChildCount());
        ((CheckBox) files.getChildAt(0)).setChecked(true);
        page.findViewById(R.id.btn_tab_delete).performClick();
        // The list is updated on the main thread after the worker deleted the file.
        for (int i = 0; i < 500 && (picture.exists() || page.getCategory().count != 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(picture.exists());
        assertTrue(oldPicture.exists());
        assertTrue(cache.exists());
        assertEquals(1, page.getCategory().count);
        assertEquals(0, files.getChildCount());
    }
}
