package com.galneto.cleaner.home.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.qnqlw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The storage page: every row shows the size its scan found, then the start button turns on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class StorageCleanActivityTest {

    @Test
    public void rowsShowTheirSizesWhenTheScansEnd() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        CleanWXActivityTest.write(new File(root, "tencent/MicroMsg/u1/image2/a.jpg"), 3072);
        CleanWXActivityTest.write(new File(root, "tencent/MobileQQ/chatpic/b.jpg"), 5120);
        CleanWXActivityTest.write(new File(root, "DCIM/Camera/c.mp4"), 7168);

        StorageCleanActivity page = Robolectric.buildActivity(StorageCleanActivity.class).setup().get();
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
    }

    @Test
    public void aUserWhoIsVipKeepsThePageAndOneWhoTurnsVipWhileItIsOpenHasItClosed() {
        UserSession session = UserSession.Holder.instance;
        UserBean vip = new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null);
        try {
            session.setUser(vip);
            StorageCleanActivity vipPage = Robolectric.buildActivity(StorageCleanActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            assertFalse(vipPage.isFinishing());

            session.setUser(UserBean.Companion.createGuest());
            StorageCleanActivity guestPage = Robolectric.buildActivity(StorageCleanActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            assertFalse(guestPage.isFinishing());
            session.setUser(vip);
            ShadowLooper.idleMainLooper();
            assertTrue(guestPage.isFinishing());
        } finally {
            session.setUser(UserBean.Companion.createGuest());
        }
    }
}
