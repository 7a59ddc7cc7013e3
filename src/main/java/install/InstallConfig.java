package install;

/** Settings of the install module: where the app's install time comes from. */
public final class InstallConfig {

    /** The time the app was first installed, in ms, or -1 when unknown. */
    public interface InstallTimeSource {
        long getInstallTime();
    }

    public final InstallTimeSource timeSource;

    InstallConfig(Builder builder) {
        timeSource = builder.timeSource;
    }

    public long getInstallTime() {
        return timeSource == null ? -1L : timeSource.getInstallTime();
    }

    public static final class Builder {
        InstallTimeSource timeSource;

        public Builder timeSource(InstallTimeSource source) {
            timeSource = source;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(this);
        }
    }
}
