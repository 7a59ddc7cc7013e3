package com.galneto.cleaner.home.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;

/** The storage overview's six scans each report the size of what is on the storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageScanTest {
    private final Random random = new Random(7);

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    File write(File f, int bytes) throws IOException {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    @Before
    public void setUp() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eachRowGetsTheSizeOfItsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "tencent/MicroMsg/u1/image2/a.jpg"), 3000);
        write(new File(root, "tencent/MobileQQ/chatpic/b.jpg"), 5000);
        write(new File(root, "DCIM/Camera/c.mp4"), 7000);
        File original = write(new File(root, "Download/d.bin"), 4000);
        new File(root, "Documents").mkdirs();
        java.nio.file.Files.copy(original.toPath(), new File(root, "Documents/d-copy.bin").toPath());
        File apk = write(new File(app.getCacheDir(), "e.apk"), 6000);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.game";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(pkg);

        StorageCleanViewModel vm = new StorageCleanViewModel();
        vm.startScanning(app);
        waitFor(() -> vm.getSelectedCount().getValue() >= 6);

        assertEquals(3000, vm.getApkSize());     // WeChat row
        assertEquals(5000, vm.getAudioSize());   // QQ row
        assertEquals(7000, vm.getImageSize());   // video row
        assertEquals(4000, vm.getCacheSize());   // duplicate files row (the spare copy)
        assertTrue(vm.getTotalSize() >= 6000);   // installed apps row
        assertEquals(0, vm.getVideoSize());      // photo row: no similar or blurred photos here
        assertEquals(3000 + 5000 + 7000 + vm.getTotalSize(), (long) vm.getSelectedSize().getValue());
    }
}
