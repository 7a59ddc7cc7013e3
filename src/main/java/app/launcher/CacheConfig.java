package app.launcher;

import java.io.File;

/** Where and how log batches are cached: folder, limits, file suffix and the byte encoder. */
public final class CacheConfig {

    public File dir;
    public int maxFiles;
    public long maxBytes;
    public String suffix = "";
    public TransformStage encoder;
}
