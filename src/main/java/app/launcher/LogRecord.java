package app.launcher;

import java.nio.charset.StandardCharsets;

/** One log line of an upload batch: time, tag and message. */
public final class LogRecord {

    public final long time;
    public final String tag;
    public final String message;

    public LogRecord(long time, String tag, String message) {
        this.time = time;
        this.tag = tag;
        this.message = message;
    }

    public byte[] toBytes() {
        return (time + "\t" + tag + "\t" + message + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
