package logging;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes log lines to persistent storage. */
public abstract class LogWriter {

    public abstract void write(Logger.Level level, String tag, String line);

    /** Appends lines to files/log/app.log in the app's files dir. */
    public static class FileWriter extends LogWriter {
        private final Context context;
        private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

        public FileWriter(Context context) {
            this.context = context;
        }

        /* Resolved on write: the files dir is not needed while file output is off. */
        public File getFile() {
            return new File(new File(context.getFilesDir(), "log"), "app.log");
        }

        @Override
        public synchronized void write(Logger.Level level, String tag, String line) {
            File file = getFile();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                out.write(time.format(new Date()) + " " + level.name().charAt(0) + "/" + tag + " " + line + "\n");
            } catch (IOException ignored) {
                // A failed write drops the line; logging never throws into the caller.
            }
        }
    }
}
