package junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.common.CoroutineUtils;
import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashInfo;

/** The home tab's quick junk scan finds junk on the device's storage and keeps its state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JunkScannerTest {

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
    }

    @Test
    public void scanFindsJunkThenWaitsToBeCleaned() throws Exception {
        File logs = new File(Environment.getExternalStorageDirectory(), "someapp/logs");
        assertTrue(logs.mkdirs());
        write(new File(logs, "run.log"), 8192);
        JunkScanner scanner = new JunkScanner();

        scanner.start(recorder);
        assertEquals(JunkScanner.SCANNING, scanner.getState());
        awaitEnd();

        assertEquals(JunkScanner.SCANNED, scanner.getState());
        assertEquals(Boolean.FALSE, recorder.cancelled);
        assertTrue(recorder.total >= 8192);
        scanner.stop();
        assertEquals(JunkScanner.SCANNED, scanner.getState());
    }

    @Test
    public void stopDuringScanGoesBackToIdle() {
        JunkScanner scanner = new JunkScanner();
        scanner.start(recorder);

        scanner.stop();

        assertEquals(JunkScanner.IDLE, scanner.getState());
    }

    private void awaitEnd() throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (recorder.cancelled == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    private static final class Recorder implements IClear.ICallbackScan {
        Boolean cancelled;
        long total;

        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int progress, int total, String path) {
        }

        @Override
        public void onFoundJunk(int type, long size, long selectedSize, TrashInfo info) {
        }

        @Override
        public void onFoundJunk(long size, long selectedSize, TrashInfo info) {
            total = size;
        }

        @Override
        public void onSingleTaskEnd(int type, long size, long selectedSize) {
        }

        @Override
        public void onAllTaskEnd(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }
}
