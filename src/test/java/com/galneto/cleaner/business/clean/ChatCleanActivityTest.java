package com.galneto.cleaner.business.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.business.result.fragment.CommonResultAnimActivity;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.qnqlw.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The WeChat and QQ screens find the chat app's files, delete the ticked kind (cache) and report its size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClearTestApplication.class)
public class ChatCleanActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static File write(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** A paying user passes the screen's VIP check (the gate itself: VipGateTest). */
    private static void payingUser() {
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        UserSession.Holder.instance.logout();
    }

    /** Scans, cleans the default selection and returns the page; the cache file is gone, the image stays. */
    private Activity scanAndClean(Class<? extends Activity> screen, File cache, File image) throws Exception {
        payingUser();
        Activity page = Robolectric.buildActivity(screen).setup().get();
        waitFor(() -> page.findViewById(R.id.btn_chat_clean).isEnabled());
        page.findViewById(R.id.btn_chat_clean).performClick();
        waitFor(() -> !cache.exists());
        assertTrue(image.exists());
        return page;
    }

    @Test
    public void weChatCacheIsDeletedAndTheResultShowsItsSize() throws Exception {
        File cache = write("tencent/MicroMsg/a1b2/cache/cdn_1.tmp", 3000);
        File image = write("tencent/MicroMsg/a1b2/image2/3f/th_1.jpg", 5000);
        Activity page = scanAndClean(WxCleanActivity.class, cache, image);
        waitFor(page::isFinishing);
        Intent result = shadowOf(page).getNextStartedActivity();
        while (result != null && !CommonResultAnimActivity.class.getName().equals(result.getComponent().getClassName())) {
            result = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(3, result.getIntExtra("extra_page_type", 0));
        assertEquals(3000L, result.getLongExtra("extra_trash_size", 0));
    }

    @Test
    public void qqCacheIsDeletedAndItsSizeKept() throws Exception {
        File cache = write("tencent/MobileQQ/diskcache/qq_cache_1", 2500);
        File image = write("tencent/MobileQQ/chatpic/chatimg/pic_1.jpg", 4000);
        QQCleanActivity page = (QQCleanActivity) scanAndClean(QQCleanActivity.class, cache, image);
        // the result page follows, at once or after the front ad
        waitFor(() -> page.trashSize == 2500L);
    }
}
