package report;

/** Settings of the report (feedback log) module. */
public final class ReportConfig {

    public final ReportListener callback;

    ReportConfig(Builder builder) {
        callback = builder.callback;
    }

    public static final class Builder {
        ReportListener callback;

        public Builder callback(ReportListener listener) {
            callback = listener;
            return this;
        }

        public ReportConfig build() {
            return new ReportConfig(this);
        }
    }
}
