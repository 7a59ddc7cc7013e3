package storage;

import java.util.ArrayList;
import java.util.List;

/** Folder prefixes a file list shows its paths relative to (the first matching one is cut off). */
public final class PathFilter {

    public final List<String> paths;

    public PathFilter(List<String> paths) {
        this.paths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }
}
