package check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Which storage checks the feature module runs (scan, clean) and over which folders. */
public final class FeatureCheck {

    public final boolean scanEnabled;
    public final boolean cleanEnabled;
    public final List<String> paths;

    FeatureCheck(Builder builder) {
        this.scanEnabled = builder.scan;
        this.cleanEnabled = builder.clean;
        this.paths = Collections.unmodifiableList(new ArrayList<>(builder.paths));
    }

    public static final class Builder {
        private boolean scan;
        private boolean clean;
        private List<String> paths = new ArrayList<>();

        public Builder enableScan() {
            scan = true;
            return this;
        }

        public Builder enableClean() {
            clean = true;
            return this;
        }

        public Builder setPaths(List<String> paths) {
            this.paths = paths != null ? paths : new ArrayList<String>();
            return this;
        }

        public FeatureCheck build() {
            return new FeatureCheck(this);
        }
    }
}
