/*
 * Packs log records into one byte payload on a background executor and writes it as a cache entry
 * under a random key. sendInBackground and the submitted task both lock the LogUploader class, so
 * packing and writing never overlap each other or a new submission. Failures are reported through
 * Logger rather than thrown to the caller.
 */
package app.launcher;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import logging.Logger;

public final class LogUploader {

    public static void sendPayload(Context ctx, byte[] bytes) throws IOException {
        CacheConfig config = CacheStore.newConfig();
        // Passes 1000 and 300*1024 = 307200 to the configuration; the default encoder is set only
        // if configure left none.
        CacheStore.configure(ctx, config, "", 1000, 300*1024, "");
        if (config.encoder == null) {
            config.encoder = new DefaultEncoder();
        }
        // Cache entry key: random prefix plus current nano time.
        String key = Integer.toString(new Random().nextInt(100)) + Long.toString(System.nanoTime());
        try {
            CacheUploader.writeCache(key, bytes, config);
        } catch (Throwable t) {
            Logger.reportError(t, "", "");
        }
    }

    public static synchronized void sendInBackground(List<LogRecord> arrayList, Context ctx) {
        try {
            // An empty list returns before any task is queued; a failure while reading the size is
            // ignored and the task is queued anyway.
            if (arrayList.size() == 0) return;
        } catch(Throwable ignored) {
        }

        ExecutorService executor = Logger.getExecutor();
        // The list is read later on the executor thread, so callers must not change it after this
        // call.
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    synchronized (LogUploader.class) {
                        ByteArrayOutputStream strm = null;
                        byte[] buf = new byte[]{};
                        try {
                            strm = new ByteArrayOutputStream();
                            for (LogRecord msg : arrayList) {
                                if (msg != null) {
                                    // Null records are skipped; each remaining record's bytes are
                                    // appended in list order.
                                    strm.write(msg.toBytes());
                                }
                            }
                            // If writing fails before this line, buf stays the empty array and an
                            // empty payload is still sent.
                            buf = strm.toByteArray();
                        } catch (Throwable throwable2) {
                            Logger.reportError(throwable2, "", "");
                        } finally {
                            try {
                                if (strm != null) {
                                    strm.close();
                                }
                            } catch (Throwable closeError) {
                                closeError.printStackTrace();
                            }
                        }

                        LogUploader.sendPayload(ctx, buf);
                    }
                } catch (Throwable throwable) {
                    Logger.reportError(throwable, "", "");
                }
            }
        });
    }
}
