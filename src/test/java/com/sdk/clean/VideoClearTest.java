package com.sdk.clean;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.common.CoroutineUtils;
import task.TaskFinisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The videos on storage are listed; the ticked one is deleted after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoClearTest {

    public static class Page extends VideoClearActivity {
        @Override
        public void onInit(Bundle savedInstanceState) {
            super.onInit(savedInstanceState);
            startVideoScan();
        }

        @Override
        public void checkVipBeforeClean(TaskFinisher callBack) {
            callBack.finish();
        }
    }

    private static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static void idle(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int rows(LinearLayout list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i) instanceof CheckBox ? 1 : 0;
        }
        return n;
    }

    @Test
    public void tickedVideoIsDeletedAfterConfirm() throws Exception {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        CoroutineUtils.appContext = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File a = write(new File(root, "DCIM/Camera/a.mp4"), 3000);
        File b = write(new File(root, "DCIM/Camera/b.mp4"), 5000);

        Page page = Robolectric.buildActivity(Page.class).setup().get();
        idle(() -> page.scanned);
        LinearLayout list = page.findViewById(R.id.ll_video_list);
        assertEquals(2, rows(list));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CheckBox && ((CheckBox) list.getChildAt(i)).getText().toString().startsWith("a")) {
                ((CheckBox) list.getChildAt(i)).setChecked(true);
            }
        }
        page.findViewById(R.id.btn_video_delete).performClick();
        assertNotNull(page.dialog);
        assertEquals(1, page.dialog.videos.size());
        page.dialog.findViewById(R.id.btn_video_dialog_confirm).performClick();
        idle(() -> !a.exists() && rows(list) == 1);

        assertFalse(a.exists());
        assertTrue(b.exists());
    }
}
