package check;

import java.util.ArrayList;
import java.util.List;

/** Which storage checks run (scan, clean) and over which paths. */
public final class FeatureCheck {

    public final boolean scanEnabled;
    public final boolean cleanEnabled;
    public final List<String> paths;

    FeatureCheck(Builder builder) {
        scanEnabled = builder.scan;
        cleanEnabled = builder.clean;
        paths = new ArrayList<>(builder.paths);
    }

    public static final class Builder {
        boolean scan;
        boolean clean;
        final List<String> paths = new ArrayList<>();

        public Builder enableScan() {
            scan = true;
            return this;
        }

        public Builder enableClean() {
            clean = true;
            return this;
        }

        public Builder setPaths(List<String> list) {
            paths.clear();
            if (list != null) {
                paths.addAll(list);
            }
            return this;
        }

        public FeatureCheck build() {
            return new FeatureCheck(this);
        }
    }
}
