package crash;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import logging.Logger;
import task.EventBus;

/**
 * Keeps the last uncaught crash in crash/crash_report under the app's files; StartupTask sends it
 * on a later start. A sent log is copied to crash/crash_reported so it is not sent twice.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;
    public static Context context;

    private final CrashConfig config;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(CrashConfig config, Thread.UncaughtExceptionHandler previous) {
        this.config = config;
        this.previous = previous;
    }

    static synchronized void install(CrashConfig config, Context appContext) {
        if (instance != null || appContext == null) {
            return;
        }
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        instance = new CrashHandler(config, Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    public static File getCrashDir() {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Uploads the log on a worker; on success it becomes crash_reported and crash_report goes. */
    public static void sendCrashLog(final String log) {
        final CrashHandler handler = instance;
        if (handler == null) {
            return;
        }
        EventBus.postWorker(new Runnable() {
            @Override
            public void run() {
                if (handler.config.uploader.upload(handler.config.reportUrl, log)) {
                    write(new File(getCrashDir(), "crash_reported"), log);
                    new File(getCrashDir(), "crash_report").delete();
                }
            }
        });
    }

    static void write(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.warn("CrashHandler", "write " + file + ": " + e);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter text = new StringWriter();
            text.append("thread: ").append(thread.getName()).append('\n');
            throwable.printStackTrace(new PrintWriter(text));
            String crash = text.toString();
            if (config.shouldReport(crash)) {
                write(new File(getCrashDir(), "crash_report"), crash);
            }
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
