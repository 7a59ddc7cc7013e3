package com.ralrobex.sdk.repeat;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.galneto.qnqlw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import scan.CleanResult;
import task.TaskFinisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two files with the same content form a group; deleting keeps one copy and reports the group and size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepeatFileTest {

    public static class Page extends BaseRepeatActivity {
        CleanResult result;

        @Override
        public void checkVipForDelete(TaskFinisher task) {
            task.finish();
        }

        @Override
        public void onDeleteFinished(CleanResult result) {
            this.result = result;
        }
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void duplicatesAreGroupedAndTheSpareCopyDeleted() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        String content = "the same content in two places, long enough to count";
        File first = write(new File(root, "Download/report.txt"), content);
        File second = write(new File(root, "Documents/copy/report.txt"), content);
        File other = write(new File(root, "Download/other.txt"), "something else entirely, same length as....");

        Page page = Robolectric.buildActivity(Page.class).setup().get();
        for (int i = 0; i < 300 && (page.isScanning() || page.getGroups().isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, page.getGroups().size());
        assertNotNull(page.currentPage());
        assertEquals(1, page.currentPage().selectedFiles().size());

        page.findViewById(R.id.btn_repeat_delete).performClick();
        for (int i = 0; i < 300 && page.result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, page.result.groupCount);
        assertEquals(content.length(), page.result.trashSize);
        assertTrue(first.exists() ^ second.exists());
        assertTrue(other.exists());
        assertTrue(page.getGroups().isEmpty());
    }
}
