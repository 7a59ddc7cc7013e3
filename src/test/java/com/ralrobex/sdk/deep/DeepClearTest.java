package com.ralrobex.sdk.deep;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galneto.qnqlw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import task.TaskFinisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep clean lists a big file (unticked) and a removed app's folder (ticked); cleaning deletes the ticked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepClearTest {

    public static class Page extends BaseDeepClearActivity {
        long cleaned = -1;

        @Override
        public DeepClearConfig getUiConfig() {
            DeepClearConfig.Builder builder = new DeepClearConfig.Builder();
            builder.titleRes = R.string.optimize_deeply;
            return new DeepClearConfig(builder);
        }

        @Override
        public void onStartClean(TaskFinisher task) {
            task.finish();
        }

        @Override
        public void onCleanFinished(long size) {
            cleaned = size;
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void bigFileAndLeftoverAreFoundAndTheTickedOnesDeleted() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File big = new File(root, "Movies/big.bin");
        big.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(60L * 1024 * 1024);
        }
        File leftover = new File(root, "Android/data/com.gone.app/files/x.dat");
        leftover.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(leftover)) {
            out.write(new byte[4096]);
        }

        Page page = Robolectric.buildActivity(Page.class).setup().get();
        waitFor(() -> !page.scanning);
        LinearLayout list = page.findViewById(R.id.ll_deep_list);
        CheckBox bigRow = null;
        int ticked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CheckBox) {
                CheckBox row = (CheckBox) list.getChildAt(i);
                if (row.getText().toString().startsWith("big.bin")) {
                    bigRow = row;
                }
                ticked += row.isChecked() ? 1 : 0;
            }
        }
        assertFalse(bigRow.isChecked());
        assertEquals(1, ticked);

        bigRow.setChecked(true);
        page.findViewById(R.id.btn_deep_clean).performClick();
        waitFor(() -> page.cleaned >= 0);

        assertFalse(big.exists());
        assertFalse(new File(root, "Android/data/com.gone.app").exists());
        assertTrue(page.cleaned >= 60L * 1024 * 1024 + 4096);
    }
}
