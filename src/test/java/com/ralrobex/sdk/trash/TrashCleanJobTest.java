package com.ralrobex.sdk.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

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
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import com.ralrobex.sdk.trash.adapter.LevelThreeNodeBinder;
import com.ralrobex.sdk.trash.adapter.LevelTwoNodeBinder;
import com.ralrobex.sdk.trash.views.TreeViewBinder;
import trash.TreeNode;
import v3.CategoryNodeData;
import v3.ChildNodeData;
import v3.InfoNodeData;

/** Trash clean: junk files on the storage show in their categories with sizes, and cleaning deletes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrashCleanJobTest {

    public static class TrashPage extends BaseTrashActivity {
        long cleaned = -1;

        @Override
        public void onCleanFinished(boolean nothingCleaned, long trashSize) {
            cleaned = trashSize;
        }
    }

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
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
    }

    @Test
    public void scansJunkIntoCategoriesAndDeletesIt() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File log = write(new File(root, "Download/app/run.log"), 3000);
        File tmp = write(new File(root, "Documents/x.tmp"), 1000);
        File empty = new File(root, "oldapp/cache/empty");
        assertTrue(empty.mkdirs());

        TrashPage page = Robolectric.buildActivity(TrashPage.class).setup().get();
        waitFor(() -> page.adapter != null);
        long logSize = 0, junkSize = 0;
        for (TrashCategory c : page.categoryList) {
            if (c.type == 36) logSize = c.size;
            if (c.type == 32) junkSize = c.size;
        }
        assertEquals(3000, logSize);
        assertEquals(1000, junkSize);
        assertTrue(page.adapter.getItemCount() >= 2);
        assertEquals(4000, page.resultInfo.selectedSize);

        page.cleanButton.performClick();
        waitFor(() -> page.cleaned >= 0);
        assertEquals(4000, page.cleaned);
        assertFalse(log.exists());
        assertFalse(tmp.exists());
        assertFalse(new File(root, "oldapp").exists());
    }

    private static TrashInfo item(boolean selected, boolean whitelisted) {
        TrashInfo info = new TrashInfo();
        info.type = 32;
        info.desc = "cache";
        info.size = 1024;
        info.isSelected = selected;
        info.isInWhiteList = whitelisted;
        return info;
    }

    @Test
    public void aRecycledRowShowsAWhitelistedItemUnchecked() {
        Application app = RuntimeEnvironment.getApplication();
        TreeNode category = new TreeNode(new CategoryNodeData(new TrashCategory(32)));
        LevelTwoNodeBinder two = new LevelTwoNodeBinder(true, null, null);
        LevelThreeNodeBinder three = new LevelThreeNodeBinder(true, null, null);
        for (TreeViewBinder binder : new TreeViewBinder[]{two, three}) {
            View row = LayoutInflater.from(app).inflate(binder.getLayoutId(), null);
            RecyclerView.ViewHolder holder = binder.createViewHolder(row);
            CheckBox box = row.findViewById(com.ralrobex.sdk.R.id.checkbox);
            for (boolean whitelisted : new boolean[]{false, true}) {
                TreeNode node = new TreeNode(new InfoNodeData(item(true, whitelisted)));
                category.addChild(node);
                if (binder == three) {
                    TreeNode child = new TreeNode(new ChildNodeData(item(true, whitelisted)));
                    node.addChild(child);
                    node = child;
                }
                binder.bindViewHolder(holder, 0, node);
                assertEquals(!whitelisted, box.isChecked());
            }
        }
    }
}
