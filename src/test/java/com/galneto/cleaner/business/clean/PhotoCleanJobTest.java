package com.galneto.cleaner.business.clean;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;

import com.galneto.cleaner.application.ClearTestApplication;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.qnqlw.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import mobilesmart.sdk.api.IPhotoSimilar;
import mobilesmart.sdk.api.PhotoCategory;
import mobilesmart.sdk.api.PhotoImageData;
import photoclean.PhotoCleanManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Similar photos from the entry screen: two near-identical shots form a burst group, a blurred one and a
 * screenshot land in their categories; a VIP user deletes a selected shot from the category screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ClearTestApplication.class)
public class PhotoCleanJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UserSession.Holder.instance.logout();
    }

    private static File png(String path, Bitmap bitmap) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(new byte[9000]); // photo-sized files: the scan skips files under 8 KB
        }
        return file;
    }

    private static Bitmap scene(int noise) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(90, 150, 230));
        Paint p = new Paint();
        p.setColor(Color.rgb(40, 140, 50));
        c.drawRect(0, 120, 200, 200, p);
        p.setColor(Color.rgb(180, 40, 40));
        c.drawRect(50, 100, 130, 190, p);
        p.setColor(Color.rgb(250, 220, 40));
        c.drawCircle(150, 50, 30, p);
        Random rnd = new Random(3);
        for (int i = 0; noise > 0 && i < 200 * 200; i++) { // sensor noise on every pixel
            int x = i % 200, y = i / 200, px = b.getPixel(x, y), n = rnd.nextInt(2 * noise + 1) - noise;
            b.setPixel(x, y, Color.rgb(Math.max(0, Math.min(255, Color.red(px) + n)), Color.green(px) + n, Color.blue(px) + n));
        }
        return b;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int count(IPhotoSimilar.SimilarType type) {
        PhotoCategory c = PhotoCleanManager.similar().getCategory(type);
        return c == null ? 0 : c.count;
    }

    @Test
    public void photosAreGroupedAndTheSelectedOneIsDeleted() throws Exception {
        File first = png("DCIM/Camera/IMG_1.png", scene(0));
        File second = png("DCIM/Camera/IMG_2.png", scene(6));
        Bitmap smooth = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) smooth.setPixel(x, y, Color.rgb(x, x, 120));
        File blurred = png("DCIM/Camera/IMG_3.png", smooth);
        Bitmap shot = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888);
        new Canvas(shot).drawColor(Color.WHITE);
        File screenshot = png("Pictures/Screenshots/Screenshot_1.png", shot);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoCleanActivity entry = Robolectric.buildActivity(PhotoCleanActivity.class).setup().get();
        waitFor(() -> entry.getPhotoSimilar() != null && !entry.getPhotoSimilar().isScanning()
                && count(IPhotoSimilar.SimilarType.SCREEN_SHOT) == 1);
        assertEquals(2, count(IPhotoSimilar.SimilarType.CONTINUOUS_SHOOTING));
        assertEquals(1, count(IPhotoSimilar.SimilarType.FUZZY));
        assertEquals(1, count(IPhotoSimilar.SimilarType.SCREEN_SHOT));

        // a VIP user (the gate stays: UserSession says VIP) deletes one shot of the burst
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null));
        shadowOf(Looper.getMainLooper()).idle();
        PhotoCleanManager.similarType = IPhotoSimilar.SimilarType.CONTINUOUS_SHOOTING;
        PhotoCleanCategoryActivity page = Robolectric.buildActivity(PhotoCleanCategoryActivity.class).setup().get();
        PhotoImageData second0 = null;
        for (PhotoImageData p : PhotoCleanManager.similar().getCategory(IPhotoSimilar.SimilarType.CONTINUOUS_SHOOTING).getItems()) {
            if (p.path.equals(second.getPath())) second0 = p;
        }
        PhotoCleanManager.INSTANCE.selectItem(second0, true);
        page.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.photo_delete_ok).performClick();
        waitFor(() -> !second.exists() && count(IPhotoSimilar.SimilarType.CONTINUOUS_SHOOTING) == 0);
        assertTrue(first.exists());
        assertTrue(blurred.exists() && screenshot.exists());
        assertFalse(second.exists());
    }
}
